/*
 * Checks the stock screens against totals derived from purchases and sales seeded with
 * Screens.post. Those screens are Inventory, the InventoryAll lists its tiles open, and
 * InventoryDetails, plus the dues and expenses that ExpenseAll lists. Most helpers (purchase,
 * count, row, shows, text, id, name, settle) come from PurchaseTest. The sale and tile helpers
 * here wrap the sale request and the tap-and-wait on a tile. Each test seeds first, then opens
 * screens and polls with Screens.until, and uses Screens.sentOverHttps to check that a list's
 * request went over HTTPS.
 */
package com.ralnemex.superpos;

import static com.ralnemex.superpos.PurchaseTest.count;
import static com.ralnemex.superpos.PurchaseTest.id;
import static com.ralnemex.superpos.PurchaseTest.purchase;
import static com.ralnemex.superpos.PurchaseTest.row;
import static com.ralnemex.superpos.PurchaseTest.shows;
import static com.ralnemex.superpos.PurchaseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralnemex.superpos.inventory.ExpenseAll;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.InventoryAll;
import com.ralnemex.superpos.inventory.InventoryDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock screens and the expense/due list, computed by the stand-in from stored rows. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    /** Inventory's list and totals; each tile's list in InventoryAll; a row's figures in InventoryDetails. */
    @Test
    public void inventoryShowsStockTotalsTileListsAndLineDetails() throws Exception {
        // Purchases: Rice 10 at 50 (500) and Oil 4 at 100 (400), which gives the 900 spent. Oil
        // then sells out with 80 still due, and Rice sells 2 with delivery cost 60 as a Home
        // delivery.
        Activity home = Screens.signedIn();
        purchase("Rice", "RICE1", "10", "50");
        purchase("Oil", "OIL1", "4", "100");
        sale("Oil", "OIL1", "4", "480", "80", "0", "Pos");
        sale("Rice", "RICE1", "2", "120", "0", "60", "Home");

        Screens.tap(home, R.id.ivInventory);
        Activity inventory = Screens.next(home);
        assertTrue(inventory instanceof Inventory);
        // The four conditions are polled together because the list and each total can arrive
        // separately. tvOProduct is expected to read 1 even though two sales are stored: one Pos
        // sale and one Home sale.
        Screens.until("2 products, 2 items, 900 spent, 1 order", () -> count(inventory) == 2
                && shows(inventory, R.id.tvTotalItem, "2") && shows(inventory, R.id.tvTotalAmount, "900")
                && shows(inventory, R.id.tvOProduct, "1"));
        assertEquals("Rice", product(inventory, 0));
        assertEquals("Oil", product(inventory, 1));
        // Units bought: 10 + 4 = 14. Units sold on the next line: 4 + 2 = 6. Units remaining: 14 −
        // 6 = 8.
        assertEquals("14", text(inventory, R.id.tvItemPurchase));
        assertEquals("6", text(inventory, R.id.tvItemSell));
        assertEquals("8", text(inventory, R.id.tvRemainItem));

        // DueToday lists only Oil, the one sale with a non-zero due. StockToday lists only Rice,
        // since all 4 Oil units were sold, and ProductToday lists both products.
        Activity due = tile(inventory, R.id.DueToday, 1);
        assertEquals("Oil", product(due, 0));
        Activity stock = tile(inventory, R.id.StockToday, 1);
        assertEquals("Rice", product(stock, 0));
        tile(inventory, R.id.ProductToday, 2);
        Screens.sentOverHttps("a_get_item_all_inventory.php");

        // The tap goes to the row's layer_card, the view whose tap starts InventoryDetails.
        Screens.tap(row(due, 0).findViewById(R.id.layer_card));
        Activity details = Screens.next(due);
        assertTrue(details instanceof InventoryDetails);
        assertEquals("Oil", text(details, R.id.tvProName));
        assertEquals("OIL1", text(details, R.id.tvID));
        // Trace for Oil: 4Kg bought, 4 − 4 = 0Kg in stock, 80 due and 4 sold, with no opening
        // balance and a closing balance printed from a double (0.0).
        assertEquals("4Kg", text(details, R.id.tvPbalance));
        assertEquals("0Kg", text(details, R.id.tvStock));
        assertEquals("80", text(details, R.id.tvDuePro));
        assertEquals("4", text(details, R.id.tvSbalance));
        assertEquals("0", text(details, R.id.tvObalance));
        assertEquals("0.0", text(details, R.id.tvClbalance));
    }

    /** ExpenseAll as Accounts opens it: task "due" lists the dues, task "expense" the costs. */
    @Test
    public void expenseAllListsDuesOrExpensesByTask() throws Exception {
        Screens.signedIn();
        sale("Oil", "OIL1", "4", "480", "80", "0", "Pos");
        sale("Rice", "RICE1", "2", "120", "0", "60", "Home");
        // Soap is stored with keeping (process) cost 25 and is never sold, so it can appear only
        // as an expense.
        Screens.post("a_item_process_new.php", "sopnoid", id(), "p_nameS", "Soap", "p_quantityS", "5", "p_rateS", "10",
                "p_processS", "25");

        // The task extra picks the list and also becomes the toolbar title; p_id is passed empty.
        Activity dues = Screens.open(ExpenseAll.class, new Intent().putExtra("p_id", "").putExtra("task", "due"));
        Screens.until("the dues", () -> count(dues) == 1);
        assertEquals("due", ((androidx.appcompat.widget.Toolbar) dues.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Oil", PurchaseTest.name(dues, 0));
        // The price cell of a due row holds the due amount, 80, not the sale price 480.
        assertEquals("80", ((android.widget.TextView) row(dues, 0).findViewById(R.id.tvPrice)).getText().toString());

        Activity costs = Screens.open(ExpenseAll.class, new Intent().putExtra("p_id", "").putExtra("task", "expense"));
        // Expected expenses: Rice's delivery cost 60 and Soap's process cost 25. Oil had neither,
        // so it must not appear.
        Screens.until("the expenses", () -> count(costs) == 2);
        PurchaseTest.settle();
        String shown = Screens.texts(costs);
        // Screens.texts joins the texts with newlines, so "Rice\n60\n" checks that the amount
        // directly follows the name.
        assertTrue(shown.contains("Rice\n60\n"));
        assertTrue(shown.contains("Soap\n25\n"));
        assertFalse(shown.contains("Oil\n"));
        Screens.sentOverHttps("a_get_item_all_payment_expense.php");
    }

    // ---- helpers ----

    /** Posts a sale as the sale forms do: due, delivery cost and delivery type ("Pos" or "Home"). */
    static void sale(String name, String code, String quantity, String price, String due, String delivery, String type)
            throws Exception {
        // The received amount is set to the full price, whatever the due. page_id and sopnoid both
        // carry id().
        Screens.post("a_item_sales_new.php", "sopnoid", id(), "page_id", id(), "MobileNumber", Screens.pref("MOBILE"),
                "product_ty", "sell_item", "p_nameS", name, "product_id", code, "p_procodeS", code, "p_quantityS", quantity,
                "p_priceS", price, "et_DueS", due, "et_DeliverS", delivery, "et_ReceivePrS", price, "deliveryType", type,
                "taskID", "Cash", "d_NameS", "Buyer", "d_PhoneS", "01900000001");
    }

    /** Taps an Inventory tile and returns the InventoryAll it opens once its list has that many rows. */
    static Activity tile(Activity inventory, int id, int rows) throws Exception {
        // The tile's tap is expected to start InventoryAll, which is built with Screens.next.
        Screens.tap(inventory, id);
        Activity all = Screens.next(inventory);
        assertTrue(all instanceof InventoryAll);
        Screens.until("the tile's list", () -> count(all) == rows);
        // After settle, the count is asserted a second time, so a list that grew past rows after
        // the wait still fails.
        PurchaseTest.settle();
        assertEquals(rows, count(all));
        return all;
    }

    /** The product name shown in an InventoryAll row. */
    static String product(Activity list, int position) {
        // Reads the tvProduct text of the row at that position, through PurchaseTest.row.
        return ((android.widget.TextView) row(list, position).findViewById(R.id.tvProduct)).getText().toString();
    }
}
