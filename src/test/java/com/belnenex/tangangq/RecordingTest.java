/*
 * Exercises the piano screen's recording feature under Robolectric through clicks and checks of
 * what the screen shows. The first test grants the permissions and records with two clicks on the
 * sound button. It names the take in the dialog, then follows the saved AudioData row and its file
 * into the audio list, where it plays, lets playback finish, plays and stops, and deletes. The
 * second test grants nothing and follows the explanation dialog, the permission request and the
 * notice that a denial closes.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenex.tangangq.activity.AudioListActivity;
import com.belnenex.tangangq.activity.PianoActivity;
import com.belnenex.tangangq.model.AudioData;
import com.calbevik.common.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * The order matters: the second test compares it element by element with the activity's
     * request and passes it back as the result's permission list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Runs the tasks already due on the main looper without moving its clock, so work that a click
     * posted has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tells the play and stop icons apart by the resource id that Robolectric's shadow drawable
     * recorded when the image was set from a resource.
     */
    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordingIsNamedSavedListedPlayedAndDeleted() throws Exception {
        // Granted before the activity is built, so the first click takes the path with
        // permissions; the second test leaves them out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SPUtils.setParam("isVip", true);
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();

        piano.findViewById(R.id.ll_sound).performClick();
        assertEquals(View.VISIBLE, piano.findViewById(R.id.img_open).getVisibility());
        assertEquals("开始录音", ShadowToast.getTextOfLatestToast());
        // The second click stops recording: the indicator hides and the naming dialog opens, read
        // here as the latest dialog shown.
        piano.findViewById(R.id.ll_sound).performClick();
        assertEquals(View.GONE, piano.findViewById(R.id.img_open).getVisibility());
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        assertEquals("录音", ((TextView) nameDialog.findViewById(com.calbevik.common.R.id.tv_dialog_title)).getText().toString());
        ((EditText) nameDialog.findViewById(com.calbevik.common.R.id.edt_content)).setText("我的曲子");
        nameDialog.findViewById(com.calbevik.common.R.id.tv_enter).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<AudioData> saved = LitePal.findAll(AudioData.class);
        assertEquals(1, saved.size());
        File file = new File(saved.get(0).getPath());
        assertTrue(file.getParent().endsWith("recorder_audios"));
        // The device's part: the microphone's data lands in the file the recorder was given.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Registers a 1000 ms duration with no preparation delay for this path, so the shadow
        // player can open the file and ends playback after one second of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        piano.findViewById(R.id.ll_audio_list).performClick();
        // The click only records a start request; startNext builds AudioListActivity from that
        // intent.
        AudioListActivity list = Screens.startNext(piano, AudioListActivity.class);
        RecyclerView rvList = list.findViewById(R.id.rv_list);
        View row = rvList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我的曲子", ((TextView) row.findViewById(R.id.tv_audio_name)).getText().toString());
        assertEquals(R.mipmap.icon_audio_play_bg, iconOf(row));
        row.findViewById(R.id.img_play).performClick();
        idle();
        // The holder is fetched again after every change because the adapter may rebind or replace
        // the row's views.
        assertEquals(R.mipmap.icon_audio_stop_bg, iconOf(rvList.findViewHolderForAdapterPosition(0).itemView));
        // Two seconds of looper clock pass the 1000 ms duration, so completion fires and the icon
        // returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.mipmap.icon_audio_play_bg, iconOf(rvList.findViewHolderForAdapterPosition(0).itemView));
        // Play, then stop by a second click, checks that a manual stop also restores the play
        // icon.
        rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_play).performClick();
        idle();
        rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_play).performClick();
        idle();
        assertEquals(R.mipmap.icon_audio_play_bg, iconOf(rvList.findViewHolderForAdapterPosition(0).itemView));

        rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        idle();
        assertEquals(0, rvList.getAdapter().getItemCount());
        assertFalse(file.exists());
        assertTrue(LitePal.findAll(AudioData.class).isEmpty());
    }

    @Test
    public void withoutPermissionsTheExplanationAsksForThemAndTheAnswerClosesTheNotice() {
        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();

        piano.findViewById(R.id.ll_sound).performClick();
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(explanation.isShowing());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertArrayEquals(PERMISSIONS, shadowOf(piano).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.GONE, piano.findViewById(R.id.img_open).getVisibility());

        // Robolectric does not answer permission requests, so the test delivers the denial itself,
        // with request code 101, which the activity must be using for the notice to close.
        piano.onRequestPermissionsResult(101, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(notice.isShowing());
    }
}
