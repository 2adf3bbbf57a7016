/*
 * Robolectric tests for each way of entering a sale (Home's POS card, Home's product cards, a
 * scanned code, the toolbar's create, the drawer, QuickSell and ShopMy), plus the Sales and
 * SalesAll listings. Each test makes a fresh user, seeds products or sales by posting to the
 * endpoints, signs in and taps through the screens. After a sale it reads the stored rows back
 * through rows() to check the payments, the orders and the dues. The form helpers item, counter,
 * home and pay fill fields in the order the forms need, and list() waits for a row count, then
 * forces a layout so that view holders exist for taps and swipes.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.inventory.SalesAll;
import com.ralnemex.superpos.inventory.SalesNew;
import com.ralnemex.superpos.inventory.SalesNewAuto;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.product.ProductDetails;
import com.ralnemex.superpos.shop.QuickSell;
import com.ralnemex.superpos.shop.ShopMy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Sales through SalesNewB, SalesNewAuto, SalesNew and a scan; Sales and SalesAll; QuickSell. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {
    /** Stores a product for the user as ProductNew posts it; returns its code. */
    static String product(String mobile, String name, String quantity, String rate, String sellRate) throws Exception {
        // Products are posted with posType Color and a fixed colour, and the stock, cost rate and
        // sell rate come from the arguments.
        String reply = Screens.post("a_item_process_new.php", "MobileNumber", mobile, "p_nameS", name, "product_Cat", "Food",
                "sp_catS", "Food", "p_descriptionS", "Fresh " + name, "p_quantityS", quantity, "p_rateS", rate,
                "p_SellRateS", sellRate, "p_skuS", "SKU-" + name, "soldType", "Each", "posType", "Color", "hexColor", "#336699",
                "product_ty", "process_item");
        // The product's code is p_code of the first object in the reply's "tour" array.
        return new JSONObject(reply).getJSONArray("tour").getJSONObject(0).getString("p_code");
    }

    /** Taps the view and opens the screen that the tap started. */
    static Activity go(Activity from, View v) throws Exception {
        // This works only if the tap starts a screen, which Screens.next then returns.
        Screens.tap(v);
        return Screens.next(from);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // This casts to EditText, so unlike PurchaseTest.text it throws ClassCastException on a
        // plain TextView.
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity a, String what, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerHotDeal);
        // The count can reach the expected value before the adapter's notice is handled, which is
        // why the sleep and idle follow.
        Screens.until(what, () -> list.getAdapter().getItemCount() == rows);
        // the rows are added off the main thread before the adapter is told: let that notice arrive
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 × 4000 layout gives every row in these tests a bounds and a holder, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** OK on a filled sale form, then a payment tab of the dialog (cash: with the amount received) and Confirm. */
    static void pay(Activity form, int tab, String received) {
        Screens.tap(form, R.id.btn_Ok);
        // The latest dialog is taken as the payment dialog that OK opened; if OK is refused, this
        // would act on some earlier dialog.
        pay(ShadowDialog.getLatestDialog(), tab, received);
    }

    /** A payment tab of the sale form's payment dialog (cash: with the amount received) and Confirm. */
    static void pay(Dialog pay, int tab, String received) {
        Screens.tap(pay.findViewById(tab));
        // Passing null skips the cash fields, for tabs such as COD that take no amount received.
        if (received != null) {
            ((EditText) pay.findViewById(R.id.et_ReceivePr)).setText(received);
            // Change is tapped before Confirm so the form works out the change from the amount
            // received.
            Screens.tap(pay.findViewById(R.id.btnChange));
        }
        Screens.tap(pay.findViewById(R.id.btnConfirm));
    }

    /** The server's reply that SalesNewB / SalesNewAuto show. */
    static String reply() {
        // Polls for an alert with the app's reply title; reset() afterwards keeps the next call
        // from reading this same alert.
        Screens.until("the reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Response from Hisab".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        String reply = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.reset();
        return reply;
    }

    /** Product, quantity, rate (the price is filled by tapping it), category and code of a sale form. */
    static void item(Activity form, String name, String quantity, String rate, String category, String code) {
        type(form, R.id.p_name, name);
        type(form, R.id.p_quantity, quantity);
        type(form, R.id.p_rate, rate);
        Screens.tap(form, R.id.p_price); // the first tap focuses the field, the second fills it
        Screens.tap(form, R.id.p_price);
        type(form, R.id.p_category, category);
        type(form, R.id.p_procode, code);
    }

    /** Home delivery, with the buyer's address and contact. */
    static void home(Activity form) {
        Screens.tap(form, R.id.del_home);
        // City, thana, address and name all get the same value.
        for (int id : new int[]{R.id.d_City, R.id.d_Thana, R.id.d_Address, R.id.d_Name}) type(form, id, "Dhaka");
        type(form, R.id.d_Phone, "01822222222");
        type(form, R.id.d_Email, "home@mail.example");
    }

    /** Pick-up at the counter, with the buyer's contact. */
    static void counter(Activity form, String name, String phone) {
        Screens.tap(form, R.id.del_pos);
        type(form, R.id.dp_Name, name);
        type(form, R.id.dp_Phone, phone);
        type(form, R.id.dp_Email, "buyer@mail.example");
    }

    static JSONArray rows(String php, String array, String mobile, String... more) throws Exception {
        // Puts the MobileNumber pair in front of the extra pairs; rows(php, "user_query", m,
        // "task", "due") posts MobileNumber=m and task=due.
        String[] form = new String[more.length + 2];
        form[0] = "MobileNumber";
        form[1] = mobile;
        System.arraycopy(more, 0, form, 2, more.length);
        return new JSONObject(Screens.post(php, form)).getJSONArray(array);
    }

    @Test
    public void eachSaleFormStoresASale() throws Exception {
        String mobile = Screens.newUser();
        // Rice: 50 in stock, cost 40, sells at 60.
        String rice = product(mobile, "Rice", "50", "40", "60");
        Activity home = Screens.signIn(mobile, "secret1");

        // Home's POS card -> SalesNewB: a counter sale of an item that is not a stored product, shown by colour
        Activity pos = go(home, home.findViewById(R.id.cardPOSSell));
        assertTrue(pos instanceof SalesNewB);
        // The colour chosen here is stored with the sale, and checked below as Color #FF0000.
        ProductsTest.pickRed(pos);
        Screens.tap(pos, R.id.purEa);
        counter(pos, "Walk-in", "01811111111");
        item(pos, "Bag", "2", "15", "Misc", "BAG1");
        // The tap-filled price is quantity × rate as a decimal: 2 × 15 gives "30.0".
        assertEquals("30.0", text(pos, R.id.p_price));
        // 40 is received in cash for a sale of 30.
        pay(pos, R.id.del_pos, "40");
        assertTrue(reply().contains("success"));
        // Row 0 of the sales report is the bag, the only sale stored so far.
        JSONObject bag = rows("a_get_item_all_sales.php", "report_product", mobile).getJSONObject(0);
        assertEquals("the colour picked", "Color #FF0000", bag.getString("posType") + " " + bag.getString("hexColor"));

        // Home's product card -> SalesNewAuto, prefilled; home delivery, cash on delivery
        RecyclerView cards = list(home, "Home's products", 1);
        Activity auto = go(home, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertTrue(auto instanceof SalesNewAuto);
        assertEquals("Rice", text(auto, R.id.p_name));
        assertEquals("Food", text(auto, R.id.p_category));
        assertEquals("50", text(auto, R.id.p_quantity));
        assertEquals("60", text(auto, R.id.p_rate));
        assertEquals(rice, text(auto, R.id.p_procode));
        home(auto);
        // Choosing home delivery fills a delivery charge of 100.
        assertEquals("100", text(auto, R.id.p_delivery));
        item(auto, "Rice", "5", "60", "Food", rice);
        pay(auto, R.id.del_cod, null);
        assertTrue(reply().contains("success"));

        // a scanned code: QROutput's sell card -> SalesNewB with the code filled in
        Activity scan = Screens.open(QROutput.class, new Intent().putExtra("tripad", rice));
        Activity byCode = go(scan, scan.findViewById(R.id.ivSearch));
        assertTrue(byCode instanceof SalesNewB);
        assertEquals(rice, text(byCode, R.id.p_procode));
        counter(byCode, "Rahim", "01833333333");
        item(byCode, "Rice", "3", "60", "Food", rice);
        Screens.tap(byCode, R.id.btn_Ok); // COD first, then 200 of 207 received in cash, confirmed without Change
        Dialog cash = ShadowDialog.getLatestDialog();
        Screens.tap(cash.findViewById(R.id.del_cod));
        Screens.tap(cash.findViewById(R.id.del_pos));
        ((EditText) cash.findViewById(R.id.et_ReceivePr)).setText("200");
        Screens.tap(cash.findViewById(R.id.btnConfirm));
        assertTrue(reply().contains("success"));

        // Home's menu "create" -> SalesNew; on success it opens Sales
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.create, 0);
        Activity form = Screens.next(home);
        assertTrue(form instanceof SalesNew);
        counter(form, "Karim", "01844444444");
        type(form, R.id.p_name, "Rice");
        type(form, R.id.p_quantity, "2");
        type(form, R.id.p_rate, "60.25");
        type(form, R.id.p_price, "120.5");
        type(form, R.id.p_category, "Food");
        type(form, R.id.p_procode, rice);
        Screens.tap(form, R.id.btn_Ok);
        Dialog payment = ShadowDialog.getLatestDialog();
        // The payment dialog shows the typed price 120.5 unchanged, since SalesNew's price was
        // typed and not tap-filled.
        assertEquals("120.5", ((TextView) payment.findViewById(R.id.tvPricePr)).getText().toString());
        // The dialog's total is read here so that the stored bank payment can be checked against
        // it.
        String total = ((TextView) payment.findViewById(R.id.tvTotalPrice)).getText().toString();
        Screens.tap(payment.findViewById(R.id.del_other)); // Bank, with no other tab opened first
        Screens.tap(payment.findViewById(R.id.ivBank));
        Screens.tap(payment.findViewById(R.id.btnConfirm));
        // Intents without a component are skipped; only a started screen counts as the move to
        // Sales.
        Screens.until("Sales", () -> shadowOf(form).peekNextStartedActivity() != null
                && shadowOf(form).peekNextStartedActivity().getComponent() != null);
        Activity sales = Screens.next(form);
        assertTrue(sales instanceof Sales);

        // the four sales, newest first, and the totals: money 30 + 300 + 180 + 120.5, Rice sold 5 + 3 + 2, delivery 100
        RecyclerView list = list(sales, "the sales", 4);
        Screens.until("the totals", () -> "630.5".equals(((TextView) sales.findViewById(R.id.tvItemPurchase)).getText().toString())
                && "10".equals(((TextView) sales.findViewById(R.id.tvTotalAmount)).getText().toString()));
        assertEquals("100", ((TextView) sales.findViewById(R.id.tvExpense)).getText().toString());
        String shown = Screens.texts(list);
        // The 120.5 sale appears before the 30.0 bag sale, which confirms that the list is newest
        // first.
        assertTrue(shown, shown.contains("Bag") && shown.indexOf("120.5BDT") < shown.indexOf("30.0BDT"));

        // as stored: money received by cash and by bank; the COD sale is a home-delivery order; the dues: its total, the short cash sale's rest
        JSONArray received = rows("a_get_item_all_payment_rec.php", "user_query", mobile);
        // Three payment rows: cash 40, cash 200 and the bank payment, with none for the COD sale.
        assertEquals(3, received.length());
        assertEquals("Cash", received.getJSONObject(0).getString("p_refer"));
        assertEquals("40", received.getJSONObject(0).getString("p_priceS"));
        assertEquals("Cash 200", received.getJSONObject(1).getString("p_refer") + " " + received.getJSONObject(1).getString("p_priceS"));
        assertEquals("Bank " + total, received.getJSONObject(2).getString("p_refer") + " " + received.getJSONObject(2).getString("p_priceS"));
        JSONObject order = rows("a_get_item_all_order.php", "user_query", mobile).getJSONObject(0);
        assertEquals("Home", order.getString("deliveryType"));
        assertEquals("COD", order.getString("gateway"));
        assertEquals("01822222222", order.getString("d_PhoneS"));
        JSONArray dues = rows("a_get_item_all_payment_expense.php", "user_query", mobile, "task", "due");
        // Dues in stored order: 460.0 for the COD order, and 7.0, the cash sale's 207 less the 200
        // received.
        assertEquals("460.0 7.0", dues.getJSONObject(0).getString("p_priceS") + " " + dues.getJSONObject(1).getString("p_priceS"));
    }

    @Test
    public void aFormWithAMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        String mobile = Screens.newUser();
        Activity home = Screens.signIn(mobile, "secret1");
        // the drawer's POS -> SalesNewB, with no quantity
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.PosSell, 0);
        Activity pos = Screens.next(home);
        assertTrue(pos instanceof SalesNewB);
        counter(pos, "Walk-in", "01811111111");
        type(pos, R.id.p_name, "Bag");
        type(pos, R.id.p_rate, "15");
        type(pos, R.id.p_category, "Misc");
        type(pos, R.id.p_procode, "BAG1");
        // The latest dialog is kept so that assertSame can show that each refused OK opened no
        // payment dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(pos, R.id.btn_Ok);
        // A missing quantity leaves the error "fill it correctly" on p_quantity.
        assertEquals("fill it correctly", ((EditText) pos.findViewById(R.id.p_quantity)).getError().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
        // SalesNewB again, with no delivery chosen
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.PosSell, 0);
        Activity none = Screens.next(home);
        Screens.tap(none, R.id.btn_Ok);
        // With no delivery choice, the error is set on the home-delivery option.
        assertTrue(((TextView) none.findViewById(R.id.del_home)).getError() != null);
        assertSame(before, ShadowDialog.getLatestDialog());
        // the same form for home delivery, with its delivery charge cleared
        home(none);
        Screens.tap(none, R.id.purEa);
        item(none, "Bag", "2", "15", "Misc", "BAG1");
        // Clears the charge that home() filled, so only the delivery field is missing.
        type(none, R.id.p_delivery, "");
        Screens.tap(none, R.id.btn_Ok);
        assertEquals("fill it correctly", ((EditText) none.findViewById(R.id.p_delivery)).getError().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
        // SalesNew (menu "create"), with no buyer's name
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.create, 0);
        Activity form = Screens.next(home);
        Screens.tap(form, R.id.del_pos);
        item(form, "Bag", "2", "15", "Misc", "BAG1");
        type(form, R.id.p_price, "30");
        Screens.tap(form, R.id.btn_Ok);
        // With every item field filled but no buyer's name, the error falls on dp_Name.
        assertEquals("fill it correctly", ((EditText) form.findViewById(R.id.dp_Name)).getError().toString());
        assertSame(before, ShadowDialog.getLatestDialog());
        // the same form with its buyer: cash Change with no amount received marks the amount
        type(form, R.id.dp_Name, "Karim");
        type(form, R.id.dp_Phone, "01844444444");
        type(form, R.id.dp_Email, "buyer@mail.example");
        Screens.tap(form, R.id.btn_Ok);
        Dialog payment = ShadowDialog.getLatestDialog();
        Screens.tap(payment.findViewById(R.id.del_pos));
        // Change with an empty amount received marks et_ReceivePr and does not confirm.
        Screens.tap(payment.findViewById(R.id.btnChange));
        assertEquals("fill it correctly", ((EditText) payment.findViewById(R.id.et_ReceivePr)).getError().toString());
        // None of the refusals above stored a sale.
        assertEquals(0, rows("a_get_item_all_sales.php", "report_product", mobile).length());
    }

    /** A stored sale of the product, as the sale forms post it. */
    static void sale(String mobile, String code, int quantity) throws Exception {
        // Price is 60 × quantity, so quantity 12 gives "720"; each sale is a cash counter sale
        // paid in full with no due.
        String price = String.valueOf(60 * quantity);
        Screens.post("a_item_sales_new.php", "MobileNumber", mobile, "p_nameS", "Rice", "p_procodeS", code, "p_categoryS", "Food",
                "p_quantityS", String.valueOf(quantity), "p_rateS", "60", "p_priceS", price, "deliveryType", "Pos",
                "d_NameS", "Walk-in", "d_PhoneS", "01811111111", "taskID", "Cash", "et_ReceivePrS", price, "et_DueS", "0",
                "et_DeliverS", "0", "product_ty", "sell_item");
    }

    @Test
    public void salesShowsTheLastTenAndTheTotals_salesAllListsAll() throws Exception {
        String mobile = Screens.newUser();
        String rice = product(mobile, "Rice", "100", "40", "60");
        // Quantities 1 to 12 sum to 78 units, and 60 × 78 = 4680 in money.
        for (int q = 1; q <= 12; q++) sale(mobile, rice, q);
        Activity home = Screens.signIn(mobile, "secret1");

        Activity sales = go(home, home.findViewById(R.id.ivSales));
        assertTrue(sales instanceof Sales);
        RecyclerView ten = list(sales, "the sales", 10);
        // money 60 x (1 + ... + 12), Rice sold 78 of 1 product
        Screens.until("the totals", () -> "4680".equals(((TextView) sales.findViewById(R.id.tvItemPurchase)).getText().toString())
                && "78".equals(((TextView) sales.findViewById(R.id.tvTotalAmount)).getText().toString()));
        // tvPItem is 1 because every sale is of the same product.
        assertEquals("1", ((TextView) sales.findViewById(R.id.tvPItem)).getText().toString());
        // The first child is the newest sale, 12 × 60 = 720.
        assertTrue(Screens.texts(ten.getChildAt(0)).contains("720BDT"));
        // Asserts through Screens that the listing's endpoint was reached over HTTPS.
        Screens.sentOverHttps("a_get_item_all_sales.php");

        Activity all = go(sales, sales.findViewById(R.id.ivPAll));
        assertTrue(all instanceof SalesAll);
        RecyclerView twelve = list(all, "all sales", 12);
        // SalesAll's first row is the 12-unit sale, which ProductDetails shows as "720/-".
        Activity details = go(all, twelve.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertTrue(details instanceof ProductDetails);
        assertEquals("Rice", details.getIntent().getStringExtra("tvPrNameS"));
        assertEquals(rice, details.getIntent().getStringExtra("tvCodeS"));
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("Rice") && shown.contains("720/-"));
    }

    @Test
    public void quickSellListsTheProducts_aTapSellsOne_aSwipeHidesOne() throws Exception {
        String mobile = Screens.newUser();
        product(mobile, "Rice", "50", "40", "60");
        String oil = product(mobile, "Oil", "20", "90", "120");
        Activity home = Screens.signIn(mobile, "secret1");

        Activity quick = go(home, home.findViewById(R.id.cardQuickSell));
        assertTrue(quick instanceof QuickSell);
        // Both stored products are listed, and Oil is at position 1.
        RecyclerView rows = list(quick, "the products", 2);
        Screens.sentOverHttps("a_get_item_all_home.php");
        assertTrue(Screens.texts(rows).contains("Oil"));

        Activity auto = go(quick, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layer_card));
        assertTrue(auto instanceof SalesNewAuto);
        assertEquals("Oil", text(auto, R.id.p_name));
        assertEquals("20", text(auto, R.id.p_quantity));
        assertEquals("120", text(auto, R.id.p_rate));
        assertEquals(oil, text(auto, R.id.p_procode));
        // The product_id extra carries the product's code.
        assertEquals(oil, auto.getIntent().getStringExtra("product_id"));
        // its "create" menu starts a new form for the same product
        ((Toolbar) auto.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.create, 0);
        assertEquals("Oil", text(Screens.next(auto), R.id.p_name));

        // This class's swipe hides Rice; the list drops to one row, and a tap on the remaining row
        // must open Oil.
        swipe(rows, 0);
        list(quick, "one product left", 1);
        assertTrue(Screens.texts(rows).contains("Oil"));
        assertFalse(Screens.texts(rows).contains("Rice"));
        Activity again = go(quick, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertEquals("a tap after the swipe opens the row tapped", "Oil", text(again, R.id.p_name));
        // ProductsTest.swipe hides the last row, and its UNDO is then tapped to bring Oil back.
        ProductsTest.swipe(rows, 0);
        list(quick, "no product left", 0);
        Screens.tap(ProductsTest.withText(rows.getRootView(), "UNDO"));
        list(quick, "the row back", 1);
        assertTrue(Screens.texts(rows).contains("Oil"));
    }

    /** A finger swipe to the right over a row. */
    static void swipe(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves run from x = 30 to 450 in steps of 20, timed t + x / 10 ms, so 3 to 45 ms; the
        // lift at 50 ms makes it a fast drag.
        for (int x = 30; x <= 450; x += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 450, y, 0));
        // Runs two seconds of main-looper time so the swipe's removal and animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void shopMysProductCardOpensSalesNewAutoPrefilled() throws Exception {
        String mobile = Screens.newUser();
        String rice = product(mobile, "Rice", "50", "40", "60");
        Activity home = Screens.signIn(mobile, "secret1");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.shop, 0);
        Activity shop = Screens.next(home);
        assertTrue(shop instanceof ShopMy);
        // ShopMy lists the one stored product, and tapping its card must open SalesNewAuto with it
        // prefilled.
        RecyclerView cards = list(shop, "the shop's products", 1);
        Screens.sentOverHttps("a_get_item_sales.php");
        Activity auto = go(shop, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertTrue(auto instanceof SalesNewAuto);
        assertEquals("Rice", text(auto, R.id.p_name));
        assertEquals("50", text(auto, R.id.p_quantity));
        assertEquals(rice, auto.getIntent().getStringExtra("product_id"));
    }
}
