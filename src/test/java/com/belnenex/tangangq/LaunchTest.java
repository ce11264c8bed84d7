/*
 * The tests follow the launch path and the screens' basic views. A launcher intent opens
 * WelcomeActivity, which starts nothing until two seconds of clock have passed. It then shows
 * ll_points, starts MainActivity and finishes. Each home entry starts its own screen. The two
 * sample activities each inflate one content view, and ScaleTransformer's scale and alpha are
 * checked against a table of page offsets.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belnenex.tangangq.activity.MainActivity;
import com.belnenex.tangangq.activity.PianoActivity;
import com.belnenex.tangangq.activity.PianoListActivity;
import com.belnenex.tangangq.activity.SetActivity;
import com.belnenex.tangangq.activity.WelcomeActivity;
import com.belnenex.tangangq.sample.FillerActivity;
import com.belnenex.tangangq.sample.PlaceholderActivity;
import com.belnenex.tangangq.util.ScaleTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesHomeWhoseEntriesOpenTheirScreens() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.belnenex.tangangq", WelcomeActivity.class.getName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Nothing has started yet; the move to the home screen waits on delayed looper work.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        // idleFor advances the paused looper clock by two seconds and runs every task that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll_points).getVisibility());
        MainActivity main = Screens.startNext(welcome, MainActivity.class);
        assertEquals(true, welcome.isFinishing());

        main.findViewById(R.id.btn_freestyle_play).performClick();
        Screens.startNext(main, PianoActivity.class);
        main.findViewById(R.id.btn_contact_mode).performClick();
        Screens.startNext(main, PianoListActivity.class);
        main.findViewById(R.id.img_to_set).performClick();
        Screens.startNext(main, SetActivity.class);
    }

    @Test
    public void sampleActivitiesShowTheirLayout() {
        for (Class<? extends Activity> sample : List.of(FillerActivity.class, PlaceholderActivity.class)) {
            Activity activity = Robolectric.setupActivity(sample);
            // The content root holds exactly one child, the layout the sample inflated.
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }

    @Test
    public void scaleTransformerScalesAndFadesByOffset() {
        View page = new View(Robolectric.setupActivity(Activity.class));
        ScaleTransformer transformer = new ScaleTransformer();
        // The scale values fit 1 − 0.3·|position| with a floor of 0.7 (0.2 gives 0.94, 1.5 and 2
        // give 0.7). Alpha is the same for ±0.5 and stays at 0.5 for every offset beyond 0.5 in
        // the table.
        float[][] cases = {
                // position, scale, alpha
                {0f, 1f, 1f},
                {-0.5f, 0.85f, 0.5f},
                {0.5f, 0.85f, 0.5f},
                {0.2f, 0.94f, 0.6667f},
                {-1.5f, 0.7f, 0.5f},
                {2f, 0.7f, 0.5f},
        };
        for (float[] c : cases) {
            transformer.transformPage(page, c[0]);
            // The tolerance of 0.001 covers float rounding, for example 0.6667 against two thirds.
            assertEquals("scale at " + c[0], c[1], page.getScaleX(), 0.001f);
            assertEquals("scale at " + c[0], c[1], page.getScaleY(), 0.001f);
            assertEquals("alpha at " + c[0], c[2], page.getAlpha(), 0.001f);
        }
    }
}
