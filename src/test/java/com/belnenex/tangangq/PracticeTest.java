/*
 * Practice mode is tested from the song list to the score. Once PianoListActivity is set up,
 * LitePal holds six MusicData rows; a row's practice button opens PracticeActivity at that
 * position. There, StickerView notes fall toward v_line, and each key press marks the lowest note
 * perfect, good or miss. When the song ends, a SecoreDialog shows the score, and a higher score is
 * saved as the song's best. The Choreographer is paused and the looper clock moved in 20 ms steps,
 * so the notes fall the same distance on every run.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenex.tangangq.activity.PianoListActivity;
import com.belnenex.tangangq.activity.PracticeActivity;
import com.belnenex.tangangq.dialog.SecoreDialog;
import com.belnenex.tangangq.keyBorad.PianoKeyBoard;
import com.belnenex.tangangq.model.MusicData;
import com.belnenex.tangangq.myinterface.SecoreListener;
import com.belnenex.tangangq.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /** PracticeActivity's keys: a note's column number is its index here. */
    private static final List<Integer> KEYBOARD_CODE = List.of(33, 35, 37, 39, 40, 42, 44, 45, 47, 49, 51, 52, 54, 56, 57, 59);

    /** One step of a falling note; frames wait for the looper so that the clock moves exactly. */
    private static void tick() {
        // 20 ms of looper time per step; with the Choreographer paused, notes move only when this
        // clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static List<StickerView> notes(Activity practice) {
        // The notes are the StickerView children of rl_content in child order. play and
        // scoringRules treat index 0 as the lowest note.
        ViewGroup content = practice.findViewById(R.id.rl_content);
        List<StickerView> notes = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof StickerView) {
                notes.add((StickerView) content.getChildAt(i));
            }
        }
        return notes;
    }

    private static void press(Activity practice, StickerView note) {
        // getNumber is the note's column, and the key tapped is that column's entry: column 4
        // gives key 40, column 8 gives key 47.
        FreePlayTest.tapWhiteKey(practice.findViewById(R.id.keyboard), KEYBOARD_CODE.get(note.getNumber()));
    }

    private static int result(Activity practice) {
        ImageView result = practice.findViewById(R.id.img_result);
        // 0 when the result image is empty; otherwise the resource id the drawable was created
        // from.
        return result.getDrawable() == null ? 0 : shadowOf(result.getDrawable()).getCreatedFromResId();
    }

    /** Runs the clock until the score dialog shows, pressing each lowest note once it is over the line when {@code hit}. */
    private static SecoreDialog play(Activity practice, boolean hit) {
        ShadowChoreographer.setPaused(true);
        int line = practice.findViewById(R.id.v_line).getTop();
        // 3000 steps is 60 seconds of clock, the limit for the song to reach its score dialog.
        for (int i = 0; i < 3000; i++) {
            tick();
            if (ShadowDialog.getLatestDialog() instanceof SecoreDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (SecoreDialog) ShadowDialog.getLatestDialog();
            }
            List<StickerView> notes = notes(practice);
            // A note is pressed only once isPerfect(line) is true for it, and each press is
            // checked for the perfect image.
            if (hit && !notes.isEmpty() && notes.get(0).isPerfect(line)) {
                press(practice, notes.get(0));
                // the last hit opens the score dialog, which clears the result image
                assertEquals(notes.size() == 1 && ShadowDialog.getLatestDialog() instanceof SecoreDialog ? 0 : R.mipmap.icon_perfect_bg, result(practice));
            }
        }
        throw new AssertionError("the score dialog did not show");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View row(PianoListActivity list, int position) {
        RecyclerView rvList = list.findViewById(R.id.rv_list);
        // 100 ms of looper time lets the list bind its rows before one is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PracticeActivity openPractice(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Builds PracticeActivity with the same position extra the list sends, without going
        // through the list.
        return Robolectric.buildActivity(PracticeActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PracticeActivity.class).putExtras(bundle))
                .setup().get();
    }

    @Test
    public void songListOpensPracticeWhosePerfectScoreBecomesTheBest() {
        ActivityController<PianoListActivity> controller = Robolectric.buildActivity(PianoListActivity.class).setup();
        PianoListActivity list = controller.get();
        assertEquals(6, LitePal.findAll(MusicData.class).size());
        assertEquals("1、小星星", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_is_vip).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_is_vip).getVisibility());

        row(list, 0).findViewById(R.id.tv_practice).performClick();
        controller.pause();
        PracticeActivity practice = Screens.startNext(list, PracticeActivity.class);
        assertEquals("小星星", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());

        SecoreDialog dialog = play(practice, true);
        assertEquals("100分", text(dialog, R.id.tv_secore));
        practice.finish();
        // Once practice has finished, resuming the list reloads the scores: row 0 shows the new
        // best of 100, and the count of 6 shows the save added no rows.
        controller.resume();
        assertEquals("100", ((TextView) row(list, 0).findViewById(R.id.tv_music_score)).getText().toString());
        assertEquals(6, LitePal.findAll(MusicData.class).size());
    }

    @Test
    public void scoringRules() {
        // The list is set up first so LitePal holds the songs that PracticeActivity reads.
        Robolectric.buildActivity(PianoListActivity.class).setup();
        PracticeActivity practice = openPractice(0);
        ShadowChoreographer.setPaused(true);
        int line = practice.findViewById(R.id.v_line).getTop();
        PianoKeyBoard keyBoard = practice.findViewById(R.id.keyboard);

        // 小星星 starts 1 1 5 5: columns 4 4 8 8. A hit above the line is good.
        while (notes(practice).isEmpty()) {
            tick();
        }
        StickerView first = notes(practice).get(0);
        assertFalse(first.isPerfect(line));
        press(practice, first);
        assertEquals(R.mipmap.icon_good_bg, result(practice));
        assertTrue(notes(practice).isEmpty());

        // A key outside the practice keys scores nothing and removes nothing.
        for (int k = 0; k < 65; k++) {
            tick();
        }
        List<StickerView> falling = notes(practice);
        assertEquals(List.of(4, 8), List.of(falling.get(0).getNumber(), falling.get(1).getNumber()));
        FreePlayTest.tapWhiteKey(keyBoard, 30);
        assertEquals(R.mipmap.icon_good_bg, result(practice));
        assertEquals(2, notes(practice).size());

        // The key of a note that is not the lowest is a miss, and that note goes.
        press(practice, falling.get(1));
        assertEquals(R.mipmap.icon_miss_bg, result(practice));
        assertEquals(List.of(falling.get(0)), notes(practice));

        // A note that falls out unhit is a miss too.
        practice.<ImageView>findViewById(R.id.img_result).setImageResource(R.mipmap.icon_good_bg);
        while (notes(practice).contains(falling.get(0))) {
            tick();
        }
        assertEquals(R.mipmap.icon_miss_bg, result(practice));
    }

    @Test
    public void scoreDialogBandsAndButtons() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The score bands start at 0, 30, 60 and 90, each with its own background. The result text
        // changes at 80, and below 50 the again button is the one pressed, so the calls run again,
        // again, next, next.
        int[][] bands = {{0, R.mipmap.secore_1_bg}, {30, R.mipmap.secore_2_bg}, {60, R.mipmap.secore_3_bg}, {90, R.mipmap.secore_4_bg}};
        List<String> calls = new ArrayList<>();
        SecoreListener listener = new SecoreListener() {
            @Override
            public void againListener() {
                calls.add("again");
            }

            @Override
            public void nextListener() {
                calls.add("next");
            }
        };
        for (int[] band : bands) {
            // Each dialog is built straight from a score and a listener that records which button
            // was pressed.
            SecoreDialog dialog = new SecoreDialog(activity, band[0], listener);
            dialog.show();
            assertEquals(band[1], shadowOf(dialog.findViewById(R.id.ll_secore_bg).getBackground()).getCreatedFromResId());
            assertEquals(band[0] + "分", text(dialog, R.id.tv_secore));
            assertEquals(band[0] >= 80 ? "谈得不错" : "再接再励", text(dialog, R.id.tv_result));
            dialog.findViewById(band[0] < 50 ? R.id.img_again : R.id.img_next).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("again", "again", "next", "next"), calls);
    }

    @Test
    public void nextAfterTheLastSongGoesToTheFirstAndALowerScoreKeepsTheBest() {
        Robolectric.buildActivity(PianoListActivity.class).setup();
        MusicData last = LitePal.findAll(MusicData.class).get(5);
        // The last song's best is set to 50 and written to its row by name, so the saved value can
        // be compared after a worse run.
        last.setMaxSocre("50");
        last.updateAll("name = ?", last.getName());
        PracticeActivity practice = openPractice(5);
        assertEquals("生日歌", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());

        // With no hits the score is 0, and the saved best stays "50" because the new score is
        // lower.
        SecoreDialog dialog = play(practice, false);
        assertEquals("0分", text(dialog, R.id.tv_secore));
        assertEquals("50", LitePal.findAll(MusicData.class).get(5).getMaxSocre());
        // Next after the last song stays in the same activity: no screen is started, and it
        // reloads the first song, "小星星".
        dialog.findViewById(R.id.img_next).performClick();
        assertNull(shadowOf(practice).peekNextStartedActivity());
        assertEquals("小星星", ((TextView) practice.findViewById(R.id.tv_title)).getText().toString());
    }
}
