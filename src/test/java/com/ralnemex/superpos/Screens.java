package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import android.widget.EditText;

import com.ralnemex.superpos.logup.Login;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: starts the stand-in backend (stubs/) once per run, and drives the app's screens. */
public class Screens {
    static synchronized void backend() throws Exception {
        // each test starts as a fresh app process does, in the device's locale (Login switches the
        // process to Bengali, and the JVM keeps that from one test to the next)
        java.util.Locale.setDefault(java.util.Locale.US);
        try (Socket s = new Socket("127.0.0.1", 443)) {
            return; // already up in this run
        } catch (java.io.IOException notYet) {
        }
        File[] sources = new File("stubs").listFiles((d, n) -> n.endsWith(".java"));
        String[] javac = new String[sources.length + 3];
        javac[0] = System.getProperty("java.home") + "/bin/javac";
        javac[1] = "-d";
        javac[2] = "target/stubs";
        for (int i = 0; i < sources.length; i++) javac[i + 3] = sources[i].getPath();
        if (new ProcessBuilder(javac).inheritIO().start().waitFor() != 0) fail("stubs/ did not compile");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/stubs", "Backend",
                "target/test-pki").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
        for (String line; !"READY".equals(line = out.readLine()); ) {
            if (line == null) fail("stand-in backend did not start");
            System.out.println("backend: " + line);
        }
        new Thread(() -> { // what the stand-in reports goes to target/backend.log
            try (java.io.PrintWriter log = new java.io.PrintWriter(new java.io.FileWriter("target/backend.log"), true)) {
                for (String line; (line = out.readLine()) != null; ) log.println(line);
            } catch (Exception ignored) { }
        }).start();
    }

    /** Posts a form to the stand-in as the app does (by php file name) and returns the reply. */
    static String post(String php, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://pos.backend.example/" + php).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(form.toString().getBytes(StandardCharsets.UTF_8)); }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Fails if the app posted a form to any of these php files over plain HTTP, not HTTPS. */
    static void sentOverHttps(String... php) throws Exception {
        String plain = new org.json.JSONObject(post("__plain")).getJSONArray("plain").toString();
        for (String name : php) assertFalse(name + " went over plain HTTP", plain.contains("\"" + name + "\""));
    }

    /** A new registered user's mobile number (password "secret1"). */
    static String newUser() throws Exception {
        backend();
        String mobile, reply;
        do { // a number nobody in this run registered yet
            mobile = "017" + String.format("%08d", java.util.concurrent.ThreadLocalRandom.current().nextInt(100000000));
            reply = post("apreg_new.php", "MobileNumber", mobile, "userPass", "secret1", "ConfirmPass", "secret1",
                "fullName", "Test User " + mobile, "email", mobile + "@mail.example", "companyname", "Shop " + mobile,
                "profession", "Trader", "kgender", "Male", "Location", "Dhaka", "thana", "Mirpur", "nationality", "BD", "nid", "123");
        } while (!reply.contains("success"));
        return mobile;
    }

    /** Signs in through the Login screen and returns the screen it opens (Home). */
    static Activity signIn(String mobile, String password) throws Exception {
        Login login = open(Login.class, new Intent());
        ((EditText) login.findViewById(R.id.etid)).setText(mobile);
        ((EditText) login.findViewById(R.id.etpassword)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) { } // screens started before this sign-in
        tap(login, R.id.btnlogin);
        until("sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** A new user, signed in: the Home screen. */
    static Activity signedIn() throws Exception {
        return signIn(newUser(), "secret1");
    }

    /** The signed-in user's saved profile value. */
    static String pref(String key) {
        return Preferences.readString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Runs the main looper until the condition holds (background requests finish on their own threads). */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            SystemClock.sleep(50); // the looper's clock
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); } // real time for the requests
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent started = null, later; // Robolectric hands the newest start first
        while ((later = shadowOf(from).getNextStartedActivity()) != null)
            if (started == null && later.getComponent() != null) started = later;
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), started);
        return open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** The one screen that the given one started; fails if it started more than one. */
    static Intent once(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), started);
        assertNull("a second screen started from " + from.getClass().getSimpleName(), shadowOf(from).getNextStartedActivity());
        return started;
    }

    /** A details screen's "More" button starts a new sale (SalesNew) for the code that the screen shows. */
    static void moreStartsASale(Activity details) {
        tap(details, R.id.btnMore);
        Intent sale = once(details);
        assertEquals(com.ralnemex.superpos.inventory.SalesNew.class.getName(), sale.getComponent().getClassName());
        assertNotNull(sale.getStringExtra("dealId"));
        assertEquals(details.getIntent().getStringExtra("tvCodeS"), sale.getStringExtra("dealId"));
    }

    /** A tap as a user makes it: a click, or touch down and up where the screen listens to touches. */
    static void tap(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The texts that the screen shows, one per line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
