package com.alnelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a user does in the app, and waiting for the stand-ins' answers. */
class AppSteps {

    /** Runs the main looper until done, for at most ten seconds (SpotsDialog animates forever). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Starts the app from its launcher activity. */
    static LoginActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alnelia");
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    /** Logs in from the launcher screen; returns it after the answer. */
    static LoginActivity logIn(String username, String password) throws InterruptedException {
        ShadowToast.reset();
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.login_etd_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_etd_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Opens the screen that the given one started, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
