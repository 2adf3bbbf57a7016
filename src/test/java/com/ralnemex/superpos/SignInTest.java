/*
 * Tests sign-in through the Login screen, using a newly registered user in each test. The first
 * test checks that Home opens, that the profile is saved to preferences, and that the details
 * request went over HTTPS. The second test checks the error paths. An empty id sets a field error,
 * and a wrong password shows a toast and starts nothing. That stays true on the same Login
 * instance even after a successful sign-in.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralnemex.superpos.logup.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in through Login against the stand-in, and the error paths that Login checks. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInOpensHomeAndSavesTheProfile() throws Exception {
        String mobile = Screens.newUser();
        assertTrue(Screens.signIn(mobile, "secret1") instanceof Home);
        assertEquals(mobile, Screens.pref("MOBILE"));
        assertEquals("Test User " + mobile, Screens.pref("NAME"));
        assertTrue(Screens.pref("USER_ID_NEW").startsWith(mobile));
        Screens.sentOverHttps("getuserdetailsAdvt_New.php");
    }

    @Test
    public void emptyFieldOrWrongPasswordDoesNotSignIn() throws Exception {
        String mobile = Screens.newUser();
        Login login = Screens.open(Login.class, new Intent());
        Screens.tap(login, R.id.btnlogin);
        // The empty id is caught on the screen itself, before any request.
        assertNotNull(((EditText) login.findViewById(R.id.etid)).getError());

        ((EditText) login.findViewById(R.id.etid)).setText(mobile);
        ((EditText) login.findViewById(R.id.etpassword)).setText("wrong");
        Screens.tap(login, R.id.btnlogin);
        // The refusal arrives from a background request, so the test polls for the toast.
        Screens.until("the refusal", () -> "Something is Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // back on the same screen after a sign-in, a wrong password still opens nothing
        ((EditText) login.findViewById(R.id.etpassword)).setText("secret1");
        Screens.tap(login, R.id.btnlogin);
        // peek leaves the intent queued, and the get below consumes it. Later null checks then see
        // only newer starts.
        Screens.until("Home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Clears the first refusal's toast, so the wait below matches only the new one.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.etpassword)).setText("wrong");
        Screens.tap(login, R.id.btnlogin);
        Screens.until("the refusal", () -> "Something is Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
