/*
 * Drives the sign-up wizard the way a user does, from Login's register button through LogupCheck,
 * five detail steps and Logup_Password, against the backend that Screens.backend starts. The first
 * test waits for the server's reply dialog, returns to Login and then signs in with the new
 * number, checking the profile values saved on sign-in. The second test registers a number
 * directly through Screens.newUser and checks that LogupCheck refuses it with a toast and starts
 * no screen.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralnemex.superpos.logup.Login;
import com.ralnemex.superpos.logup.LogupCheck;
import com.ralnemex.superpos.logup.Logup_Password;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up through the seven wizard steps, then sign in as the new user; a taken number is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Throws ClassCastException if the id is not an EditText in that screen's layout.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the step's fields, taps Next and opens the step it starts. */
    static Activity step(Activity a, Object... idsAndTexts) throws Exception {
        // Arguments come in pairs, an Integer view id then its String text; for example
        // (R.id.etDistrict, "Dhaka", R.id.etThana, "Mirpur") fills two fields, and an odd count
        // runs past the array's end.
        for (int i = 0; i < idsAndTexts.length; i += 2) type(a, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        Screens.tap(a, R.id.btnNext);
        // Screens.next opens the started screen with the intent it was given, so the extras
        // collected by earlier steps travel on to the next step.
        return Screens.next(a);
    }

    @Test
    public void signUpThroughTheWizardThenSignIn() throws Exception {
        Screens.backend();
        // "019" plus eight zero-padded digits of nanoTime modulo 100000000 gives an eleven-digit
        // number, for example 12345678 gives "01912345678"; this prefix differs from the "017"
        // numbers that Screens.newUser registers.
        String mobile = "019" + String.format("%08d", System.nanoTime() % 100000000L);
        Login login = Screens.open(Login.class, new Intent());
        Screens.tap(login, R.id.btnregister);
        Activity check = Screens.next(login);
        assertTrue(check instanceof LogupCheck);
        type(check, R.id.etMobile, mobile);
        Screens.tap(check, R.id.btnCheck);
        // The number check runs in the background, so the main looper is run until the check
        // screen has started its next screen.
        Screens.until("the number check", () -> shadowOf(check).peekNextStartedActivity() != null);

        Activity a = Screens.next(check);
        a = step(a, R.id.etEmail, "new@mail.example");
        a = step(a, R.id.etName, "Nadia Rahman");
        // This step reuses the etName id for the company name, which reaches Logup_Password as
        // "sCompany".
        a = step(a, R.id.etProfession, "Grocer", R.id.etName, "Nadia Store");
        a = step(a, R.id.etDistrict, "Dhaka", R.id.etThana, "Mirpur");
        a = step(a, R.id.etNid, "556677", R.id.etCountry, "Bangladesh");
        Activity pw = a;
        assertTrue(pw instanceof Logup_Password);
        assertEquals("Nadia Store", pw.getIntent().getStringExtra("sCompany"));
        type(pw, R.id.etPassword, "pass77");
        type(pw, R.id.etConfirmPassword, "pass77");
        ((CheckBox) pw.findViewById(R.id.terms_conditions)).setChecked(true);
        Screens.tap(pw, R.id.btnNext);
        // The wait matches the dialog by its title, so that an earlier alert dialog cannot end the
        // wait.
        Screens.until("the server's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Response from Hisab".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(answer).getMessage().toString().contains("success"));
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the answer dialog sends the user back to Login.
        assertEquals(Login.class.getName(), shadowOf(pw).getNextStartedActivity().getComponent().getClassName());

        assertTrue(Screens.signIn(mobile, "pass77") instanceof Home);
        // These values come back from the server at sign-in, so they check what the wizard's steps
        // stored.
        assertEquals("Nadia Rahman", Screens.pref("NAME"));
        assertEquals("new@mail.example", Screens.pref("EMAIL"));
        assertEquals("Nadia Store", Screens.pref("SHOPNAME"));
        assertEquals("556677", Screens.pref("NID"));
        // Only the number check request is checked here for being sent over HTTPS.
        Screens.sentOverHttps("apreg_check.php");
    }

    @Test
    public void aRegisteredNumberDoesNotGoOn() throws Exception {
        String mobile = Screens.newUser();
        LogupCheck check = Screens.open(LogupCheck.class, new Intent());
        type(check, R.id.etMobile, mobile);
        Screens.tap(check, R.id.btnCheck);
        Screens.until("the refusal",
                () -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // A refused number must not move the wizard on to any screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
