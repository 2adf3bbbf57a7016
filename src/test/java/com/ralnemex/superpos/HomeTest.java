/*
 * Drives Home and DashboardMy under Robolectric after seeding rows with Screens.post, using the
 * same fields the product and sale forms send. Each test stores its data first and then opens the
 * screen, because Home and DashboardMy read the rows when they load. Screens.until polls for
 * results because the lists and totals fill in asynchronously. The static helpers product, tapTo,
 * started and text are package-visible, so other test classes in this package can call them.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.shop.QuickSell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's item list and tiles and DashboardMy's totals, both from rows stored through the php files. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Stores a product for the signed-in user as ProductNew posts it; returns its code. */
    static String product(String name, String category, String qty, String rate, String sellRate, String process)
            throws Exception {
        // Both sopnoid and page_id carry the signed-in user's id. p_priceS is computed as quantity
        // × rate from doubles, so 12 and 40 give "480.0".
        String reply = Screens.post("a_item_process_new.php", "sopnoid", Screens.pref("USER_ID_NEW"),
                "page_id", Screens.pref("USER_ID_NEW"), "MobileNumber", Screens.pref("MOBILE"), "product_ty", "process_item",
                "p_nameS", name, "product_Cat", category, "sp_catS", category, "p_descriptionS", name + " pack",
                "p_quantityS", qty, "p_rateS", rate, "p_SellRateS", sellRate,
                "p_priceS", String.valueOf(Double.parseDouble(qty) * Double.parseDouble(rate)), "p_processS", process,
                "p_skuS", "", "posType", "Color", "hexColor", "#FF0000", "soldType", "Each", "encoded_string", "null");
        // (?s) lets the dots cross newlines, and the leading greedy .* makes the last "p_code" in
        // the reply win. If the reply has no p_code, replaceAll changes nothing and the whole
        // reply comes back as the code.
        return reply.replaceAll("(?s).*\"p_code\"\\s*:\\s*\"([^\"]*)\".*", "$1");
    }

    /** Opens the screen that the view's tap starts. */
    static Activity tapTo(Activity from, int id) throws Exception {
        Screens.tap(from, id);
        return Screens.next(from);
    }

    /**
     * Returns the class name of the first intent the tap queued, then drains the queue so the next
     * call reads only its own tap's intent. If the tap starts nothing, i is null and the
     * getComponent call fails the test.
     */
    static String started(Activity from, int id) {
        Screens.tap(from, id);
        Intent i = shadowOf(from).getNextStartedActivity();
        while (shadowOf(from).getNextStartedActivity() != null) { }
        return i.getComponent().getClassName();
    }

    @Test
    public void homeListsTheUsersItemsAndOpensItsTiles() throws Exception {
        // Both products are stored before Home opens, so its first load already has two items.
        Activity first = Screens.signedIn();
        product("Green Tea", "Beverage", "12", "40", "55", "0");
        product("Rice 5kg", "Grocery", "3", "300", "350", "0");
        Activity home = tapTo(first, R.id.btIvHome);
        assertTrue(home instanceof Home);
        RecyclerView list = home.findViewById(R.id.recyclerHotDeal);
        // The adapter can report its items before layout has bound them, so the test also waits
        // for two drawn children; Screens.texts reads only the drawn views.
        Screens.until("the item list", () -> list.getAdapter().getItemCount() == 2);
        Screens.until("the rows drawn", () -> list.getChildCount() == 2);
        String rows = Screens.texts(list);
        assertTrue(rows, rows.contains("Green Tea") && rows.contains("Beverage") && rows.contains("Rice 5kg"));
        // The header shows the NAME preference that Screens.signedIn left behind.
        assertEquals(Screens.pref("NAME"), ((TextView) home.findViewById(R.id.tvUName)).getText().toString());

        assertEquals(SalesNewB.class.getName(), started(home, R.id.ivPOSsell));
        assertEquals(Inventory.class.getName(), started(home, R.id.ivInventory));
        assertEquals(OrderAll.class.getName(), started(home, R.id.ivOrder));
        assertEquals(QuickSell.class.getName(), started(home, R.id.tvSee));
        // Purchase is checked on its own rather than through started, because the test also needs
        // the intent's vendor_id extra, which started throws away.
        Screens.tap(home, R.id.ivPurchase);
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(Purchase.class.getName(), purchase.getComponent().getClassName());
        assertTrue(purchase.hasExtra("vendor_id"));
    }

    @Test
    public void homeWithoutASignedInUserGoesToLogin() {
        // With an empty Intent and no sign-in, Home is expected to start Login and finish itself.
        Home home = Screens.open(Home.class, new Intent());
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void dashboardShowsTotalsOfTheStoredProductAndSale() throws Exception {
        Activity home = Screens.signedIn();
        // Product: 10 units at cost 50, sell rate 80, keeping (process) cost 20.
        String code = product("Green Tea", "Beverage", "10", "50", "80", "20");
        // Sale: 2 units at 80 makes a price of 160; with delivery 10 the total and the amount
        // received are both 170, and nothing is due.
        Screens.post("a_item_sales_new.php", "sopnoid", Screens.pref("USER_ID_NEW"), "page_id", Screens.pref("USER_ID_NEW"),
                "MobileNumber", Screens.pref("MOBILE"), "p_poster", Screens.pref("USER_ID_NEW"), "product_ty", "Vendor",
                "p_nameS", "Green Tea", "p_procodeS", code, "product_id", code, "p_categoryS", "Beverage",
                "p_quantityS", "2", "p_rateS", "80", "p_priceS", "160", "deliveryType", "Pos", "taskID", "Cash",
                "et_ReceivePrS", "170", "et_DueS", "0", "et_VATS", "0", "et_DeliverS", "10", "et_TotalS", "170",
                "d_NameS", "Walk-in", "d_PhoneS", "01700000000", "soldType", "Each");
        Activity board = tapTo(home, R.id.btIvDashboard);
        assertTrue(board instanceof DashboardMy);
        // tvSellTotal is the sale price 160 and tvProTotalS the 2 units sold; both must show
        // before the other totals are read.
        Screens.until("the totals", () -> text(board, R.id.tvSellTotal).equals("160") && text(board, R.id.tvProTotalS).equals("2"));
        // DashboardMy adds the process cost 20 and the delivery 10 to the expense total, which (as the
        // expense list) already holds both: 30 + 20 + 10
        assertEquals("60.0", text(board, R.id.tvExpenseTotal));
        assertEquals("60", text(board, R.id.tvEarnTotal));       // 160 sold - 2 x 50 cost
        assertEquals("0", text(board, R.id.tvPurTotal));         // no purchase stored
        assertEquals("10", text(board, R.id.tvProTotal));        // 10 in
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
