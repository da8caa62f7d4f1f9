/*
 * Gives every test a server of its own. It is started before the test on a free port, the app's
 * API_URL and baseUrl point at it, and it is stopped after. The helpers drive Robolectric's main
 * looper, where replies land, and open screens through a full lifecycle. They read started intents
 * one at a time, so tests consume them in the order they were started.
 */
package com.evveza.androidmatkaa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.ui.AppConfig;
import app.ui.Constants;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import swami.samarth.online.matka.R;

/** Each test runs against a fresh stand-in server, on a screen tall enough to show every list row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs"), 0);
        // Both must be set before any screen is opened, so its requests go to this test's server.
        Constants.API_URL = server.url();
        AppConfig.baseUrl = server.url() + "files/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where Volley answers. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of idling plus a 10 ms sleep, about five seconds. The sleep
        // gives the HTTP threads time to answer before the next idle delivers the reply.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("waited too long", done.getAsBoolean());
    }

    protected static void idleUntilToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in through the Login screen; returns the intent it started. */
    protected static Intent logIn(String mobile, String password) throws InterruptedException {
        Login login = open(Login.class, null);
        login.mobileField.setText(mobile);
        login.passwordField.setText(password);
        login.findViewById(R.id.login).performClick();
        // Login finishing is taken as success; a refused login never finishes and fails here after
        // the wait.
        idleUntil(login::isFinishing);
        return nextStarted();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent nextStarted() {
        // Each call removes the intent it returns and gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String started() {
        return nextStarted().getComponent().getClassName();
    }

    /** Lets the drawer's slide run to its end. */
    protected static MainActivity2 settle(MainActivity2 activity) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.drawer.computeScroll();
        idle();
        return activity;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
    }
}
