/*
 * Checks the profile screens against the saved preferences and against the server's sign-in reply.
 * The profile must show what is saved, address edits and picture uploads must reach both places,
 * and a password change must force a new sign-in. finger builds multi-pointer MotionEvents to
 * pinch and drag the zoomable picture. signInReply asks the sign-in endpoint directly for a user's
 * row, so each test can confirm what the server stored. png produces a small real PNG that the
 * content resolver serves as the picked image.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralnemex.superpos.Account.AcUploadActivity;
import com.ralnemex.superpos.User.ProfileEdit;
import com.ralnemex.superpos.User.ProfileMy;
import com.ralnemex.superpos.logup.Login;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screens, picture uploads and password changes against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void profileShowsTheSavedProfileAndItsPictureOpensZoomable() throws Exception {
        Activity home = Screens.signedIn();
        Screens.tap(home, R.id.ivProfileH);
        Activity profile = Screens.next(home);
        assertTrue(profile instanceof ProfileMy);
        String shown = Screens.texts(profile);
        // Each saved key must be non-empty and appear on screen, so an empty value cannot pass by
        // matching trivially.
        for (String key : new String[]{"NAME", "MOBILE", "EMAIL", "USER_ID_NEW", "SHOPNAME", "PROFESSION", "CITY", "THANA", "NID", "NATIONALITY"})
            assertTrue(key, !Screens.pref(key).isEmpty() && shown.contains(Screens.pref(key)));

        Screens.tap(profile, R.id.ivProfile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TouchImageView picture = dialog.findViewById(R.id.my_image);
        // The picture loads after the dialog shows, so the test waits until the TouchImageView has
        // a drawable.
        Screens.until("the picture from the stand-in", () -> picture.getDrawable() != null);

        // a pinch zooms in; then a one-finger drag moves the zoomed picture by as much as the finger
        int second = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        finger(picture, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands at 120,120, which is 20 pixels along each axis from the first
        // finger.
        finger(picture, MotionEvent.ACTION_POINTER_DOWN | (1 << second), 100, 100, 120, 120);
        // The second finger moves out to 140, 180, 220, 260 and 300 on both axes while the first
        // finger stays at 100,100, widening the span and zooming in.
        for (int d = 140; d <= 300; d += 40) finger(picture, MotionEvent.ACTION_MOVE, 100, 100, d, d);
        // Lifting pointer 1 leaves one finger at 100,100, and the next move drags that finger.
        finger(picture, MotionEvent.ACTION_POINTER_UP | (1 << second), 100, 100, 300, 300);
        float[] zoomed = new float[9], dragged = new float[9];
        picture.getImageMatrix().getValues(zoomed);
        assertTrue("zoomed", zoomed[Matrix.MSCALE_X] > 1f);
        // Moving the remaining finger from 100,100 to 150,130 is a drag of +50 in x and +30 in y.
        finger(picture, MotionEvent.ACTION_MOVE, 150, 130);
        finger(picture, MotionEvent.ACTION_UP, 150, 130);
        picture.getImageMatrix().getValues(dragged);
        // The translation must grow by exactly the finger's travel, within a tolerance of 0.01.
        assertEquals(zoomed[Matrix.MTRANS_X] + 50, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(zoomed[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01f);
    }

    /** A touch event with one finger per x, y pair. */
    private static void finger(View v, int action, float... xy) {
        // Each x, y pair in xy becomes one pointer; four values, for example, make two pointers
        // with ids 0 and 1.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Pressure and size are 1, there is no meta or button state, and the source is the
        // touchscreen. The event is dispatched straight to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void editedAddressIsStoredOnTheServerAndInTheSavedProfile() throws Exception {
        Screens.signedIn();
        String mobile = Screens.pref("MOBILE");
        ProfileMy profile = Screens.open(ProfileMy.class, new Intent());
        Screens.tap(profile, R.id.btnEdit);
        Activity edit = Screens.next(profile);
        Screens.tap(edit, R.id.etRAddress);
        // Tapping the address field opens the address editor as a dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_City)).setText("Chittagong");
        ((EditText) form.findViewById(R.id.et_Thana)).setText("Halishahar");
        ((EditText) form.findViewById(R.id.et_Address)).setText("12 Port Road");
        Screens.tap(form.findViewById(R.id.btnSave));

        // Once the saved address appears, the server call has returned and the preferences have
        // been written.
        Screens.until("the saved address", () -> Screens.pref("address").equals("12 Port Road"));
        assertEquals("Chittagong", Screens.pref("CITY"));
        assertEquals("Halishahar", Screens.pref("THANA"));
        assertEquals("Profile updated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Signing in again reads the server's stored row, where city, thana and address sit under
        // userDistrict, userLocation and userAddress.
        JSONObject again = signInReply(mobile, "secret1");
        assertEquals("Chittagong", again.getString("userDistrict"));
        assertEquals("Halishahar", again.getString("userLocation"));
        assertEquals("12 Port Road", again.getString("userAddress"));
        Screens.sentOverHttps("ap_up_prodata.php");
    }

    @Test
    public void pickedPicturesAreUploadedAndSavedUnderTheirOwnKeys() throws Exception {
        Screens.signedIn();
        // Any content URI works here, because the content resolver is told to serve the PNG bytes
        // for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = png();
        // buttons and keys are parallel arrays: each pick button saves its upload URL under the
        // key at the same index.
        int[] buttons = {R.id.pickPhoto, R.id.pickPhotoCover, R.id.pickPhotoFnid, R.id.pickPhotoBnid};
        String[] keys = {"PIMAGE", "COVERIMAGE", "FNIDI", "BNIDI"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh ProfileEdit is opened for each picture, and the stream supplier is
            // registered on its resolver before the pick.
            ProfileEdit edit = Screens.open(ProfileEdit.class, new Intent());
            shadowOf(edit.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
            Screens.tap(edit, buttons[i]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // from the gallery
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The picked URI is returned as the activity result, after which ProfileEdit starts
            // AcUploadActivity.
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

            Activity upload = Screens.next(edit);
            assertTrue(upload instanceof AcUploadActivity);
            String before = Screens.pref(keys[i]), key = keys[i];
            if (i == 0) { // the picture is gone when Upload is tapped: the failure shows, and a retry goes through
                // Renaming the file at filePath away makes the first upload fail, and renaming it
                // back lets the retry go through.
                File file = new File(upload.getIntent().getStringExtra("filePath")), kept = new File(file + ".kept");
                assertTrue(file.renameTo(kept));
                Screens.tap(upload, R.id.btnUpload);
                Screens.until("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("FileNotFoundException"));
                assertTrue(kept.renameTo(file));
            }
            Screens.tap(upload, R.id.btnUpload);
            // A change in the key's saved value marks the upload as done; key is a separate
            // variable so the lambda can capture it.
            Screens.until(key, () -> !Screens.pref(key).equals(before));
            assertTrue(Screens.pref(key).startsWith("https://api.example/admin/uploads/"));
        }
        JSONObject user = signInReply(Screens.pref("MOBILE"), "secret1");
        // The server's user row holds the same URLs that were saved locally.
        assertEquals(Screens.pref("PIMAGE"), user.getString("userimage"));
        assertEquals(Screens.pref("COVERIMAGE"), user.getString("uImageCover"));
        assertEquals(Screens.pref("FNIDI"), user.getString("uFnid"));
        assertEquals(Screens.pref("BNIDI"), user.getString("uBnid"));
        ProfileMy profile = Screens.open(ProfileMy.class, new Intent()); // the NID pictures show the uploads
        for (int nid : new int[]{R.id.ivFnid, R.id.ivBnid}) {
            Screens.tap(profile, nid);
            TouchImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.my_image);
            // The drawable must not be created from ic_user, which shows that the uploaded picture
            // replaced the placeholder.
            Screens.until("the uploaded NID picture, not the placeholder", () -> shown.getDrawable() != null
                    && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.ic_user);
        }
    }

    @Test
    public void passwordChangedFromProfileOrFromEditAsksForANewSignIn() throws Exception {
        // A newly registered user is used, and its password is changed twice in this test.
        String mobile = Screens.newUser();
        Screens.signIn(mobile, "secret1");
        ProfileMy profile = Screens.open(ProfileMy.class, new Intent());
        changePassword(profile, "secret2");
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
        // The cleared preference reads as the empty string.
        assertEquals("the saved profile is cleared", "", Screens.pref("MOBILE"));
        assertNotNull(signInReply(mobile, "secret2"));
        // The old password is refused, so resultP is empty and signInReply returns null.
        assertNull(signInReply(mobile, "secret1"));

        // Signing in with the new password restores the saved profile, and the second change is
        // then made from ProfileEdit.
        Screens.signIn(mobile, "secret2");
        changePassword(Screens.open(ProfileEdit.class, new Intent()), "secret3");
        assertNotNull(signInReply(mobile, "secret3"));
        assertNull(signInReply(mobile, "secret2"));
        Screens.sentOverHttps("aUpdateUserPrass.php");
    }

    /** Taps the screen's Change Password button, types the new one, taps Change and waits for Login. */
    private static void changePassword(Activity screen, String newPassword) {
        Screens.tap(screen, R.id.btnChangePass);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password box is found as the first AutoCompleteTextView in the dialog's view tree.
        find(dialog.getWindow().getDecorView()).setText(newPassword);
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The change counts as done when the screen starts Login.
        Screens.until("the new sign-in", () -> {
            Intent started = shadowOf(screen).peekNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(Login.class.getName());
        });
    }

    private static AutoCompleteTextView find(View v) {
        // Depth-first search that returns null when the tree holds no AutoCompleteTextView.
        if (v instanceof AutoCompleteTextView) return (AutoCompleteTextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AutoCompleteTextView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The stand-in's sign-in reply for these credentials: the user's row, or null when refused. */
    private static JSONObject signInReply(String mobile, String password) throws Exception {
        JSONObject reply = new JSONObject(Screens.post("getuserdetailsAdvt_New.php", "MobileNumber", mobile, "Password", password));
        // An empty resultP means the credentials were refused.
        return reply.getJSONArray("resultP").length() == 0 ? null : reply.getJSONArray("resultP").getJSONObject(0);
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 RGB image encoded as PNG gives the pick real, decodable bytes.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
