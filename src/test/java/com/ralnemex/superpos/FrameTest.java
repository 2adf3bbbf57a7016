/*
 * Exercises the frame from a signed-in home: every drawer item, the search dialog, the scan chain
 * through QRScanner to QROutput and its three cards, the QR of the user's own data, and the
 * settings links. Started screens are checked through Robolectric's record of started intents,
 * which is read one at a time, so tests drain it before tapping to make the next read belong to
 * that tap. Work posted to the main looper runs only when the test idles it, which is why idle
 * follows each action whose outcome is read.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralnemex.superpos.Account.Accounts;
import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.Payment.PaymentAccountDetails;
import com.ralnemex.superpos.Payment.PaymentsAll;
import com.ralnemex.superpos.Preorder.PreOrderAll;
import com.ralnemex.superpos.Setting.AboutDeveloper;
import com.ralnemex.superpos.Setting.SettingMy;
import com.ralnemex.superpos.Setting.SopnoWeb;
import com.ralnemex.superpos.Statement.StatementAll;
import com.ralnemex.superpos.User.QRMy;
import com.ralnemex.superpos.customer.Customer;
import com.ralnemex.superpos.customer.Delivery;
import com.ralnemex.superpos.customer.OrderAll;
import com.ralnemex.superpos.customer.VendorNew;
import com.ralnemex.superpos.customer.VendorPro;
import com.ralnemex.superpos.inventory.Inventory;
import com.ralnemex.superpos.inventory.Purchase;
import com.ralnemex.superpos.inventory.Sales;
import com.ralnemex.superpos.inventory.SalesNewB;
import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.product.ProductNew;
import com.ralnemex.superpos.shop.QuickSell;
import com.ralnemex.superpos.shop.ShopMy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The frame every screen shares: the drawer, search, scan, my QR and settings. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /** Picks the drawer item and returns the class name of the screen it started, or null. */
    static String pick(Activity a, int item) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Triggers the menu item as if the user picked it, then idles the main looper so work the
        // handler posts has run before the intent is read.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        // An intent without a component, such as a chooser, is reported by its action, so the
        // share item can be compared with ACTION_CHOOSER.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndSignoutSignsOut() throws Exception {
        Activity home = Screens.signedIn();
        // Drains whatever the signed-in home started, so pick reads only intents that come from
        // drawer items.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        // Signout comes last because it clears the sign-in; every item before it runs while still
        // signed in.
        Object[][] items = {{R.id.about, SettingMy.class}, {R.id.shop, ShopMy.class}, {R.id.quickSell, QuickSell.class},
                {R.id.purchase, Purchase.class}, {R.id.sales, Sales.class}, {R.id.order, OrderAll.class},
                {R.id.delivery, Delivery.class}, {R.id.payment, PaymentsAll.class}, {R.id.accounts, Accounts.class},
                {R.id.vendor, VendorPro.class}, {R.id.customer, Customer.class}, {R.id.share, Intent.ACTION_CHOOSER},
                {R.id.payoutAccount, PaymentAccountDetails.class},
                {R.id.membership, MemberShipDetails.class}, {R.id.statement, StatementAll.class},
                {R.id.preOrder, PreOrderAll.class}, {R.id.inventory, Inventory.class}, {R.id.PosSell, SalesNewB.class},
                {R.id.qr, QRMy.class}, {R.id.signout, Login.class}};
        // Ties the table to the menu: a drawer item added or removed without changing the table
        // fails here.
        assertEquals(items.length, ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().size());
        for (Object[] item : items) {
            // Screens are compared by class name and the share entry by its action string.
            String screen = item[1] instanceof Class ? ((Class<?>) item[1]).getName() : (String) item[1];
            assertEquals(screen, pick(home, (Integer) item[0]));
            if (item[1] instanceof Class && item[1] != Login.class) { // its scan button starts one scanner per tap
                @SuppressWarnings("unchecked")
                Activity a = Screens.open((Class<Activity>) item[1], new Intent());
                // Draining first leaves only the scanner intent from the tap for Screens.once to
                // check.
                while (shadowOf(a).getNextStartedActivity() != null) { }
                Screens.tap(a, R.id.fab);
                // The screen's name is the failure message, so a failing row names its screen.
                assertEquals(screen, QRScanner.class.getName(), Screens.once(a).getComponent().getClassName());
            }
        }

        // Signout must have cleared both keys, and a fresh Home then sends the user straight to
        // Login.
        assertEquals("", Screens.pref("MOBILE"));
        assertEquals("", Screens.pref("USER_ID_NEW"));
        Home again = Screens.open(Home.class, new Intent());
        assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of this type inside the dialog's window. */
    static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first in child order, the root itself included, and returns the first
        // match, or null when the tree has none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void searchListsOnlyTheMatchingItems() throws Exception {
        Activity first = Screens.signedIn();
        // Two of the three names contain tea in different case, so the match must ignore case and
        // leave out Rice.
        HomeTest.product("Green Tea", "Beverage", "12", "40", "55", "0");
        HomeTest.product("Rice 5kg", "Grocery", "3", "300", "350", "0");
        HomeTest.product("Black tea", "Beverage", "5", "30", "45", "0");
        Screens.tap(first, R.id.btIvSearch);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found by its type inside the dialog window.
        find(dialog.getWindow().getDecorView(), AutoCompleteTextView.class).setText("tea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity result = Screens.next(first);
        assertTrue(result instanceof SearchResult);
        assertEquals("tea", result.getIntent().getStringExtra("spot"));
        RecyclerView list = result.findViewById(R.id.recyclerHotDeal);
        // Waits for both the adapter count and the laid-out children, so the rows exist before
        // their text is read.
        Screens.until("the matches", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        String rows = Screens.texts(list);
        assertTrue(rows, rows.contains("Green Tea") && rows.contains("Black tea") && !rows.contains("Rice"));
    }

    @Test
    public void scanReachesQROutputWhoseCardsOpenSaleProductAndVendor() throws Exception {
        Activity home = Screens.signedIn();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        Screens.tap(home, R.id.fab);
        Intent once = Screens.once(home);
        assertEquals(QRScanner.class.getName(), once.getComponent().getClassName());
        Activity scanner = Screens.open(QRScanner.class, once);
        // QRScanner starts a scan action for a result; the test plays the scanning app by feeding
        // back a code and its format.
        Intent scan = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "8901234567890").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        shadowOf(Looper.getMainLooper()).idle();
        Activity out = Screens.next(scanner);
        assertTrue(out instanceof QROutput);
        // The scanned text reaches QROutput as the tripad extra; an unknown code shows the
        // new-item card and hides the product card.
        assertEquals("8901234567890", out.getIntent().getStringExtra("tripad"));
        assertEquals(View.VISIBLE, out.findViewById(R.id.cardNew).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.cardProduct).getVisibility());

        // Each card tap starts its screen with the scanned code prefilled: as the sale's code, the
        // product's sku, and the vendor's code via newId.
        Screens.tap(out, R.id.ivSearch);
        Activity sale = Screens.next(out);
        assertTrue(sale instanceof SalesNewB);
        assertEquals("8901234567890", HomeTest.text(sale, R.id.p_procode));
        Screens.tap(out, R.id.ivAddProduct);
        Activity product = Screens.next(out);
        assertTrue(product instanceof ProductNew);
        assertEquals("8901234567890", HomeTest.text(product, R.id.p_sku));
        Screens.tap(out, R.id.ivAddVendor);
        Activity vendor = Screens.next(out);
        assertTrue(vendor instanceof VendorNew);
        assertEquals("8901234567890", vendor.getIntent().getStringExtra("newId"));
        assertEquals("8901234567890", HomeTest.text(vendor, R.id.p_procode));

        // A product's code in the JSON that QRMy encodes is recognised: the product cards show.
        String code = "{\"qResText\":[{\"name\":\"Green Tea\",\"sopnoid\":\"PR1\",\"mobile\":\"\",\"type\":\"product\"}]}";
        QROutput known = Screens.open(QROutput.class, new Intent().putExtra("tripad", code));
        assertEquals(View.VISIBLE, known.findViewById(R.id.cardProduct).getVisibility());
        assertEquals(View.GONE, known.findViewById(R.id.cardNew).getVisibility());
    }

    @Test
    public void myQrEncodesTheUsersData() throws Exception {
        Activity home = Screens.signedIn();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.qr, 0);
        Activity qr = Screens.next(home);
        assertTrue(qr instanceof QRMy);
        // Reads the QR back from the ImageView's bitmap pixels and decodes it; PURE_BARCODE tells
        // the reader the image holds only the code, so it need not locate it.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QRView)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must be exactly this JSON built from the stored NAME, USER_ID_NEW,
        // MOBILE and TYPE, in that key order.
        assertEquals("{\"qResText\":[{\"name\":\"" + Screens.pref("NAME") + "\",\"sopnoid\":\"" + Screens.pref("USER_ID_NEW")
                + "\",\"mobile\":\"" + Screens.pref("MOBILE") + "\",\"type\":\"" + Screens.pref("TYPE") + "\"}]}", text);
    }

    @Test
    public void settingsOpenTheTextsTheDeveloperMailAndShare() throws Exception {
        Activity home = Screens.signedIn();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        Activity set = Screens.next(home);
        assertTrue(set instanceof SettingMy);
        // Each of the three texts starts SopnoWeb with its own Topics value; here the intents are
        // only read, not opened.
        for (Object[] t : new Object[][]{{R.id.tvAbout, "about"}, {R.id.tvTerms, "terms"}, {R.id.tvPrivacy, "privacy"}}) {
            Screens.tap(set, (Integer) t[0]);
            Intent i = shadowOf(set).getNextStartedActivity();
            assertEquals(SopnoWeb.class.getName(), i.getComponent().getClassName());
            assertEquals(t[1], i.getStringExtra("Topics"));
        }
        // Terms is tapped once more and this time opened, to check that the page really shows its
        // heading.
        Screens.tap(set, R.id.tvTerms);
        Activity terms = Screens.next(set);
        assertTrue(Screens.texts(terms).contains("Terms & Conditions"));
        Screens.tap(set, R.id.tvDeveloper);
        assertEquals(AboutDeveloper.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(set, R.id.tvfeedback);
        // Feedback goes through a chooser whose wrapped intent is a mailto SENDTO.
        Intent mail = shadowOf(set).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        Screens.tap(set, R.id.tvshare);
        Intent chooser = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Hisab"));
        NavigationView drawer = set.findViewById(R.id.nav_view); // the drawer's Share starts the same chooser
        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        Intent drawerShare = shadowOf(set).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Equal share texts show that both entry points send one message.
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), drawerShare.getStringExtra(Intent.EXTRA_TEXT));
    }
}
