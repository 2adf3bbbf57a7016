/*
 * Robolectric tests that drive the purchase screens by real taps and read back what they show,
 * seeding data by posting straight to the server endpoints under the signed-in user's id. Each
 * test signs in through Screens, posts purchases or a vendor, then walks from home through
 * Purchase, PurchaseAll, the vendor vouchers, PurchaseNew and Inventory, asserting list counts,
 * totals and intent extras. All list helpers read R.id.recyclerHotDeal, and because rows arrive on
 * a background thread, every read goes through settle() or a Screens.until poll. undo() pauses the
 * Choreographer and does not unpause it.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.customer.VendorVoucherAllP;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.PurchaseAll;
import com.ralnemex.superpos.inventory.PurchaseNew;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The purchase screens and recording a purchase, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** Purchase lists the newest 10 purchases and the totals; PurchaseAll all of them; swipe and Undo. */
    @Test
    public void purchaseShowsTenAndTotalsPurchaseAllListsAllSwipeAndUndo() throws Exception {
        Activity home = Screens.signedIn();
        // Each purchase is quantity 1 at rate i, so its price is i and the twelve prices sum to 1
        // + 2 + ... + 12 = 78.
        for (int i = 1; i <= 12; i++) purchase("Item " + i, "", "1", String.valueOf(i));

        Screens.tap(home, R.id.ivPurchase);
        Activity purchase = Screens.next(home);
        assertTrue(purchase instanceof Purchase);
        // Only ten rows show, yet the total is 78, the sum over all twelve purchases, so the total
        // is not limited to the listed rows.
        Screens.until("10 purchases, total 78", () -> count(purchase) == 10 && shows(purchase, R.id.tvTotalAmount, "78"));
        // tvPItem sums quantities: twelve purchases of 1 give 12, as the voucher test confirms
        // with a single purchase of 5.
        assertEquals("12", text(purchase, R.id.tvPItem));
        assertEquals("Item 12", name(purchase, 0)); // newest first

        Screens.tap(purchase, R.id.ivPAll);
        Activity all = Screens.next(purchase);
        assertTrue(all instanceof PurchaseAll);
        Screens.until("all purchases", () -> count(all) == 12);
        // Position 11 is the last of twelve, so the oldest purchase sits at the bottom.
        assertEquals("Item 1", name(all, 11));

        // Swiping the top row removes Item 12, and the UNDO button must be caught before its
        // Snackbar times out.
        swipe(list(all), 0);
        View undo = undo(all);
        assertNotNull("no UNDO", undo);
        // The row goes at once, so the count drops and Item 11 moves up to position 0.
        assertEquals(11, count(all));
        assertEquals("Item 11", name(all, 0));
        // Tapping the new top row must open Item 11, which shows the positions were renumbered
        // after the removal.
        Screens.tap(list(all).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layer_card));
        assertEquals("a tap after the swipe opens the row tapped", "Item 11", Screens.once(all).getStringExtra("tvPrNameS"));
        Screens.tap(undo);
        // Lets Undo's reinsertion and its animation finish before the rows are counted.
        settle();
        assertEquals(12, count(all));
        // Undo puts Item 12 back at the top rather than appending it, and Item 11 returns to
        // position 1.
        assertEquals("Item 12", name(all, 0));
        assertEquals("Item 11", name(all, 1));
    }

    /** A vendor voucher opens PurchaseNew; the saved purchase shows in Purchase, its totals and the stock. */
    @Test
    public void purchaseFromAVoucherShowsInPurchaseAndInStock() throws Exception {
        Activity home = Screens.signedIn();
        // The vendor's id is p_id of the first object in the reply's "result" array; it later
        // comes back as the vendor_id extra.
        String vendor = new org.json.JSONObject(Screens.post("a_item_supplier_new.php", "sopnoid", id(),
                "d_name", "Rahim Traders", "d_PhoneS", "01800000001", "p_procodeS", "RT-1"))
                .getJSONArray("result").getJSONObject(0).getString("p_id");
        // Uploads one voucher numbered V-77, so the voucher list below has exactly one row.
        voucherPhoto(vendor, "V-77");

        Screens.tap(home, R.id.ivPurchase);
        Activity purchase = Screens.next(home);
        Screens.tap(purchase, R.id.ivVoucher);
        Activity vouchers = Screens.next(purchase);
        assertTrue(vouchers instanceof VendorVoucherAllP);
        Screens.until("the voucher", () -> count(vouchers) == 1);
        Screens.tap(row(vouchers, 0).findViewById(R.id.layer_card));
        Activity form = Screens.next(vouchers);
        assertTrue(form instanceof PurchaseNew);
        // The voucher row hands its vendor on to PurchaseNew, and the voucher number reaches the
        // form's info text.
        assertEquals(vendor, form.getIntent().getStringExtra("vendor_id"));
        assertTrue(text(form, R.id.tvVoucherInfo).contains("Voucher: V-77"));

        type(form, R.id.p_name, "Sugar");
        type(form, R.id.p_quantity, "5");
        type(form, R.id.p_rate, "40");
        Screens.tap(form, R.id.btnSave);
        // A save counts as done once PurchaseNew starts another screen; peeking leaves that intent
        // for Screens.next to take.
        Screens.until("the saved purchase", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("Successfully save", ShadowToast.getTextOfLatestToast());
        Activity after = Screens.next(form);
        assertTrue(after instanceof Purchase);
        // One purchase of 5 at 40 gives the total 5 × 40 = 200.
        Screens.until("the purchase, total 200", () -> count(after) == 1 && shows(after, R.id.tvTotalAmount, "200"));
        assertEquals("Sugar", name(after, 0));
        assertEquals("5", text(after, R.id.tvPItem));

        Screens.tap(after, R.id.ivInventory);
        Activity inventory = Screens.next(after);
        assertTrue(inventory instanceof Inventory);
        // The purchase alone makes the product's stock, so Inventory has one row with 5 remaining.
        Screens.until("stock 5", () -> count(inventory) == 1 && shows(inventory, R.id.tvRemainItem, "5"));
        assertEquals("Sugar", InventoryTest.product(inventory, 0));
    }

    /**
     * PurchaseNew: no name -> error and nothing sent; a reply other than success is shown; from a
     * vendor card (dealId = the vendor's code) it restocks the product so named, under that vendor.
     */
    @Test
    public void purchaseNewChecksTheFormAndRestocksByDealId() throws Exception {
        Screens.signedIn();
        // Stock starts at 3 Flour, so a later purchase of 2 should bring it to 5 in the same row.
        purchase("Flour", "FL-1", "3", "60");
        String vendor = new org.json.JSONObject(Screens.post("a_item_supplier_new.php", "sopnoid", id(),
                "d_name", "Rahim Traders", "p_procodeS", "RT-1")).getJSONArray("result").getJSONObject(0).getString("p_id");

        // dealId RT-1 matches the vendor's p_procodeS, which ties this form to that vendor.
        PurchaseNew form = Screens.open(PurchaseNew.class, new Intent().putExtra("dealId", "RT-1"));
        type(form, R.id.p_quantity, "2");
        type(form, R.id.p_rate, "65");
        Screens.tap(form, R.id.btnSave);
        // With no name the error is set on p_name at once, before anything is posted.
        assertNotNull(((EditText) form.findViewById(R.id.p_name)).getError());

        type(form, R.id.p_name, "Flour");
        // A quantity of 0 passes the name check but is refused with a toast, and no screen starts.
        type(form, R.id.p_quantity, "0");
        Screens.tap(form, R.id.btnSave);
        Screens.until("the refusal", () -> "Quantity is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(form).peekNextStartedActivity());

        type(form, R.id.p_quantity, "2");
        Screens.tap(form, R.id.btnSave);
        Screens.until("the saved purchase", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity inventory = Screens.open(Inventory.class, new Intent());
        // One row with stock 3 + 2 = 5 shows that the product was restocked, not added a second
        // time.
        Screens.until("one product, stock 5", () -> count(inventory) == 1 && shows(inventory, R.id.tvRemainItem, "5"));
        // The vendor's item list naming Flour shows that the restock was stored under that vendor.
        assertTrue(Screens.post("a_get_item_all_vendor.php", "sopnoid", id(), "vendor_id", vendor).contains("Flour"));
    }

    // ---- helpers ----

    static String id() {
        // The signed-in user's id, read from preferences; purchase() sends it as both sopnoid and
        // page_id.
        return Screens.pref("USER_ID_NEW");
    }

    /** Posts a purchase as PurchaseNew does. */
    static String purchase(String name, String code, String quantity, String rate) throws Exception {
        // p_priceS is quantity × rate as integers, e.g. "3" and "60" give "180"; a non-integer
        // quantity or rate makes parseInt throw NumberFormatException.
        return Screens.post("a_item_purchase_new.php", "sopnoid", id(), "page_id", id(), "MobileNumber", Screens.pref("MOBILE"),
                "product_ty", "purchase_item", "p_nameS", name, "p_procodeS", code, "p_quantityS", quantity, "p_rateS", rate,
                "p_priceS", String.valueOf(Integer.parseInt(quantity) * Integer.parseInt(rate)));
    }

    /** A voucher photo for a vendor, posted as the voucher upload does (multipart "image", taskID "image"). */
    static void voucherPhoto(String vendor, String voucherNo) throws Exception {
        // The nanoTime suffix gives each upload its own boundary string.
        String b = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"sopnoid", id(), "MobileNumber", Screens.pref("MOBILE"), "taskID", "image", "taskName", voucherNo,
                "vendor_id", vendor};
        // fields holds name, value pairs, so it steps by 2 and each pair becomes one form-data
        // part.
        for (int i = 0; i < fields.length; i += 2)
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1]
                    + "\r\n").getBytes(StandardCharsets.UTF_8));
        // The file part is named "image" with a .jpg filename and a JPEG content type.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"v.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        // A four-byte body serves as the file contents.
        body.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The boundary followed by "--" closes the multipart body.
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("https://pos.backend.example/apre_up_pic.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        // try-with-resources closes the request stream before the reply is read.
        try (OutputStream out = c.getOutputStream()) { out.write(body.toByteArray()); }
        // The upload succeeds only if the reply text contains "uploaded"; an HTTP error status
        // makes getInputStream throw instead.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("uploaded"));
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerHotDeal);
    }

    static int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** The row view at a position, once the list shows it (the rows arrive on a background thread). */
    static View row(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so layout runs
        // first and then the holder is polled for.
        settle();
        Screens.until("row " + position, () -> list(a).findViewHolderForAdapterPosition(position) != null);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tvName)).getText().toString();
    }

    static boolean shows(Activity a, int id, String expected) {
        return expected.equals(text(a, id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Lets layout passes and animations run. */
    static void settle() {
        // Advances the main looper's clock by 2 seconds, running every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger swipe across a row, left to right. */
    static void swipe(RecyclerView rv, int position) {
        settle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // Touches at the row's vertical centre, and the drag spans the list's full width.
        float y = row.getTop() + row.getHeight() / 2f, w = rv.getWidth();
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Ten moves 20 ms apart, each a tenth of the width further on; with a width of 480 the x
        // values are 53, 101, ... 485.
        for (int k = 1; k <= 10; k++)
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, 5 + w * k / 10f, y, 0));
        // The finger lifts 20 ms after the last move, at x = 5 + width.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 5 + w, y, 0));
    }

    /**
     * The Snackbar's UNDO button once it is on screen (it times out after about 3 s). With the
     * Choreographer paused, frames wait for the clock instead of moving it on, so the Snackbar
     * stays for its real time.
     */
    static View undo(Activity a) {
        // Stays paused for the rest of the test, since it is not reset here.
        ShadowChoreographer.setPaused(true);
        View u = null;
        // Polls at most 200 times, 10 ms apart, which is 2 s of clock and less than the Snackbar's
        // timeout; it returns null if UNDO never shows.
        for (int i = 0; i < 200 && (u = find(a.getWindow().getDecorView(), "UNDO")) == null; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return u;
    }

    static View find(View v, String text) {
        // contentEquals compares the text as a CharSequence, and isShown needs every ancestor to
        // be visible, so a hidden TextView with the same text is skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match wins.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
