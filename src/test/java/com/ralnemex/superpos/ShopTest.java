/*
 * Drives the shop screens against the backend that Screens starts. Each test first signs in a new
 * user, because the helpers read that user's saved id and mobile number. Data is then seeded by
 * posting forms directly to the backend. The test opens a screen, waits with Screens.until for
 * background requests to fill its views, and follows each started screen with Screens.next. rows
 * and tapRow let a test reach list rows, which exist only once the list has been measured and laid
 * out.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Preorder.PreOrderAll;
import com.ralnemex.superpos.Preorder.PreOrderNew;
import com.ralnemex.superpos.Preorder.PreProduct;
import com.ralnemex.superpos.User.ProfileEdit;
import com.ralnemex.superpos.customer.OrderDetails;
import com.ralnemex.superpos.inventory.PurchaseNew;
import com.ralnemex.superpos.inventory.SalesNewAuto;
import com.ralnemex.superpos.shop.ShopDetails;
import com.ralnemex.superpos.shop.ShopDetailsAuto;
import com.ralnemex.superpos.shop.ShopMy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop hub, the shop profile and vendor card, and pre-orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /** Stores a product as ProductNew's form posts it; returns its code. */
    static String product(String name, String quantity, String rate, String sellRate) throws Exception {
        // The form carries the signed-in user's saved id and mobile number, so call this only
        // after a sign-in. Before one, both values read as empty strings.
        String reply = Screens.post("a_item_process_new.php", "sopnoid", Screens.pref("USER_ID_NEW"),
                "MobileNumber", Screens.pref("MOBILE"), "p_nameS", name, "sp_catS", "Food", "p_quantityS", quantity,
                "p_rateS", rate, "p_SellRateS", sellRate, "posType", "Color", "hexColor", "#3366CC", "product_ty", "Vendor");
        // p_code is the new product's code, taken from the reply's first status object.
        return first(reply).getString("p_code");
    }

    /** The status object of a form's reply, whichever array name the php file answers with. */
    static org.json.JSONObject first(String reply) throws Exception {
        org.json.JSONObject o = new org.json.JSONObject(reply);
        // Uses the "tour" array when the reply has one and "result" otherwise, then takes element
        // 0. If neither array is present, or it is empty, a JSONException fails the test.
        return o.getJSONArray(o.has("tour") ? "tour" : "result").getJSONObject(0);
    }

    static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerHotDeal);
        // Waits up to Screens.until's limit for exactly count rows. A new user sees only what this
        // test seeded, so the count is exact.
        Screens.until(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Measures 720 wide and up to 4000 high, then lays out. Without this the list creates no
        // view holders, and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv;
    }

    static void tapRow(RecyclerView rv, int position) {
        // Clicks the row's layer_card, the view that holds the listener, not the row itself. The
        // row at this position must be laid out by rows, or the lookup gives null.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layer_card).performClick();
    }

    @Test
    public void shopHubShowsTotalsAndProductsAndSellsOne() throws Exception {
        Screens.signedIn();
        product("Rice", "10", "50", "80");
        ShopMy shop = Screens.open(ShopMy.class, new Intent());
        RecyclerView rv = rows(shop, 1);
        assertEquals("Shop " + Screens.pref("MOBILE"), ((TextView) shop.findViewById(R.id.tvUName)).getText().toString());
        // The totals load by their own request, so the test waits for them. The expected 10 is the
        // quantity posted for Rice.
        Screens.until("totals", () -> ((TextView) shop.findViewById(R.id.tvProTotal)).getText().toString().equals("10"));
        // 800 equals the posted quantity 10 times the sell rate 80.
        assertEquals("800/-", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPrice)).getText().toString());

        tapRow(rv, 0);
        // next drains every started intent, so the tap on ivPreOrder below is the only start left
        // for the second next.
        Activity sale = Screens.next(shop);
        assertTrue(sale instanceof SalesNewAuto);
        assertEquals("Rice", ((EditText) sale.findViewById(R.id.p_name)).getText().toString());

        Screens.tap(shop, R.id.ivPreOrder);
        assertTrue(Screens.next(shop) instanceof PreOrderAll);
    }

    @Test
    public void shopProfileShowsTheUserAndItsEditShowsThere() throws Exception {
        Screens.signedIn();
        ShopDetails details = Screens.open(ShopDetails.class, new Intent());
        // Seeing the user's own mobile number shows that the profile request has finished.
        Screens.until("the shop", () -> ((TextView) details.findViewById(R.id.tvMobile)).getText().toString().equals(Screens.pref("MOBILE")));
        assertEquals("Shop " + Screens.pref("MOBILE"), ((TextView) details.findViewById(R.id.tv_Name)).getText().toString());

        ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.create, 0);
        Activity edit = Screens.next(details);
        assertTrue(edit instanceof ProfileEdit);
        // Tapping the working field opens a dialog. Its decor view is searched for the category
        // field and the save button.
        Screens.tap(edit, R.id.etRWorking);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_Category)).setText("Corner Store");
        dialog.findViewById(R.id.btnSave).performClick();
        // The save finishes on a background request, so the test polls the saved SHOPNAME
        // preference rather than the screen.
        Screens.until("the save", () -> Screens.pref("SHOPNAME").equals("Corner Store"));

        // A new ShopDetails instance shows that the name is read back from the backend, not kept
        // on the old screen.
        ShopDetails again = Screens.open(ShopDetails.class, new Intent());
        Screens.until("the new name", () -> ((TextView) again.findViewById(R.id.tv_Name)).getText().toString().equals("Corner Store"));
    }

    @Test
    public void vendorCardOfAProductCodeOrdersFromIt() throws Exception {
        Screens.signedIn();
        // The vendor has code RT-1 and opening balance 250. p_id links the purchase below to it.
        String vendor = first(Screens.post("a_item_supplier_new.php", "sopnoid", Screens.pref("USER_ID_NEW"),
                "d_name", "Rahim Traders", "d_PhoneS", "01811111111", "p_procodeS", "RT-1", "p_openB", "250")).getString("p_id");
        String reply = Screens.post("a_item_purchase_new.php", "sopnoid", Screens.pref("USER_ID_NEW"), "p_nameS", "Oil",
                "sp_catS", "Food", "p_quantityS", "5", "p_rateS", "100", "vendor_id", vendor);
        String code = first(reply).getString("p_code");

        Intent open = new Intent().putExtra("tvCodeS", code).putExtra("tvShopS", "My shop");
        ShopDetailsAuto card = Screens.open(ShopDetailsAuto.class, open);
        Screens.until("the vendor", () -> ((TextView) card.findViewById(R.id.tvName)).getText().toString().equals("Rahim Traders"));
        assertEquals("01811111111", ((TextView) card.findViewById(R.id.tvMobile)).getText().toString());
        assertEquals("0BDT", ((TextView) card.findViewById(R.id.tvSell)).getText().toString()); // the vendor's balances
        assertEquals("250BDT", ((TextView) card.findViewById(R.id.tvObalance)).getText().toString());
        // 500 equals the purchase of 5 at 100 posted above, and 250 is the posted opening balance.
        assertEquals("500BDT", ((TextView) card.findViewById(R.id.tvSbalance)).getText().toString());
        assertTrue(Screens.texts(card).contains("RT-1")); // the vendor's code is shown

        card.findViewById(R.id.btnMore).performClick();
        Activity purchase = Screens.next(card);
        assertTrue(purchase instanceof PurchaseNew);
        // More passes the vendor's code RT-1 as dealId, not the product code the card was opened
        // with.
        assertEquals("RT-1", purchase.getIntent().getStringExtra("dealId"));
    }

    @Test
    public void preOrderFromAPreOrderProductShowsInPreOrders() throws Exception {
        Screens.signedIn();
        product("Mango", "20", "40", "60");
        PreProduct products = Screens.open(PreProduct.class, new Intent());
        // PreProduct lists the one product this user has, so row 0 is Mango.
        tapRow(rows(products, 1), 0);
        Activity form = Screens.next(products);
        assertTrue(form instanceof PreOrderNew);

        Screens.tap(form, R.id.btn_Ok);
        // Without a delivery choice, Ok sets an error on del_home and sends nothing, so no payment
        // dialog opens yet.
        assertTrue(((TextView) form.findViewById(R.id.del_home)).getError() != null); // no delivery chosen: nothing sent

        Screens.tap(form, R.id.del_home);
        for (int[] f : new int[][] {{R.id.d_City}, {R.id.d_Thana}, {R.id.d_Address}, {R.id.d_Name}, {R.id.d_Email}})
            ((EditText) form.findViewById(f[0])).setText("x@y.example");
        ((EditText) form.findViewById(R.id.d_Phone)).setText("01922222222");
        ((EditText) form.findViewById(R.id.p_quantity)).setText("2");
        ((EditText) form.findViewById(R.id.p_price)).setText("120");
        // The unit chosen here shows later as the "Each" in the quantity text "2Each".
        Screens.tap(form, R.id.purEa); // sold by "Each"
        Screens.tap(form, R.id.btn_Ok);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // COD, then 200 of 253 in cash
        pay.findViewById(R.id.del_cod).performClick();
        pay.findViewById(R.id.del_pos).performClick();
        ((EditText) pay.findViewById(R.id.et_ReceivePr)).setText("200");
        // Confirming posts the pre-order with 200 received, which leaves the rest as due.
        pay.findViewById(R.id.btnConfirm).performClick();

        PreOrderAll orders = Screens.open(PreOrderAll.class, new Intent());
        RecyclerView rv = rows(orders, 1);
        Screens.sentOverHttps("a_get_item_all_order.php");
        // The due amount 53.0 is the 253 total minus the 200 received in cash.
        assertEquals("the rest is due", "53.0", SalesTest.rows("a_get_item_all_payment_expense.php", "user_query",
                Screens.pref("MOBILE"), "task", "due").getJSONObject(0).getString("p_priceS"));
        assertEquals("Mango", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals("2Each", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvQuantity)).getText().toString());
        tapRow(rv, 0);
        assertTrue(Screens.next(orders) instanceof OrderDetails);
    }
}
