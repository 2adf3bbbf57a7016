/*
 * Exercises the order and delivery screens (OrderAll, OrderAllProduct, OrderDetails, Delivery,
 * DeliveryAll, PaymentRecipt). The shop's orders are seeded as Home-delivery sales with order and
 * accepted with accept. Row taps start activities from the application context, so opened clears
 * the application's started-intent queue, taps, and builds the started activity with Screens.open.
 * Status buttons go through press, which waits for the alert OrderDetails shows. Receipts are
 * checked by reading back the PDF whose path the toast reports, with ShadowPdfDocument installed
 * through @Config. StrictMode's VM policy is process-wide, so laxFilePolicy resets it after each
 * test.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Payment.PaymentRecipt;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.DeliveryAll;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.customer.OrderAllProduct;
import com.ralnemex.superpos.customer.OrderDetails;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Orders and deliveries of a signed-in shop, with orders stored as sales with delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class OrdersTest {
    /** As a device does for the app's target SDK (27): a file:// URI handed to another app throws. */
    static void deviceFilePolicy() throws Exception {
        // Called through reflection because enableDeathOnFileUriExposure is not part of the public
        // StrictMode API; invoke(null) calls it as a static method.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
    }

    @After
    public void laxFilePolicy() {
        // Runs after every test so that the fatal file-URI policy set by deviceFilePolicy cannot
        // reach the next test.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /** Stores a sale with home delivery as SalesNewB posts it (price 200 + delivery 100, VAT 45, total 345); its order id. */
    static String order(String product) throws Exception {
        String id = Screens.pref("USER_ID_NEW");
        // Price 2 × 100 = 200; adding delivery 100 and VAT 45 gives 345. The order is COD with
        // nothing received, so the whole 345 is due.
        String reply = Screens.post("a_item_sales_new.php", "sopnoid", id, "page_id", id, "p_poster", id,
                "MobileNumber", Screens.pref("MOBILE"), "product_ty", "sell_item", "p_nameS", product, "p_quantityS", "2",
                "p_rateS", "100", "p_priceS", "200", "deliveryType", "Home", "d_NameS", "Rahim", "d_PhoneS", "01811111111",
                "d_EmailS", "rahim@mail.example", "d_AddressS", "Road 1", "d_CityS", "Dhaka", "d_ThanaS", "Mirpur",
                "taskID", "COD", "et_ReceivePrS", "0", "et_DueS", "345.0", "et_VATS", "45.0", "et_DeliverS", "100.0",
                "et_TotalS", "345.0", "soldType", "Each", "posType", "Color", "hexColor", "#336699");
        return new JSONObject(reply).getJSONArray("result").getJSONObject(0).getString("order_id");
    }

    /** Accepts an order as OrderDetails posts it (task 1): it is then processing. */
    static void accept(String orderId) throws Exception {
        String id = Screens.pref("USER_ID_NEW");
        // Task 1 is accept, with the shop as poster_id. Afterwards OrderAll counts the order under
        // tvPProduct (processing).
        Screens.post("a_item_order_statement_new.php", "sopnoid", id, "MobileNumber", Screens.pref("MOBILE"),
                "order_id", orderId, "orderer_id", "01811111111", "poster_id", id, "task", "1", "etTitleS", "Accept",
                "etDetailsS", "Order is Accept by Shop Owner", "etDateS", "1/1/2025");
    }

    /** The screen's list once it shows n rows. */
    static RecyclerView rows(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.recyclerHotDeal);
        Screens.until(n + " rows", () -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and opens the screen it starts. The started intents of all screens share one
     * queue, where OrderDetails' permission request stays; so the queue is emptied first.
     */
    static Activity opened(View v) {
        // Intents left by earlier taps, such as OrderDetails' permission request, would otherwise
        // be taken as this tap's start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Screens.tap(v);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null here means the tap started nothing.
        assertNotNull(started);
        return Screens.open(classOf(started), started);
    }

    /** The adapters start their screens from the application context (NEW_TASK). */
    static Activity tapRow(RecyclerView list, int row) {
        return opened(list.getChildAt(row).findViewById(R.id.layer_card));
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> classOf(Intent i) {
        // An unknown class name becomes an AssertionError, so the test fails instead of needing a
        // checked exception.
        try { return (Class<Activity>) Class.forName(i.getComponent().getClassName()); }
        catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** Taps a status button of OrderDetails and returns the reply it shows. */
    static String press(Activity details, int button) {
        // Cleared first so that an alert from an earlier press is not taken as this button's
        // reply.
        ShadowAlertDialog.reset();
        Screens.tap(details, button);
        Screens.until("the reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for the receipt PDF that the screen says it saved ("Pdf saved at " + path) and checks it has one page. */
    static void receiptWritten() throws Exception {
        // String.valueOf turns a null toast text into "null", so the poll can run before any toast
        // exists.
        Screens.until("the PDF", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Pdf saved at "));
        File file = new File(ShadowToast.getTextOfLatestToast().substring("Pdf saved at ".length()));
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched as text.
        // "/Count 1 " is the page count in the page tree.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("/Count 1 "));
    }

    @Test
    public void orderAllShowsOrdersAndCountsAndListsAStatus() throws Exception {
        Activity home = Screens.signedIn();
        String first = order("Rice");
        order("Oil");
        // Of the two orders, only the first is accepted, so the expected counts are total 2,
        // processing 1 and complete 0.
        accept(first);

        Screens.tap(home, R.id.ivOrder);
        Activity orders = Screens.next(home);
        assertTrue(orders instanceof OrderAll);
        rows(orders, 2);
        Screens.until("the counts", () -> text(orders, R.id.tvTotalItem).equals("2"));
        assertEquals("1", text(orders, R.id.tvPProduct));
        assertEquals("0", text(orders, R.id.tvCProduct));
        assertTrue(Screens.texts(orders).contains("Order is Processing"));

        // tvPProcess opens the processing list, which holds only the accepted Rice order.
        Screens.tap(orders, R.id.tvPProcess);
        Activity process = Screens.next(orders);
        assertTrue(process instanceof OrderAllProduct);
        RecyclerView list = rows(process, 1);
        assertTrue(Screens.texts(list).contains("Rice"));
        assertTrue(((Toolbar) process.findViewById(R.id.toolbar)).getTitle().toString().startsWith("Process"));
    }

    @Test
    public void orderDetailsChangesTheStatusThatOrderAllShows() throws Exception {
        Activity home = Screens.signedIn();
        deviceFilePolicy();
        String rice = order("Rice");
        order("Oil");
        Screens.tap(home, R.id.ivOrder);
        Activity orders = Screens.next(home);

        // Row 0 is the first order, Rice.
        Activity details = tapRow(rows(orders, 2), 0);
        assertTrue(details instanceof OrderDetails);
        // The price is shown as "200" because it was sent as "200"; the other amounts were sent
        // with ".0" and are shown that way.
        assertEquals("200", text(details, R.id.tvPricePr));
        assertEquals("100.0", text(details, R.id.tvDeliveryPr));
        assertEquals("0", text(details, R.id.tvPrOthers));
        assertEquals("45.0", text(details, R.id.tvVatPr));
        assertEquals("345.0", text(details, R.id.tvTotalPrice));
        assertEquals("Pending", text(details, R.id.tvItemPaymentStatus));

        // Accept also writes the receipt PDF.
        assertTrue(press(details, R.id.btnAccept).contains("success"));
        receiptWritten();
        // The accept is expected to have stored a statement for this order with the shop as
        // poster_id.
        String statements = Screens.post("a_get_item_all_order_statement_details.php", "sopnoid",
                Screens.pref("USER_ID_NEW"), "order_id", rice);
        assertTrue(statements, statements.contains("\"poster_id\":\"" + Screens.pref("USER_ID_NEW") + "\""));

        // A freshly opened OrderAll reloads its counts and shows the accepted order as processing.
        Activity after = Screens.open(OrderAll.class, new Intent());
        Screens.until("the counts", () -> text(after, R.id.tvPProduct).equals("1"));

        // Complete is pressed on the same Rice details screen, which is still open.
        assertTrue(press(details, R.id.btnComplete).contains("success"));
        // Row 1 of the first OrderAll list is Oil, which is cancelled.
        assertTrue(press(tapRow(rows(orders, 2), 1), R.id.btnCancel).contains("success"));

        Activity last = Screens.open(OrderAll.class, new Intent());
        // With Rice complete and Oil cancelled, tvRProduct and tvCProduct each read 1 and nothing
        // is left processing.
        Screens.until("the counts", () -> "1".equals(text(last, R.id.tvRProduct)));
        assertEquals("1", text(last, R.id.tvCProduct));
        assertEquals("0", text(last, R.id.tvPProduct));
        // tvCOrder opens the complete list, and its single row opens Rice's details with status
        // Complete.
        Activity complete = tapRow(rows(opened(last.findViewById(R.id.tvCOrder)), 1), 0);
        assertEquals("Rice", text(complete, R.id.tvItemName));
        assertEquals("Complete", text(complete, R.id.tvItemPaymentStatus));
    }

    @Test
    public void deliveryListsByStatusAndARowOpensItsReceipt() throws Exception {
        Activity home = Screens.signedIn();
        deviceFilePolicy();
        String rice = order("Rice");
        String oil = order("Oil");
        // Only Rice is accepted, so the delivery counts are expected to be 2 in total and 1 under
        // tvPProduct.
        accept(rice);

        Screens.tap(home, R.id.ivDelivery);
        Activity delivery = Screens.next(home);
        assertTrue(delivery instanceof Delivery);
        rows(delivery, 2);
        Screens.sentOverHttps("a_get_item_all_delivery.php");
        Screens.until("the counts", () -> text(delivery, R.id.tvTotalItem).equals("2"));
        assertEquals("1", text(delivery, R.id.tvPProduct));

        // tvPDelivery opens the new deliveries, where only the unaccepted Oil order remains.
        Screens.tap(delivery, R.id.tvPDelivery);
        Activity fresh = Screens.next(delivery);
        assertTrue(fresh instanceof DeliveryAll);
        assertTrue(((Toolbar) fresh.findViewById(R.id.toolbar)).getTitle().toString().startsWith("New Delivery"));
        Activity receipt = tapRow(rows(fresh, 1), 0);
        assertTrue(receipt instanceof PaymentRecipt);
        // The receipt shows Oil's order id, status Pending, and delivery and total as sent.
        assertEquals("Order Number:\n" + oil, text(receipt, R.id.tvOrderID));
        assertEquals("Pending", text(receipt, R.id.tvItemPaymentStatus));
        assertEquals("100.0", text(receipt, R.id.tvDeliveryPr));
        assertEquals("345.0", text(receipt, R.id.tvTotalPrice));
        Screens.tap(receipt, R.id.btnDownload);
        receiptWritten();
    }
}
