/*
 * Exercises product creation, listing, search, details and product videos through the real
 * activities, checking results both on screen and in what the server returns from its item
 * endpoints. Every test starts signed in through signIn. fillForm types the plain fields and then
 * taps the computed fields until they show values, and save taps Ok and waits for the server's
 * reply dialog. addProduct and myProducts call the server directly through Screens.post to seed
 * rows and to read back what was stored. listOf, swipe, row and withText wait on and drive the
 * RecyclerView and its swipe-to-delete Snackbar.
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
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.product.ProductDetails;
import com.ralnemex.superpos.product.ProductDetailsAuto;
import com.ralnemex.superpos.product.ProductMy;
import com.ralnemex.superpos.product.ProductNew;
import com.ralnemex.superpos.product.ProductNewReceiver;
import com.ralnemex.superpos.product.ProductNewVideo;
import com.ralnemex.superpos.product.ProductVideo;
import com.ralnemex.superpos.product.ProductVideoDetails;
import com.ralnemex.superpos.shop.ShopDetailsAuto;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products and product videos, through the product screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Before
    public void signIn() throws Exception {
        Screens.signedIn();
    }

    @Test
    public void newProductWithColourIsStoredAndListed() throws Exception {
        ProductMy my = Screens.open(ProductMy.class, new Intent());
        // menu performs the toolbar's create action without opening the menu, and that action
        // starts ProductNew.
        menu(my, R.id.create);
        ProductNew form = (ProductNew) Screens.next(my);
        fillForm(form, "Jam");
        pickRed(form);
        save(form);

        // A fresh ProductMy is opened so its list is loaded after the save. The price in the row
        // carries a decimal point and the /- suffix.
        RecyclerView list = listOf(Screens.open(ProductMy.class, new Intent()), 1);
        String row = Screens.texts(list.getChildAt(0));
        assertTrue(row, row.contains("Jam") && row.contains("570.0/-") && row.contains("Snacks"));
        // myProducts reads the server's copy, so posType and hexColor are checked as they were
        // stored, not as they are displayed.
        JSONObject stored = myProducts().getJSONArray("report_product").getJSONObject(0);
        assertEquals("Color", stored.getString("posType"));
        assertEquals("#FF0000", stored.getString("hexColor"));
    }

    @Test
    public void aBengaliNameIsStoredAsTypedAndFoundBySearch() throws Exception {
        ProductNew form = Screens.open(ProductNew.class, new Intent());
        fillForm(form, "আমের জেলি");
        save(form);
        for (Dialog shown : ShadowDialog.getShownDialogs()) // the upload's progress dialog is closed
            assertFalse(shown.isShowing() && shown.findViewById(R.id.progressBar) != null);
        // The Bengali name must come back from the server unchanged.
        assertEquals("আমের জেলি", myProducts().getJSONArray("report_product").getJSONObject(0).getString("p_nameS"));

        // SearchResult takes the search text in the spot extra, and a single word of the name is
        // enough to match.
        Activity found = Screens.open(SearchResult.class, new Intent().putExtra("spot", "জেলি"));
        RecyclerView list = found.findViewById(R.id.recyclerHotDeal);
        // The test waits on both the adapter count and the laid-out children, so the row exists as
        // a view before its text is read.
        Screens.until("the match", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(Screens.texts(list).contains("আমের জেলি"));
    }

    @Test
    public void formWithAMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        ProductNew form = Screens.open(ProductNew.class, new Intent());
        Screens.tap(form, R.id.p_SellRate); // with nothing typed the tap computes nothing
        // The second tap is the one that would compute, and with no inputs the field still stays
        // empty.
        Screens.tap(form, R.id.p_SellRate);
        assertEquals("", ((EditText) form.findViewById(R.id.p_SellRate)).getText().toString());
        // An empty name is typed, so p_name is the field that fails validation.
        fillForm(form, "");
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(form, R.id.btn_Ok);
        assertEquals("fill it correctly", String.valueOf(((EditText) form.findViewById(R.id.p_name)).getError()));
        assertSame(before, ShadowDialog.getLatestDialog()); // no upload started: no progress dialog
        // The server holds no products for this user, so nothing was stored.
        assertEquals(0, myProducts().getJSONArray("report_product").length());
    }

    @Test
    public void sharedTextBecomesANewProduct() throws Exception {
        // The share intent is limited to this app's package, so resolution can only pick one of
        // the app's own activities.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared Tea")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager checks the manifest's intent filter, not just that
        // the class exists.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(ProductNewReceiver.class.getName(), target.activityInfo.name);
        // The resolved component is set on the intent, so the activity opens as the share would
        // open it.
        ProductNewReceiver form = Screens.open(ProductNewReceiver.class, share.setClassName(target.activityInfo.packageName,
                target.activityInfo.name));
        assertEquals("Shared Tea", ((EditText) form.findViewById(R.id.p_name)).getText().toString());
        // A null name skips typing, which keeps the shared text in p_name.
        fillForm(form, null);
        pickRed(form);
        save(form);

        RecyclerView list = listOf(Screens.open(ProductMy.class, new Intent()), 1);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("Shared Tea"));
        JSONObject stored = myProducts().getJSONArray("report_product").getJSONObject(0);
        assertEquals("the colour picked", "Color #FF0000", stored.getString("posType") + " " + stored.getString("hexColor"));
    }

    @Test
    public void productNewFromAScanFillsTheCodeAndSaves() throws Exception {
        // QROutput receives the scanned code in the tripad extra and passes it on as the new
        // product's SKU.
        Activity scan = Screens.open(QROutput.class, new Intent().putExtra("tripad", "8901234567890"));
        Screens.tap(scan, R.id.ivAddProduct);
        ProductNew form = (ProductNew) Screens.next(scan);
        assertEquals("8901234567890", ((EditText) form.findViewById(R.id.p_sku)).getText().toString());
        fillForm(form, "Scanned Soap");
        save(form);
        JSONObject stored = myProducts().getJSONArray("report_product").getJSONObject(0);
        assertEquals("Scanned Soap", stored.getString("p_nameS"));
        assertEquals("8901234567890", stored.getString("p_skuS"));
    }

    @Test
    public void myProductsSwipeUndoAndTapOpensDetails() throws Exception {
        // Two rows are seeded through the server, and the later asserts rely on Rice being listed
        // before Salt.
        addProduct("Rice", "Grain");
        addProduct("Salt", "Spice");
        ProductMy my = Screens.open(ProductMy.class, new Intent());
        RecyclerView list = listOf(my, 2);

        // Position 1 is Salt, and tapping its layer_card opens ProductDetails for that row.
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layer_card));
        Activity details = Screens.next(my);
        assertTrue(details instanceof ProductDetails);
        String shown = Screens.texts(details);
        // 10Pcs and 50/- are the quantity and the rate that addProduct stored.
        assertTrue(shown, shown.contains("Salt") && shown.contains("Spice") && shown.contains("10Pcs") && shown.contains("50/-"));
        Screens.tap(details, R.id.ivStore); // the shop's picture opens its vendor card
        assertEquals(ShopDetailsAuto.class.getName(), Screens.once(details).getComponent().getClassName());
        Screens.moreStartsASale(details);

        // Swiping row 0 removes Rice from the adapter and shows an UNDO Snackbar, which leaves
        // Salt first.
        swipe(list, 0);
        listOf(my, 1);
        assertTrue(row(list, 0).contains("Salt"));
        // withText compares without regard to case, so it finds the Snackbar action however its
        // label is capitalised.
        Screens.tap(withText(list.getRootView(), "UNDO"));
        listOf(my, 2);
        // Undo puts Rice back at its old position, ahead of Salt.
        assertTrue(row(list, 0).contains("Rice") && row(list, 1).contains("Salt"));
        swipe(list, 0);
        listOf(my, 1); // a tap after the swipe opens the row tapped
        Screens.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertTrue(Screens.texts(Screens.next(my)).contains("Salt"));
    }

    @Test
    public void productDetailsAutoShowsTheProductOfTheCode() throws Exception {
        String code = addProduct("Oil", "Cooking");
        addProduct("Flour", "Grain");
        // tvCodeS selects the product. Flour is a second row, so the screen must pick Oil by its
        // code and cannot just take the only row.
        ProductDetailsAuto details = Screens.open(ProductDetailsAuto.class,
                new Intent().putExtra("tvCodeS", code).putExtra("tvShopS", "My Shop"));
        TextView name = details.findViewById(R.id.tvPrName);
        Screens.until("the product", () -> name.getText().toString().equals("Oil"));
        Screens.sentOverHttps("a_get_item_all.php");
        String shown = Screens.texts(details);
        assertTrue(shown, shown.contains("Cooking") && shown.contains("10Pcs") && shown.contains(code));
        Screens.tap(details, R.id.tvShop); // the shop's name opens its vendor card
        Intent card = Screens.once(details);
        assertEquals(ShopDetailsAuto.class.getName(), card.getComponent().getClassName());
        // The vendor card receives the same code in its tvCodeS extra.
        assertEquals(code, card.getStringExtra("tvCodeS"));
        Screens.moreStartsASale(details);

        // An unknown code makes the details screen report the failed fetch as a toast.
        Screens.open(ProductDetailsAuto.class,
                new Intent().putExtra("tvCodeS", "NO-SUCH-CODE").putExtra("tvShopS", "My Shop"));
        Screens.until("the toast", () -> "Unable to fetch data from server".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newVideoIsListedAndItsDetailsLoadTheVideo() throws Exception {
        ProductVideo videos = Screens.open(ProductVideo.class, new Intent());
        // The list starts empty, so after saving, the new video is its only row.
        listOf(videos, 0);
        menu(videos, R.id.create);
        ProductNewVideo form = (ProductNewVideo) Screens.next(videos);
        type(form, R.id.p_name, "Cake show");
        type(form, R.id.p_category, "Bakery");
        type(form, R.id.p_price, "300");
        type(form, R.id.p_description, "How we bake");
        // Both the page URL and the separate video id are used later: the id builds the embed URL
        // and the page URL is shown as text.
        type(form, R.id.p_video_url, "https://www.facebook.com/shop/videos/123456/");
        type(form, R.id.p_video_id, "123456");
        Screens.tap(form, R.id.btnSave);
        // Saving finishes the form and starts a new list screen, which Screens.next then returns.
        Screens.until("the list reopened", () -> form.isFinishing());

        Activity reopened = Screens.next(form);
        RecyclerView list = listOf(reopened, 1);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("Cake show"));
        Screens.tap(list.getChildAt(0).findViewById(R.id.layer_card));
        Activity details = Screens.next(reopened);
        assertTrue(details instanceof ProductVideoDetails);
        // The WebView loads an embed URL built from video id 123456, not the page URL that was
        // typed.
        assertEquals("https://www.facebook.com/video/embed?video_id=123456&_rdc=1&_rdr",
                shadowOf((WebView) details.findViewById(R.id.myWebView)).getLastLoadedUrl());
        assertEquals("Bakery", ((TextView) details.findViewById(R.id.tvPrCategory)).getText().toString());
        assertEquals("https://www.facebook.com/shop/videos/123456/",
                ((TextView) details.findViewById(R.id.tvPrShortL)).getText().toString());
    }

    // ---- helpers ----

    /** Fills ProductNew's (or the receiver's) form as a user does: typed fields, the boxes, the computed fields. */
    private static void fillForm(Activity form, String name) {
        // A null name keeps whatever name the screen already holds, as with shared text.
        if (name != null) type(form, R.id.p_name, name);
        type(form, R.id.p_description, "Home made");
        type(form, R.id.p_quantity, "10");
        type(form, R.id.p_rate, "50");
        type(form, R.id.p_process, "20");
        type(form, R.id.p_profit, "5");
        type(form, R.id.p_wsProfit, "2");
        // The category is typed straight into sp_cat, and it shows up as Snacks in the list row.
        type(form, R.id.sp_cat, "Snacks");
        Screens.tap(form, R.id.porFeatur);
        Screens.tap(form, R.id.purEa); // "Each": weight 0, unit g
        // The five computed fields are filled one after another in this fixed order, each only
        // after every typed field and box above is set.
        for (int id : new int[]{R.id.p_SellRate, R.id.p_wsRate, R.id.p_wsPrice, R.id.p_price, R.id.p_discount}) compute(form, id);
    }

    /** Taps a computed field until it shows its value (the first tap on a field only focuses it). */
    private static void compute(Activity form, int id) {
        EditText field = form.findViewById(id);
        // The loop stops once text appears and tries at most three taps, so a field that never
        // computes fails the assertion instead of looping forever.
        for (int i = 0; i < 3 && field.getText().length() == 0; i++) Screens.tap(field);
        // The failure names the field by its resource entry name, for example "not computed:
        // p_discount".
        assertTrue("not computed: " + form.getResources().getResourceEntryName(id), field.getText().length() > 0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps Ok and waits for the server's reply in the "Response from Hisab" dialog. */
    private static void save(Activity form) {
        Screens.tap(form, R.id.btn_Ok);
        // The wait matches on the dialog's title, so other dialogs, such as the upload's progress
        // dialog, are passed over until the reply arrives.
        Screens.until("the reply", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && "Response from Hisab".equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        String reply = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        // The reply must contain "success", and the whole message is used as the failure text.
        assertTrue(reply, reply.contains("success"));
    }

    private static void menu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static RecyclerView listOf(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerHotDeal);
        // Both conditions are needed, because the adapter can report its rows before RecyclerView
        // has laid them out as child views.
        Screens.until(rows + " rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /** A swipe as ItemTouchHelper reports it: its callback's onSwiped for that row. */
    static void swipe(RecyclerView list, int position) throws Exception {
        // Robolectric runs animation frames (and moves the clock) within one idle by default, which would show
        // and time out the Snackbar at once; paused, frames follow the clock as a user's time passes.
        ShadowChoreographer.setPaused(true);
        // attachToRecyclerView adds ItemTouchHelper as an item decoration, which is why it is
        // fetched as the list's first decoration.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The callback is held in a private field, so reflection reads mCallback in order to call
        // onSwiped the way a real swipe would.
        java.lang.reflect.Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ((ItemTouchHelper.Callback) f.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        // The swipe counts as done only once the UNDO action is in the view tree.
        Screens.until("the snackbar", () -> withText(list.getRootView(), "UNDO") != null);
    }

    private static String row(RecyclerView list, int position) {
        // Collects all the text of the view at that adapter position.
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, ignoring case.
     * It returns null when nothing matches.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text)) return v;
        // A view that is not a ViewGroup ends the loop at once, so a leaf only tests itself.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Stores a product as ProductNew posts it; returns its code. */
    private static String addProduct(String name, String category) throws Exception {
        // Posts the fields ProductNew sends: quantity 10 at rate 50, with sell rate 57 and price
        // 570, tied to the signed-in user through sopnoid and MobileNumber.
        String reply = Screens.post("a_item_process_new.php", "p_nameS", name, "sp_catS", category, "p_descriptionS", "Fresh",
                "p_quantityS", "10", "p_rateS", "50", "p_SellRateS", "57", "p_priceS", "570", "p_skuS", "0", "hexColor", "#00FF00",
                "posType", "Color", "soldType", "Each", "encoded_string", "null", "product_ty", "process_item",
                "sopnoid", Screens.pref("USER_ID_NEW"), "MobileNumber", Screens.pref("MOBILE"));
        // The new product's code is read from the first entry of the reply's tour array.
        return new JSONObject(reply).getJSONArray("tour").getJSONObject(0).getString("p_code");
    }

    /** Ticks "Color" and picks red in the form's colour picker. */
    static void pickRed(Activity form) {
        // rtcb1 ticks the Color option, and pos_colora then opens the picker dialog.
        Screens.tap(form, R.id.rtcb1);
        Screens.tap(form, R.id.pos_colora);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Swatches are reached by position: the first child of the dialog's content view, then the
        // first view inside its second child.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        Screens.tap(((ViewGroup) swatches.getChildAt(1)).getChildAt(0)); // red
    }

    private static JSONObject myProducts() throws Exception {
        // Lists this user's process_item products as the server stores them, under report_product.
        return new JSONObject(Screens.post("a_get_item_all_process.php", "product_ty", "process_item",
                "sopnoid", Screens.pref("USER_ID_NEW"), "MobileNumber", Screens.pref("MOBILE")));
    }
}
