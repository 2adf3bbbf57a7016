/*
 * Tests the vendor screens for a newly signed-in user, so every list starts empty. Some tests
 * build their data through the screens, as with VendorNew's save. Others post forms directly to
 * the backend in the shape the app's own forms use: a vendor, a purchase and a multipart voucher
 * upload. Each test then opens VendorPro or a screen started from it and uses Screens.until to
 * wait for the background loads before checking lists, totals and the intents that were started.
 * The row helper lays a RecyclerView out at phone size so that its rows exist as child views and
 * can be found by the text they show.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.Account.AcUploadActivity;
import com.ralnemex.superpos.customer.CustomerVoucherAll;
import com.ralnemex.superpos.customer.VendorDetails;
import com.ralnemex.superpos.customer.VendorNew;
import com.ralnemex.superpos.customer.VendorPro;
import com.ralnemex.superpos.customer.VendorProAll;
import com.ralnemex.superpos.customer.VendorPurchaseAll;
import com.ralnemex.superpos.customer.VendorVoucherAllP;
import com.ralnemex.superpos.inventory.PurchaseAll;
import com.ralnemex.superpos.inventory.PurchaseNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Vendors (suppliers), their purchases and vouchers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VendorsTest {

    /** VendorPro's menu "create" opens VendorNew; the saved vendor shows in VendorPro. */
    @Test
    public void newVendorFromTheMenuShowsInVendorPro() throws Exception {
        // The sign-in stores USER_ID_NEW and MOBILE, which the helpers below read to post as this
        // user.
        Screens.signedIn();
        VendorPro pro = vendorPro();
        androidx.appcompat.widget.Toolbar bar = pro.findViewById(R.id.toolbar);
        // Runs the toolbar menu item directly, as a tap on it would.
        bar.getMenu().performIdentifierAction(R.id.create, 0);
        VendorNew form = (VendorNew) Screens.next(pro);
        ((EditText) form.findViewById(R.id.d_name)).setText("Rahim Traders");
        ((EditText) form.findViewById(R.id.d_Phone)).setText("01911000001");
        ((EditText) form.findViewById(R.id.d_City)).setText("Dhaka");
        Screens.tap(form, R.id.btnSave);
        // Saving posts in the background and then starts VendorPro, so the test waits for that
        // start.
        Screens.until("the vendor saved", () -> shadowOf(form).peekNextStartedActivity() != null);
        VendorPro after = (VendorPro) Screens.next(form);
        RecyclerView list = after.findViewById(R.id.recyclerHotDeal);
        // The user is new, so exactly one vendor means the saved one.
        Screens.until("the vendor list", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(row(list, "Rahim Traders")).contains("Dhaka"));
        // tvTotalAmount on VendorPro shows the vendor count, not a money sum.
        Screens.until("the vendor count", () -> "1".contentEquals(((TextView) after.findViewById(R.id.tvTotalAmount)).getText()));
    }

    /** From a scan: QROutput hands the code to VendorNew as "newId"; a form without a name sends nothing. */
    @Test
    public void scannedCodePrefillsVendorNewAndAnEmptyNameIsRefused() throws Exception {
        Screens.signedIn();
        // The extra "tripad" is the one QRScanner fills with the scanned text.
        Intent scan = new Intent().putExtra("tripad", "VC-7788");
        QROutput qr = Screens.open(QROutput.class, scan);
        Screens.tap(qr, R.id.ivNewVen);
        VendorNew form = (VendorNew) Screens.next(qr);
        // VendorNew puts the code it was handed into p_procode.
        assertEquals("VC-7788", ((EditText) form.findViewById(R.id.p_procode)).getText().toString());
        ((EditText) form.findViewById(R.id.d_Phone)).setText("01911000002");
        Screens.tap(form, R.id.btnSave);
        // With the name left empty, saving sets an error on the name field and starts no screen.
        assertNotNull(((EditText) form.findViewById(R.id.d_name)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The server's vendor list for this user is an empty JSON array, so nothing was posted.
        assertTrue(Screens.post("a_get_vendor_all.php", "sopnoid", Screens.pref("USER_ID_NEW")).contains("\"user_query\":[]"));
    }

    /**
     * VendorPro shows the vendors and the purchase totals; VendorProAll lists them; a row opens
     * VendorDetails with that vendor's figures, whose purchases tile lists only that vendor's purchases.
     */
    @Test
    public void vendorsTotalsDetailsAndTheirPurchases() throws Exception {
        Screens.signedIn();
        // Both vendors are created by direct posts; the returned p_id values identify them in the
        // purchases below.
        String a = vendor("Karim Supply", "01911000011"), b = vendor("Noor Mills", "01911000012");
        // Vendor a gets 10 x 50 = 500 with keeping cost 5 and 2 x 150 = 300 with keeping cost 0.
        // Vendor b gets 4 x 40 = 160 with keeping cost 3.
        purchase(a, "Rice", "10", "50", "5");
        purchase(a, "Oil", "2", "150", "0");
        purchase(b, "Flour", "4", "40", "3");
        VendorPro pro = vendorPro();
        // The expected vendor count is 2, and purchases total 500 + 300 + 160 = 960.
        Screens.until("the totals", () -> "2".contentEquals(((TextView) pro.findViewById(R.id.tvTotalAmount)).getText())
                && "960".contentEquals(((TextView) pro.findViewById(R.id.tvItemPurchase)).getText()));
        // The quantity total is 10 + 2 + 4 = 16, and the keeping-cost total is 5 + 0 + 3 = 8.
        assertEquals("16", ((TextView) pro.findViewById(R.id.tvPItem)).getText().toString());
        assertEquals("8", ((TextView) pro.findViewById(R.id.tvExpense)).getText().toString());
        Screens.tap(pro, R.id.ivPAll);
        // Only the class of the started screen is checked; PurchaseAll is not opened.
        assertEquals(PurchaseAll.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(pro, R.id.tvSee);
        VendorProAll all = (VendorProAll) Screens.next(pro);
        RecyclerView list = all.findViewById(R.id.recyclerHotDeal);
        Screens.until("all vendors", () -> list.getAdapter().getItemCount() == 2);
        Screens.tap(row(list, "Karim Supply").findViewById(R.id.layer_card));
        VendorDetails details = (VendorDetails) Screens.next(all);
        String shown = Screens.texts(details);
        // Vendor a's purchases come to 500 + 300 = 800. The screen's full text is the failure
        // message, to show what was on screen instead.
        assertTrue(shown, shown.contains("Karim Supply") && shown.contains("01911000011") && shown.contains("800BDT"));

        Screens.tap(details, R.id.ivAllPurchase);
        VendorPurchaseAll bought = (VendorPurchaseAll) Screens.next(details);
        RecyclerView items = bought.findViewById(R.id.recyclerHotDeal);
        // Two rows means vendor b's purchase is left out of this vendor's list.
        Screens.until("the vendor's purchases", () -> items.getAdapter().getItemCount() == 2);
        assertNotNull(row(items, "Rice"));
        assertNotNull(row(items, "Oil"));
        // VendorDetails is still open, so its More button can be checked after the purchases
        // screen.
        Screens.moreStartsASale(details);
    }

    /**
     * VendorDetails takes a voucher photo through AcUploadActivity (stored for that vendor),
     * opens that vendor's vouchers; VendorVoucherAllP lists every vendor's; a row opens PurchaseNew.
     */
    @Test
    public void voucherPhotoIsStoredForItsVendorAndOpensAPurchase() throws Exception {
        Screens.signedIn();
        String a = vendor("Karim Supply", "01911000021"), b = vendor("Noor Mills", "01911000022");
        // Vendor b's voucher is posted directly, so after the upload through the screens there are
        // two vouchers, one for each vendor.
        upload(b, "Tue.1172025.10:00");
        VendorPro pro = vendorPro();
        RecyclerView vendors = pro.findViewById(R.id.recyclerHotDeal);
        Screens.until("the vendors", () -> vendors.getAdapter().getItemCount() == 2);
        Screens.tap(row(vendors, "Karim Supply").findViewById(R.id.layer_card));
        VendorDetails details = (VendorDetails) Screens.next(pro);

        Screens.tap(details, R.id.ivVoucher);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
        // A 160 x 120 bitmap under "data", the extra in which a camera returns its thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        // Clears earlier starts, so the wait below sees only the screen started after the result
        // arrives.
        while (shadowOf(details).getNextStartedActivity() != null) { }
        // Delivers the photo to VendorDetails' onActivityResult as if the camera had returned it.
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, photo);
        Screens.until("the upload screen", () -> shadowOf(details).peekNextStartedActivity() != null);
        AcUploadActivity upload = (AcUploadActivity) Screens.next(details);
        Screens.tap(upload, R.id.btnUpload);
        // The upload ends with an alert dialog, matched by its message.
        Screens.until("the upload", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "Image uploaded successfully"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        Screens.tap(details, R.id.ivAllVoucher);
        CustomerVoucherAll mine = (CustomerVoucherAll) Screens.next(details);
        RecyclerView own = mine.findViewById(R.id.recyclerHotDeal);
        // Only the voucher uploaded for vendor a belongs to this screen's vendor.
        Screens.until("that vendor's vouchers", () -> own.getAdapter().getItemCount() == 1);

        // VendorPro is still alive, so its voucher button opens the list of every vendor's
        // vouchers, one each.
        Screens.tap(pro, R.id.ivVoucher);
        VendorVoucherAllP every = (VendorVoucherAllP) Screens.next(pro);
        RecyclerView all = every.findViewById(R.id.recyclerHotDeal);
        Screens.until("all vouchers", () -> all.getAdapter().getItemCount() == 2);
        // Vendor b's voucher row is found by the task name it was uploaded with.
        Screens.tap(row(all, "Tue.1172025.10:00").findViewById(R.id.layer_card));
        PurchaseNew purchase = (PurchaseNew) Screens.next(every);
        // The purchase form receives the voucher's vendor and task name as its extras and shows
        // that vendor.
        assertEquals(b, purchase.getIntent().getStringExtra("vendor_id"));
        assertEquals("Tue.1172025.10:00", purchase.getIntent().getStringExtra("voucher_no"));
        assertTrue(Screens.texts(purchase).contains("Vendor: " + b));
    }

    /** VendorPro as its callers open it (p_id, task). */
    static VendorPro vendorPro() {
        // Callers always pass both extras; empty values open the plain vendor list.
        return Screens.open(VendorPro.class, new Intent().putExtra("p_id", "").putExtra("task", ""));
    }

    /** A vendor saved as VendorNew saves it; returns its vendor_id. */
    static String vendor(String name, String phone) throws Exception {
        // The vendor phone is sent both as d_PhoneS and as p_mobile.
        String reply = Screens.post("a_item_supplier_new.php", "sopnoid", Screens.pref("USER_ID_NEW"),
                "MobileNumber", Screens.pref("MOBILE"), "product_ty", "Vendor", "d_name", name, "d_PhoneS", phone,
                "p_mobile", phone, "d_CityS", "Dhaka");
        // Keeps only the value of "p_id" from the JSON reply; if the pattern does not match, the
        // whole reply is returned unchanged.
        return reply.replaceAll(".*\"p_id\":\"([^\"]*)\".*", "$1");
    }

    /** A purchase from that vendor, as the purchase form posts it (plus a keeping cost). */
    static void purchase(String vendorId, String name, String quantity, String rate, String keeping) throws Exception {
        // The price is quantity times rate, for example 10 x 50 = 500; a non-numeric quantity or
        // rate throws NumberFormatException.
        Screens.post("a_item_purchase_new.php", "sopnoid", Screens.pref("USER_ID_NEW"), "MobileNumber", Screens.pref("MOBILE"),
                "product_ty", "purchase_item", "p_nameS", name, "p_quantityS", quantity, "p_rateS", rate,
                "p_priceS", String.valueOf(Integer.parseInt(quantity) * Integer.parseInt(rate)), "p_processS", keeping,
                "vendor_id", vendorId);
    }

    /** A voucher photo for that vendor, posted as AcUploadActivity posts it (multipart, taskID "image"). */
    static void upload(String vendorId, String taskName) throws Exception {
        // The boundary must match the one named in the Content-Type header below, and no part's
        // text may contain it.
        String cut = "----vouchers", crlf = "\r\n";
        StringBuilder body = new StringBuilder();
        String[][] parts = {{"taskID", "image"}, {"taskName", taskName}, {"kSopnoid", Screens.pref("USER_ID_NEW")},
                {"kmobile", Screens.pref("MOBILE")}, {"vendor_id", vendorId}};
        // Each text field becomes its own form-data part: the boundary line, a header, a blank
        // line, then the value.
        for (String[] p : parts)
            body.append("--").append(cut).append(crlf).append("Content-Disposition: form-data; name=\"").append(p[0])
                    .append('"').append(crlf).append(crlf).append(p[1]).append(crlf);
        // The file part holds only the four bytes "JPEG", and the boundary followed by "--" closes
        // the body.
        body.append("--").append(cut).append(crlf).append("Content-Disposition: form-data; name=\"image\"; filename=\"v.jpg\"")
                .append(crlf).append(crlf).append("JPEG").append(crlf).append("--").append(cut).append("--").append(crlf);
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/apre_up_pic.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + cut);
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // The reply must contain "uploaded" for the voucher to count as stored.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("uploaded"));
    }

    /** The list's row that shows this text (the list laid out as on a phone screen). */
    static View row(RecyclerView list, String text) {
        // Measuring and laying out at 1080 x 1920 makes the RecyclerView bind its rows as child
        // views; without this it has no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only the rows that fit in the laid-out height are children, so a row below them is not
        // found and the list's texts are reported instead.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + " in:\n" + Screens.texts(list));
    }
}
