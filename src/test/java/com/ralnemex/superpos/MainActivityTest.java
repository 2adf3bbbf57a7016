/*
 * Starts the app as a launcher would, taking the launch intent from the package manager. It checks
 * that the app lands on MainActivity with a three-page intro pager whose Enter button leads to
 * Login.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.ralnemex.superpos.logup.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsIntroAndEnterOpensLogin() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the package's launch entry, not from a fixed class, so the
        // assertion on the next line checks what the manifest declares; the cast from
        // Class.forName is why the method suppresses unchecked warnings.
        Activity intro = Screens.open((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        assertTrue(intro instanceof MainActivity);
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.viewpager)).getAdapter().getCount());
        Screens.tap(intro, R.id.btnEnter);
        assertEquals(Login.class.getName(), Screens.once(intro).getComponent().getClassName());
    }
}
