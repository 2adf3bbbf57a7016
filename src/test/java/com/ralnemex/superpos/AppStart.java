package com.ralnemex.superpos;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): brings up the stand-in backend, looks up the launcher activity from the
 * manifest's MAIN/LAUNCHER filter, launches it as Android would and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Screens.backend();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Screens.open((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        System.out.println("Started " + shown.getClass().getName() + "; the screen shows:\n" + Screens.texts(shown));
    }
}
