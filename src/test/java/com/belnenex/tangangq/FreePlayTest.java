/*
 * Free play is tested on PianoActivity and on the PianoKeyBoard view. The helpers turn an 88-key
 * number into a touch point on its white key. They read the sound player's SoundPool through
 * reflection to see which raw resources played, and they measure the octave buttons as the
 * HorizontalScrollView's scroll in white-key widths. chooseInstrument drives
 * MusicalInstrumentActivity's list dialog and hands its result back between pause and resume.
 * AdsTest and PracticeTest reuse tapWhiteKey, chooseInstrument, instrumentShown and soundPool.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenex.tangangq.activity.MusicalInstrumentActivity;
import com.belnenex.tangangq.activity.PianoActivity;
import com.belnenex.tangangq.keyBorad.PianoKeyBoard;
import com.belnenex.tangangq.sound.SoundPlayUtils;
import com.calbevik.common.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreePlayTest {

    /** The white keys' numbers from A0, in order: white index i is key whiteKeys[i]. */
    static final List<Integer> WHITE_KEYS = new ArrayList<>();

    static {
        // (n - 1) % 12 gives a key's place in an octave counted from A, where places 1, 4, 6, 9
        // and 11 are the black keys. For n = 40, place 3 is white (C4); n = 41 gives place 4,
        // black. The list ends with 52 keys, and key 40 sits at index 23.
        for (int n = 1; n <= 88; n++) {
            int note = (n - 1) % 12;
            if (note != 1 && note != 4 && note != 6 && note != 9 && note != 11) {
                WHITE_KEYS.add(n);
            }
        }
    }

    /** Touches (down and up) the middle of white key {@code number}, low on the key where no black key lies. */
    static void tapWhiteKey(PianoKeyBoard keyBoard, int number) {
        // The x coordinate is the centre of the key's white slot: key 40 at index 23 gives 23.5
        // widths. At 80% of the height the touch lands below the black keys.
        float x = (WHITE_KEYS.indexOf(number) + 0.5f) * keyBoard.getWhiteKeyWidth();
        float y = keyBoard.getHeight() * 0.8f;
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{x, y}}));
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[][]{{x, y}}));
    }

    /**
     * Each point becomes one finger pointer, with pointer ids 0, 1 and so on in array order, and
     * with down time and event time both set to now.
     */
    static MotionEvent event(int action, float[][] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // The remaining arguments are meta state 0, button state 0, x and y precision 1, then
        // device id, edge flags, source and flags, all 0.
        return MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static SoundPool soundPool() throws Exception {
        // soundPool is a private static field of SoundPlayUtils, so it is read with a null
        // receiver.
        Field field = SoundPlayUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(null);
    }

    private static int scrolledKeys(PianoActivity piano) {
        PianoKeyBoard keyBoard = piano.findViewById(R.id.keyboard);
        // Dividing the scroll in pixels by the truncated white-key width, then rounding, gives the
        // number of white keys scrolled past. For example, 19 means the view starts at white index
        // 19.
        return Math.round(piano.findViewById(R.id.hsv_content).getScrollX() / (float) (int) keyBoard.getWhiteKeyWidth());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * NATIVE graphics mode makes draw() fill the Bitmap with real pixels, so the pressed colour
     * can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keysSoundAndShowPressedOctaveButtonsAndSwitchWork() throws Exception {
        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
        PianoKeyBoard keyBoard = piano.findViewById(R.id.keyboard);

        tapWhiteKey(keyBoard, 40);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.p40));
        float x = (WHITE_KEYS.indexOf(44) + 0.5f) * keyBoard.getWhiteKeyWidth();
        float y = keyBoard.getHeight() * 0.8f;
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{x, y}}));
        Bitmap bitmap = Bitmap.createBitmap(keyBoard.getWidth(), keyBoard.getHeight(), Bitmap.Config.ARGB_8888);
        keyBoard.draw(new Canvas(bitmap));
        // The sample at 70% of the height is still below the black keys, so it reads the white
        // key's own colour: the pressed colour while the finger is down, and white again after the
        // up.
        assertEquals(0xFF9EC5E8, bitmap.getPixel((int) x, (int) (keyBoard.getHeight() * 0.7f)));
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[][]{{x, y}}));
        keyBoard.draw(new Canvas(bitmap));
        assertEquals(0xFFFFFFFF, bitmap.getPixel((int) x, (int) (keyBoard.getHeight() * 0.7f)));

        // The first layout shows F3 (19 white keys in); each tap moves one octave, also the
        // first tap after a change of direction.
        assertEquals(19, scrolledKeys(piano));
        // Each step is 7 white keys, one octave: 19 to 26, back to 19, then 12.
        click(piano, R.id.btn_rihgt);
        assertEquals(26, scrolledKeys(piano));
        click(piano, R.id.btn_left);
        assertEquals(19, scrolledKeys(piano));
        click(piano, R.id.btn_left);
        assertEquals(12, scrolledKeys(piano));
        click(piano, R.id.btn_rihgt);
        assertEquals(19, scrolledKeys(piano));
        // Right stops at the last step; one left tap from there moves back an octave.
        for (int i = 0; i < 4; i++) {
            click(piano, R.id.btn_rihgt);
        }
        click(piano, R.id.btn_left);
        assertEquals(33, scrolledKeys(piano));

        TextView tvSwitch = piano.findViewById(R.id.tv_switch);
        // Each tap on ll_switch flips the label between "固定" and "滚动" and moves the checked
        // background between img_switch_1 and img_switch_2.
        assertEquals("固定", tvSwitch.getText().toString());
        click(piano, R.id.ll_switch);
        assertEquals("滚动", tvSwitch.getText().toString());
        assertEquals(R.mipmap.icon_switch_check_bg, shadowOf(((android.widget.ImageView) piano.findViewById(R.id.img_switch_1)).getDrawable()).getCreatedFromResId());
        click(piano, R.id.ll_switch);
        assertEquals("固定", tvSwitch.getText().toString());
        assertEquals(R.mipmap.icon_switch_check_bg, shadowOf(((android.widget.ImageView) piano.findViewById(R.id.img_switch_2)).getDrawable()).getCreatedFromResId());
    }

    /** Picks an instrument; as Android does, the piano is paused, gets the result, then resumes. */
    static void chooseInstrument(ActivityController<PianoActivity> controller, int position) {
        PianoActivity piano = controller.get();
        click(piano, R.id.ll_select_musical_instrument);
        // The request is peeked so that the same intent can be paired with the chooser's result in
        // receiveResult below.
        Intent request = shadowOf(piano).peekNextStartedActivity();
        controller.pause();
        MusicalInstrumentActivity chooser = Screens.startNext(piano, MusicalInstrumentActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // Idle before the click so the dialog's rows are bound. Idle after it so the click's
        // result and finish have run.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
        // Delivering the result after pause and before resume matches the order Android uses for
        // onActivityResult.
        shadowOf(piano).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String instrumentShown(PianoActivity piano) {
        return ((TextView) piano.findViewById(R.id.tv_select_musical_instrument)).getText().toString();
    }

    @Test
    public void choosingAnInstrumentChangesTheSoundAndTheOctaveButtons() throws Exception {
        // As a VIP user, every instrument can be chosen without a detour through VipActivity.
        SPUtils.setParam("isVip", true);
        ActivityController<PianoActivity> controller = Robolectric.buildActivity(PianoActivity.class).setup();
        PianoActivity piano = controller.get();
        PianoKeyBoard keyBoard = piano.findViewById(R.id.keyboard);

        chooseInstrument(controller, 1);
        assertEquals("古筝", instrumentShown(piano));
        assertEquals(View.VISIBLE, piano.findViewById(R.id.ll_other).getVisibility());
        tapWhiteKey(keyBoard, 40);
        // Position 1 shows the ll_other panel, and key 40 plays R.raw.g01.
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.g01));
        // The played record is cleared so the next tap can be checked for silence: key 52 must
        // play no raw resource at all.
        shadowOf(soundPool()).clearPlayed();
        tapWhiteKey(keyBoard, 52);
        for (Field raw : R.raw.class.getFields()) {
            assertFalse(raw.getName(), shadowOf(soundPool()).wasResourcePlayed(raw.getInt(null)));
        }
        // For this instrument the right button leaves the scroll at its first position of 19.
        // After switching back to the piano, the same button moves one octave to 26.
        click(piano, R.id.btn_rihgt);
        assertEquals(19, scrolledKeys(piano));

        chooseInstrument(controller, 0);
        assertEquals("钢琴", instrumentShown(piano));
        assertEquals(View.GONE, piano.findViewById(R.id.ll_other).getVisibility());
        click(piano, R.id.btn_rihgt);
        assertEquals(26, scrolledKeys(piano));
    }

    @Test
    public void freePlayOpensAgainOnThePianoItShows() throws Exception {
        SPUtils.setParam("isVip", true);
        ActivityController<PianoActivity> first = Robolectric.buildActivity(PianoActivity.class).setup();
        chooseInstrument(first, 4);
        assertEquals("二胡", instrumentShown(first.get()));
        // The instrument chosen in the first activity does not carry over. A new PianoActivity
        // shows the piano label, plays R.raw.p40 and scrolls a full octave.
        first.pause().stop().destroy();

        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
        assertEquals("钢琴", instrumentShown(piano));
        tapWhiteKey(piano.findViewById(R.id.keyboard), 40);
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.p40));
        click(piano, R.id.btn_rihgt);
        assertEquals(26, scrolledKeys(piano));
    }

    @Test
    public void touchPointsPressTheKeyUnderThemWithSeveralFingers() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A bare keyboard in a plain Activity. Measuring the width as UNSPECIFIED lets it take its
        // full natural width, with the height fixed at 200 pixels.
        PianoKeyBoard keyBoard = new PianoKeyBoard(activity);
        float w = keyBoard.getWhiteKeyWidth();
        keyBoard.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        keyBoard.layout(0, 0, keyBoard.getMeasuredWidth(), 200);
        // The full width spans 52 white keys.
        assertEquals(52, Math.round(keyBoard.getWidth() / w));
        List<Integer> pressed = new ArrayList<>();
        // The listener gets the key number of each press. The point past the end adds nothing, so
        // seven points give six numbers.
        keyBoard.setKeyPressedListener(pressed::add);

        float[][] points = {
                {w * 0.5f, 190},    // A0, the first key
                {w * 1.0f, 50},     // A#0: black, on the border of A0 and B0
                {w * 1.0f, 150},    // below the black key: B0 (the right-hand white key)
                {w * 23.5f, 190},   // C4, middle C
                {w * 24.0f, 50},    // C#4
                {w * 51.5f, 190},   // C8, the last key
                {w * 53f, 190},     // past the end: no key
        };
        for (float[] p : points) {
            keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{p}));
            keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[][]{p}));
        }
        assertEquals(List.of(1, 2, 3, 40, 41, 88), pressed);

        pressed.clear();
        float[] c4 = {w * 23.5f, 190};
        float[] g4 = {w * 27.5f, 190};
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{c4}));
        // The second finger goes down with pointer index 1 packed into the action's index bits.
        // Only the new pointer's key, 47 (G4, white index 27), is added after 40.
        keyBoard.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[][]{c4, g4}));
        assertEquals(List.of(40, 47), pressed);
    }
}
