/*
 * Seeds sales straight into the backend the tests run against through sale, then drives the
 * customer screens as a user would, checking the buyer count, sales and delivery totals, one
 * buyer's due and sales, a payment's amount and the voucher list. Each test signs in first, so the
 * posted sales carry the user's id and mobile read from the preferences. Lists are checked only
 * after Screens.until sees the expected row count, so rows are read once loaded.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Payment.PaymentsAll;
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.CustomerAll;
import com.ralnemex.superpos.customer.CustomerDetails;
import com.ralnemex.superpos.customer.CustomerVoucherAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customers (the buyers of the stored sales) and customer vouchers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /** Customer shows the buyers and the sales totals; CustomerAll lists them; a row opens that buyer's figures. */
    @Test
    public void customersTotalsAndOneCustomersFigures() throws Exception {
        Screens.signedIn();
        sale("Ayesha", "01811000001", "300", "20", "220"); // paid 220 of 320: owes 100
        sale("Ayesha", "01811000001", "200", "0", "200");
        sale("Babul", "01811000002", "150", "0", "150");
        Customer home = customer();
        // Two buyers give tvTotalAmount 2; 650 is the prices 300 + 200 + 150 without the 20
        // delivery, which tvExpense shows on its own.
        Screens.until("the totals", () -> "2".contentEquals(((TextView) home.findViewById(R.id.tvTotalAmount)).getText())
                && "650".contentEquals(((TextView) home.findViewById(R.id.tvItemSell)).getText()));
        assertEquals("20", ((TextView) home.findViewById(R.id.tvExpense)).getText().toString());

        Screens.tap(home, R.id.tvSee);
        CustomerAll all = (CustomerAll) Screens.next(home);
        RecyclerView list = all.findViewById(R.id.recyclerHotDeal);
        Screens.until("all customers", () -> list.getAdapter().getItemCount() == 2);
        Screens.tap(VendorsTest.row(list, "Ayesha").findViewById(R.id.layer_card));
        CustomerDetails details = (CustomerDetails) Screens.next(all);
        assertEquals("Ayesha", text(details, R.id.tvName));
        assertEquals("01811000001", text(details, R.id.tvMobile));
        // Ayesha's due is 100 from the first sale (total 320, 220 received) plus 0 from the
        // second; 500 is her two prices, 300 + 200.
        assertEquals("100 /-", text(details, R.id.tvObalance));
        assertEquals("500 /-", text(details, R.id.tvSbalance));
        Screens.moreStartsASale(details);
    }

    /** A payment row (PaymentsAll, from Customer) opens CustomerDetails with its amount, and no quantity or state as amounts. */
    @Test
    public void paymentRowShowsOnlyItsAmount() throws Exception {
        Screens.signedIn();
        // Total 300 and 200 received leave a due of 100, so the payment row must show the received
        // 200, not the due or the price.
        sale("Ayesha", "01811000001", "300", "0", "200");
        Customer home = customer();
        Screens.tap(home, R.id.ivPayment);
        PaymentsAll payments = (PaymentsAll) Screens.next(home);
        RecyclerView list = payments.findViewById(R.id.recyclerHotDeal);
        Screens.until("the payment", () -> list.getAdapter().getItemCount() == 1);
        Screens.tap(VendorsTest.row(list, "Ayesha").findViewById(R.id.layer_card));
        CustomerDetails details = (CustomerDetails) Screens.next(payments);
        assertEquals("200 /-", text(details, R.id.tvObalance));
        assertEquals(View.GONE, details.findViewById(R.id.tvSell).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tvSbalance).getVisibility());
    }

    /** Customer's voucher tile opens CustomerVoucherAll with the user's vouchers. */
    @Test
    public void customerVouchersListed() throws Exception {
        Screens.signedIn();
        // The vouchers come from two vendor uploads, each labelled with its own text, and that
        // text is what the rows are looked up by below.
        VendorsTest.upload(VendorsTest.vendor("Karim Supply", "01911000031"), "Mon.1072025.09:00");
        VendorsTest.upload(VendorsTest.vendor("Noor Mills", "01911000032"), "Tue.1172025.10:00");
        Customer home = customer();
        Screens.tap(home, R.id.ivVoucher);
        CustomerVoucherAll vouchers = (CustomerVoucherAll) Screens.next(home);
        RecyclerView list = vouchers.findViewById(R.id.recyclerHotDeal);
        Screens.until("the vouchers", () -> list.getAdapter().getItemCount() == 2);
        // row's return value is unused, so finding each label is itself the check.
        VendorsTest.row(list, "Mon.1072025.09:00");
        VendorsTest.row(list, "Tue.1172025.10:00");
    }

    /** Customer as its callers open it (p_id, task). */
    static Customer customer() {
        // Both extras are empty strings rather than missing.
        return Screens.open(Customer.class, new Intent().putExtra("p_id", "").putExtra("task", ""));
    }

    /** A POS cash sale to that buyer, as the sale form posts it: total = price + delivery, due = what is left to pay. */
    static void sale(String buyer, String phone, String price, String delivery, String received) throws Exception {
        // Traced for 300, 20, 220: total 320 and due 100; a received amount above the total gives
        // due 0, not a negative. Amounts must be whole numbers or parseInt throws, and the assert
        // fails the test unless the reply contains success.
        int total = Integer.parseInt(price) + Integer.parseInt(delivery);
        assertTrue(Screens.post("a_item_sales_new.php", "sopnoid", Screens.pref("USER_ID_NEW"), "MobileNumber",
                Screens.pref("MOBILE"), "product_ty", "sell_item", "p_nameS", "Rice", "p_procodeS", "P-1", "p_quantityS", "1", "p_rateS", price,
                "p_priceS", price, "deliveryType", "Pos", "d_NameS", buyer, "d_PhoneS", phone, "d_CityS", "Dhaka",
                "et_TotalS", String.valueOf(total), "et_DueS", String.valueOf(Math.max(0, total - Integer.parseInt(received))),
                "et_DeliverS", delivery, "et_ReceivePrS", received, "taskID", "Cash").contains("success"));
    }

    /**
     * Casts the view to TextView, so an id of another view type fails with a ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
