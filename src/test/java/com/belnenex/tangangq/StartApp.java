/*
 * Runs WelcomeActivity with the in-process backend listening, then gives it up to 50 steps of 100
 * ms, five seconds of looper clock, to start another screen. The test then opens MainActivity from
 * that intent.
 */
package com.belnenex.tangangq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belnenex.tangangq.activity.MainActivity;
import com.belnenex.tangangq.activity.WelcomeActivity;
import com.calbevik.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start example (README: mvn -B test -Dtest=StartApp): starts the app from its launcher as
 * Android would and prints each screen reached with its visible texts. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Binds the loopback address; if port 443 is taken or not allowed, start throws
        // UncheckedIOException.
        BackendStandIn backend = BackendStandIn.start(443);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.belnenex.tangangq", WelcomeActivity.class.getName());
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
            print(welcome);
            // peek leaves the intent in place so startNext can still take it below.
            for (int i = 0; i < 50 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print(welcome);
            print(Screens.startNext(welcome, MainActivity.class));
        } finally {
            // Stopping in finally frees the port even if a screen throws.
            backend.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + Screens.visibleTexts(activity.getWindow().getDecorView()));
    }
}
