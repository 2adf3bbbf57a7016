/*
 * Covers the money screens over one shop that shopWithSales seeds before each test. These are
 * Accounts and AccountsDetails, the statement screens, payments received and the payout account.
 * The setup stores a product, a purchase, a delivered sale whose id is kept in orderId, and a
 * second sale that is then cancelled. The fields sopnoid and mobile carry the signed-in user's ids
 * into every request. Tests open screens with Screens.open, wait with list or Screens.until, and
 * follow starts with Screens.next; the static helpers read views, wait for rows and fire toolbar
 * items.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.Account.AccountsDetails;
import com.ralnemex.superpos.Payment.PaymentAccountDetails;
import com.ralnemex.superpos.Payment.PaymentAccountNew;
import com.ralnemex.superpos.Payment.PaymentAccountSuccess;
import com.ralnemex.superpos.Payment.PaymentsAll;
import com.ralnemex.superpos.Statement.StOrderAllProduct;
import com.ralnemex.superpos.Statement.StatementAll;
import com.ralnemex.superpos.Statement.StatementDetails;
import com.ralnemex.superpos.Statement.StatementNew;
import com.ralnemex.superpos.customer.CustomerDetails;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts, statements, payments received and the payout account, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * The buyer's phone, sent as d_PhoneS in every sale and as orderer_id of the cancellation; the
     * statement, payment and customer screens are expected to show it as the customer id.
     */
    static final String BUYER = "01900000001";
    /**
     * Set by shopWithSales before each test. orderId is the delivered sale's id, which the
     * statement tests look for.
     */
    String sopnoid, mobile, orderId;

    /**
     * A signed-in user who made a product (10 at 50, keeping cost 20, as ProductNew posts it),
     * bought 5 more (PurchaseNew), sold 12 at 100 by home delivery (delivery 40, VAT 186, received
     * 1400, due 26) and cancelled a second order of 1 at 100 (OrderDetails, task 0).
     */
    @Before
    public void shopWithSales() throws Exception {
        // The preferences are read only after Screens.signedIn, which leaves them behind.
        Screens.signedIn();
        sopnoid = Screens.pref("USER_ID_NEW");
        mobile = Screens.pref("MOBILE");
        // The product's code is read from the first object of the reply's "tour" array. The
        // purchase and both sales send it, which links them to this product.
        String code = tour(Screens.post("a_item_process_new.php", "sopnoid", sopnoid, "MobileNumber", mobile,
                "p_nameS", "Rice", "product_Cat", "Food", "p_quantityS", "10", "p_rateS", "50", "p_SellRateS", "100",
                "p_priceS", "500", "p_processS", "20")).getString("p_code");
        // Adding 5 units at 50 (250) to the 10 made brings the stock bought to 15;
        // AccountsDetails' debit uses 50 × 15.
        Screens.post("a_item_purchase_new.php", "sopnoid", sopnoid, "MobileNumber", mobile, "p_nameS", "Rice",
                "sp_catS", "Food", "p_procodeS", code, "p_quantityS", "5", "p_rateS", "50", "p_priceS", "250",
                "p_SellRateS", "100");
        // Delivered sale: 12 × 100 = 1200, plus delivery 40 and VAT 186, makes 1426, paid as 1400
        // received and 26 due.
        orderId = sale(code, "12", "1200", "40", "186", "1426", "1400", "26");
        // Cancelled sale: 1 × 100 plus VAT 15 makes 115; nothing is received, so all 115 is due.
        String cancelled = sale(code, "1", "100", "0", "15", "115", "0", "115");
        // Task 0 marks the order as cancelled. It also makes the one statement StatementAll lists
        // before any test adds more.
        Screens.post("a_item_order_statement_new.php", "sopnoid", sopnoid, "MobileNumber", mobile,
                "order_id", cancelled, "task", "0", "etTitleS", "Cancelled", "etDetailsS", "Out of stock",
                "orderer_id", BUYER, "poster_id", sopnoid);
    }

    /**
     * Posts a Home-delivery sale at rate 100 and returns the order_id of the first object in the
     * reply's result array; a reply without one throws JSONException, which fails the setup.
     */
    String sale(String code, String qty, String price, String delivery, String vat, String total, String received,
                String due) throws Exception {
        String reply = Screens.post("a_item_sales_new.php", "sopnoid", sopnoid, "MobileNumber", mobile,
                "product_ty", "sell_item", "product_id", code, "p_nameS", "Rice", "p_categoryS", "Food",
                "p_quantityS", qty, "p_rateS", "100", "p_priceS", price, "et_DeliverS", delivery, "et_VATS", vat,
                "et_TotalS", total, "et_ReceivePrS", received, "et_DueS", due, "taskID", "Cash",
                "deliveryType", "Home", "d_NameS", "Karim", "d_PhoneS", BUYER, "d_EmailS", "karim@mail.example",
                "d_CityS", "Dhaka", "d_ThanaS", "Mirpur", "d_AddressS", "Road 5");
        return new JSONObject(reply).getJSONArray("result").getJSONObject(0).getString("order_id");
    }

    static JSONObject tour(String reply) throws Exception {
        return new JSONObject(reply).getJSONArray("tour").getJSONObject(0);
    }

    /**
     * Waits until both the adapter count and the drawn children equal rows, so callers can read
     * getChildAt(0..rows−1) straight away.
     */
    static RecyclerView list(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerHotDeal);
        Screens.until(rows + " rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * performIdentifierAction runs the toolbar item's handler without opening the overflow menu.
     */
    static void menu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Fills StatementNew and saves; returns the StatementDetails it reopens, loaded with `rows` entries. */
    static Activity addStatement(Activity form, String title, int rows) throws Exception {
        ((EditText) form.findViewById(R.id.etTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etDetails)).setText("Details of " + title);
        // Saving is followed by a start of StatementDetails, so the wait ends when an intent is
        // queued. rows is how many entries that reopened screen must list.
        Screens.tap(form, R.id.btnSave);
        Screens.until("the entry saved", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity details = Screens.next(form);
        assertTrue(details instanceof StatementDetails);
        list(details, rows);
        return details;
    }

    @Test
    public void accountsShowTotalsAndARowOpensItsDebitCreditGrossRevenue() throws Exception {
        Accounts accounts = Screens.open(Accounts.class, new Intent());
        RecyclerView rows = list(accounts, 1);
        // 1200 is the delivered sale's price. The profit below is 1200 − 12 × 50 = 600.
        Screens.until("the totals", () -> text(accounts, R.id.tvItemSell).equals("1200"));
        assertEquals("600", text(accounts, R.id.tvTotalProfit));
        assertEquals("60", text(accounts, R.id.tvPExpense));   // as the expense list: keeping 20 + delivery 40
        assertEquals("100", text(accounts, R.id.tvRProduct));  // the cancelled order, not the profit
        // Only the delivered sale's 186 is expected; the cancelled order's 15 is not added.
        assertEquals("186", text(accounts, R.id.tvPvat));
        String row = Screens.texts(rows.getChildAt(0));
        // Expected row fields: purchase rate 50, sales 1200, due 26, and the sell rate 100 after a
        // line break.
        for (String shown : new String[]{"Rice", "P: 50 /-", "S: 1200 /-", "D: 26 /-", "\n100 /-"})
            assertTrue(row, row.contains(shown));

        Screens.tap(rows.getChildAt(0).findViewById(R.id.layer_card));
        Activity details = Screens.next(accounts);
        assertTrue(details instanceof AccountsDetails);
        // debit 50 x 15 + due 26 + keeping 20 + delivery 40; credit 1200 + VAT 186; gross - VAT
        assertEquals("836.0", text(details, R.id.tvDebit));
        assertEquals("1386.0", text(details, R.id.tvCredit));
        // Gross is credit minus debit: 1386 − 836 = 550.
        assertEquals("550.0", text(details, R.id.tvGross));
        // Revenue: 550 − 186 = 364.
        assertEquals("364.0", text(details, R.id.tvRevenue));

        Screens.tap(details, R.id.tvProName);
        // The class is checked by its name string.
        assertEquals("com.ralnemex.superpos.product.ProductDetailsAuto",
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statementsAreAddedFromAnOrderAndFromTheDetailsAndListed() throws Exception {
        StatementAll all = Screens.open(StatementAll.class, new Intent());
        // Before anything is added, the one row is the setup's cancellation statement.
        list(all, 1); // the cancellation's statement
        menu(all, R.id.create);
        Activity orders = Screens.next(all);
        assertTrue(orders instanceof StOrderAllProduct);
        // Both setup sales are listed. Row 0 is the delivered sale, as the form's extras (VAT 186,
        // total 1426) and its "Order: " text show.
        RecyclerView orderRows = list(orders, 2);
        Screens.tap(orderRows.getChildAt(0).findViewById(R.id.layer_card));
        Activity form = Screens.next(orders);
        assertTrue(form instanceof StatementNew);
        assertEquals("186", form.getIntent().getStringExtra("pr_vat"));
        assertEquals("1426", form.getIntent().getStringExtra("total_price"));
        assertTrue(Screens.texts(form).contains("Order: " + orderId));
        // The reopened StatementDetails must list exactly one entry, the one just saved.
        addStatement(form, "Packed", 1);

        // Reopened so the list is loaded again. The new statement is row 1, after the
        // cancellation's.
        all = Screens.open(StatementAll.class, new Intent());
        RecyclerView rows = list(all, 2);
        String row = Screens.texts(rows.getChildAt(1));
        assertTrue(row, row.contains("Packed") && row.contains(BUYER));
        Screens.tap(rows.getChildAt(1).findViewById(R.id.layer_card));
        Activity details = Screens.next(all);
        assertTrue(details instanceof StatementDetails);
        assertEquals("Order Id: " + orderId, text(details, R.id.tvOrderID));
        assertEquals("Customer Id: " + BUYER, text(details, R.id.tvCustomerID));
        // The label reads "Shop Id" and shows sopnoid, though the view is named tvDate.
        assertEquals("Shop Id: " + sopnoid, text(details, R.id.tvDate));
        list(details, 1);
        Screens.sentOverHttps("a_get_item_all_order_statement_details.php");

        menu(details, R.id.create);
        // The second statement for the same order makes the reopened details list two entries.
        details = addStatement(Screens.next(details), "Delivered", 2);
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("Packed\nDetails of Packed") && shown.contains("Delivered\nDetails of Delivered"));

        // A tap on an entry's lCard reopens StatementNew for that order, carrying order_id and the
        // shop as p_poster.
        Screens.tap(((RecyclerView) details.findViewById(R.id.recyclerHotDeal)).getChildAt(0).findViewById(R.id.lCard));
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(StatementNew.class.getName(), edit.getComponent().getClassName());
        assertEquals(orderId, edit.getStringExtra("order_id"));
        assertEquals(sopnoid, edit.getStringExtra("p_poster"));
    }

    @Test
    public void paymentsReceivedListTheSaleAndOpenTheCustomer() throws Exception {
        PaymentsAll payments = Screens.open(PaymentsAll.class, new Intent());
        // Only the delivered sale received money (1400); the cancelled one received 0, so there is
        // one row.
        RecyclerView rows = list(payments, 1);
        String row = Screens.texts(rows.getChildAt(0));
        // The row shows the customer's name, the amount received and the phone, but not the
        // product category.
        assertTrue(row, row.contains("Karim") && row.contains("1400") && row.contains(BUYER) && !row.contains("Food"));
        // The row must also show a timestamp in year-month-day hour:minute form.
        assertTrue(row, java.util.regex.Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d").matcher(row).find());
        Screens.sentOverHttps("a_get_item_all_payment_rec.php");

        Screens.tap(rows.getChildAt(0).findViewById(R.id.layer_card));
        Activity customer = Screens.next(payments);
        assertTrue(customer instanceof CustomerDetails);
        String shown = Screens.texts(customer);
        assertTrue(shown, shown.contains("Karim") && shown.contains(BUYER) && shown.contains("1400 /-"));
    }

    @Test
    public void payoutAccountIsSavedAndThenShown() throws Exception {
        // Opened without extras; the sign-in preferences from shopWithSales are what Home needs.
        // The payout item is fired through the drawer's menu.
        Home home = Screens.open(Home.class, new Intent()); // reached from the drawer
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.payoutAccount, 0);
        PaymentAccountDetails none = (PaymentAccountDetails) Screens.next(home);
        // Before any account is saved, the details screen shows its empty state and hides the
        // card.
        Screens.until("the empty state", () -> none.findViewById(R.id.tvState).getVisibility() == View.VISIBLE
                && none.findViewById(R.id.cardNumber).getVisibility() == View.GONE);

        Screens.tap(none, R.id.btnCreateNew);
        // btnCreateNew opens a chooser dialog, and its bKash icon starts PaymentAccountNew.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivbKash));
        Activity form = Screens.next(none);
        assertTrue(form instanceof PaymentAccountNew);
        ((EditText) form.findViewById(R.id.mAcNumber)).setText("01711111111");
        ((EditText) form.findViewById(R.id.mPassword)).setText("secret1");
        Screens.tap(form, R.id.btnAccountSave);
        Screens.until("the save", () -> shadowOf(form).peekNextStartedActivity() != null);
        // Robolectric gives the latest start first: the success screen, started after the mail chooser
        Intent started = shadowOf(form).getNextStartedActivity();
        // The rest of the queue is drained so no leftover intent answers a later check.
        while (shadowOf(form).getNextStartedActivity() != null) { }
        assertEquals(PaymentAccountSuccess.class.getName(), started.getComponent().getClassName());
        // The success screen is built from the captured intent so that it gets that intent's
        // extras.
        Activity success = Screens.open(PaymentAccountSuccess.class, started);
        assertTrue(Screens.texts(success).contains("You successfully added your \nPayment Method."));

        // Cancel on the success screen leads back to PaymentAccountDetails, which is expected to
        // load the saved account.
        Screens.tap(success, R.id.btnAccountCancel);
        Activity shown = Screens.next(success);
        assertTrue(shown instanceof PaymentAccountDetails);
        Screens.until("the account", () -> text(shown, R.id.mAcNumber).equals("01711111111"));
        assertEquals("bkash", text(shown, R.id.tvAcType));
        assertEquals("mwallet", text(shown, R.id.tvAcSection));
        assertEquals(View.GONE, shown.findViewById(R.id.tvState).getVisibility());
    }

    @Test
    public void payoutAccountWithAWrongPasswordIsRefused() throws Exception {
        // These are the extras the chooser dialog's bKash choice is expected to carry.
        Intent bkash = new Intent().putExtra("category", "bkash").putExtra("section", "mwallet");
        PaymentAccountNew form = Screens.open(PaymentAccountNew.class, bkash);
        ((EditText) form.findViewById(R.id.mAcNumber)).setText("01711111111");
        ((EditText) form.findViewById(R.id.mPassword)).setText("wrong");
        Screens.tap(form, R.id.btnAccountSave);
        // The refusal is reported only as a toast, so the test waits for that text and then checks
        // that no screen was started.
        Screens.until("the refusal", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
        // A lookup with the password the save test accepts returns an empty AcDetl array, so the
        // refused save stored nothing.
        assertEquals(0, new JSONObject(Screens.post("aeAcDetl.php", "sopnoid", sopnoid, "pass", "secret1"))
                .getJSONArray("AcDetl").length());
    }
}
