package com.jalsanex.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts screens the way the system does and follows the ones the app starts by itself. */
final class ScreenFlow {
    private ScreenFlow() {
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits up to the timeout (the app's own delays and background work included) for the next started screen. */
    static Intent nextStarted(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            SystemClock.sleep(50);
        }
        return null;
    }

    /** Starts the manifest's launcher and returns the screen it goes on to. */
    static Intent fromLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Activity loading = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return nextStarted(loading, 8000);
    }

    /** Lets the main looper run the app's delayed work (posted handlers) due within ms. */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
