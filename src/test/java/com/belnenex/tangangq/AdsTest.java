/*
 * Robolectric tests of the ad rules around the song list, free play and the home screen. A reward
 * video watched from VipActivity's OpenVipDialog unlocks one paid song or instrument for one use.
 * A return from the background shows the hot-start ad once. Turning a placement off, or being a
 * VIP user, skips the ad. The helpers advance the main looper and walk from a tapped song to
 * VipActivity and its leave dialog. The unlock passes between screens through CApplication's isOne
 * flag and adPlacements set, and through the "isVip" value in SPUtils.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATSDK;
import com.belnenex.tangangq.activity.MainActivity;
import com.belnenex.tangangq.activity.PianoActivity;
import com.belnenex.tangangq.activity.PianoListActivity;
import com.belnenex.tangangq.activity.PracticeActivity;
import com.belnenex.tangangq.activity.SetActivity;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs every task queued on the main looper, so posted work such as showing an ad dialog or
     * starting a screen has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the blank ad that the ad SDK stand-in shows, which closes it. */
    private static void closeAd(Dialog ad) {
        // The ad dialog's content root holds the text view as its first child. Checking its text
        // first makes the test fail plainly if some other dialog is the latest one.
        TextView view = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("广告", view.getText().toString());
        view.performClick();
        idle();
        assertFalse(ad.isShowing());
    }

    private static void tapPractice(PianoListActivity list, int position) {
        RecyclerView rvList = list.findViewById(R.id.rv_list);
        // The RecyclerView binds its rows only after the looper runs.
        // findViewHolderForAdapterPosition returns null for an unbound position, and the chained
        // call would then throw.
        idle();
        rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_practice).performClick();
    }

    /** Taps song 2's practice and returns the VipActivity it opens, with the list paused behind it. */
    private static VipActivity openVipFromSong2(ActivityController<PianoListActivity> list) {
        // Position 1 is the second song, the one PracticeTest shows with the VIP mark.
        tapPractice(list.get(), 1);
        // The intent is only peeked, so Screens.startNext can still take it. A paid song is
        // expected to start VipActivity with isShow set.
        Intent intent = shadowOf(list.get()).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isShow", false));
        // Pausing the list before the next screen starts follows Android's order. The later resume
        // then runs the list's own resume step, where the unlock is acted on.
        list.pause();
        return Screens.startNext(list.get(), VipActivity.class);
    }

    private static Dialog leaveVip(VipActivity vip) {
        // The back arrow does not just close VipActivity; it opens OpenVipDialog. That dialog's
        // tv_enter and tv_cancle are the two choices the tests press.
        vip.findViewById(R.id.img_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenVipDialog);
        return dialog;
    }

    private static void assertOpensPractice(PianoListActivity list, int position) {
        // getNextStartedActivity removes the intent from the queue, so a later call sees only
        // screens started after this one.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(position, next.getIntExtra("position", -1));
    }

    @Test
    public void watchingTheRewardVideoOpensTheVipSongOnce() {
        // setup runs create, start and resume, and the list shows an ad dialog on opening, which
        // is closed two lines down.
        ActivityController<PianoListActivity> list = Robolectric.buildActivity(PianoListActivity.class).setup();
        idle();
        closeAd(ShadowDialog.getLatestDialog());

        VipActivity vip = openVipFromSong2(list);
        // tv_enter plays the reward video. Only after the video's dialog is closed does
        // VipActivity finish and isOne become true.
        leaveVip(vip).findViewById(com.calbevik.common.R.id.tv_enter).performClick();
        idle();
        closeAd(ShadowDialog.getLatestDialog());
        assertTrue(vip.isFinishing());
        assertTrue(CApplication.getInstance().isOne);

        // Resuming the list uses up the flag: it starts PracticeActivity at position 1, and isOne
        // reads false afterwards.
        list.resume();
        assertOpensPractice(list.get(), 1);
        assertFalse(CApplication.getInstance().isOne);

        // A second pause and resume shows another ad. With the flag cleared, the same song leads
        // to VipActivity again, so the unlock served exactly one opening.
        list.pause().resume();
        idle();
        closeAd(ShadowDialog.getLatestDialog());
        tapPractice(list.get(), 1);
        assertEquals(VipActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingOrAFailedVideoUnlocksNothing() {
        ActivityController<PianoListActivity> list = Robolectric.buildActivity(PianoListActivity.class).setup();
        VipActivity vip = openVipFromSong2(list);
        // tv_cancle finishes VipActivity without playing any video.
        leaveVip(vip).findViewById(com.calbevik.common.R.id.tv_cancle).performClick();
        assertTrue(vip.isFinishing());

        // ATSDK is initialised again with these arguments. From then on tv_enter is expected to
        // finish VipActivity without setting isOne.
        ATSDK.init(RuntimeEnvironment.getApplication(), "", "", Collections.emptyList());
        list.resume();
        vip = openVipFromSong2(list);
        leaveVip(vip).findViewById(com.calbevik.common.R.id.tv_enter).performClick();
        idle();
        assertTrue(vip.isFinishing());
        assertFalse(CApplication.getInstance().isOne);
        list.resume();
        // Neither the cancel nor the enter path started PracticeActivity when the list resumed.
        assertEquals(null, shadowOf(list.get()).getNextStartedActivity());
    }

    @Test
    public void theRewardVideoUnlocksThePaidInstrumentOnTheReturnOnly() throws Exception {
        ActivityController<PianoActivity> piano = Robolectric.buildActivity(PianoActivity.class).setup();
        idle();
        closeAd(ShadowDialog.getLatestDialog());
        // For a non-VIP user, position 5 is a paid instrument. The label stays "钢琴", and the
        // chooser's result starts VipActivity, which the next lines take.
        FreePlayTest.chooseInstrument(piano, 5);
        assertEquals("钢琴", FreePlayTest.instrumentShown(piano.get()));
        piano.pause();
        VipActivity vip = Screens.startNext(piano.get(), VipActivity.class);
        leaveVip(vip).findViewById(com.calbevik.common.R.id.tv_enter).performClick();
        idle();
        closeAd(ShadowDialog.getLatestDialog());
        assertTrue(vip.isFinishing());

        // On the return after the reward, the pending position 5 is applied: the label changes,
        // and key 40 plays R.raw.d01 instead of a piano sound.
        piano.resume();
        assertEquals("笛子", FreePlayTest.instrumentShown(piano.get()));
        FreePlayTest.tapWhiteKey(piano.get().findViewById(R.id.keyboard), 40);
        assertTrue(shadowOf(FreePlayTest.soundPool()).wasResourcePlayed(R.raw.d01));

        // A second paid choice, position 3, opens VipActivity again. Resuming with no reward keeps
        // "笛子", so the reward applied only to the earlier choice.
        FreePlayTest.chooseInstrument(piano, 3);
        assertEquals(VipActivity.class.getName(), shadowOf(piano.get()).getNextStartedActivity().getComponent().getClassName());
        piano.pause().resume();
        assertEquals("笛子", FreePlayTest.instrumentShown(piano.get()));
    }

    /** Leaves the app from the screen and comes back, as Android stops and starts it. */
    private static void leaveAndComeBack(ActivityController<?> screen) {
        // Stop followed by restart is what counts as a return from the background; a pause and
        // resume alone does not show the hot-start ad.
        screen.pause().stop();
        screen.restart().start().resume();
        idle();
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheHotStartAdOnce() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // A cold start of MainActivity shows no ad.
        assertNull(ShadowDialog.getLatestDialog());
        leaveAndComeBack(main);
        closeAd(ShadowDialog.getLatestDialog());
        idle();
        // Exactly one dialog was ever shown, so the extra idle after closing the ad did not bring
        // up a second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void movingBetweenScreensOrAnOffPlacementShowsNoHotStartAd() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The lifecycles interleave the way Android runs them: main stops while SetActivity is on
        // top, and main restarts before SetActivity is destroyed. This counts as moving between
        // screens, not as a return from the background.
        main.get().findViewById(R.id.img_to_set).performClick();
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        main.pause().stop();
        set.pause();
        main.restart().start().resume();
        set.stop().destroy();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Removing the hot-start placement key stops the ad even on a real stop and restart.
        CApplication.getInstance().adPlacements.remove("热启动开屏1");
        leaveAndComeBack(main);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withTheRewardPlacementOffOrForAVipUserTheSongOpensAtOnce() {
        // With the reward placement off, the paid song at position 1 opens practice at once.
        CApplication.getInstance().adPlacements.remove("激励视频");
        PianoListActivity list = Robolectric.buildActivity(PianoListActivity.class).setup().get();
        tapPractice(list, 1);
        assertOpensPractice(list, 1);

        CApplication.getInstance().adPlacements.add("激励视频");
        // The placement is back on, but a VIP user still goes straight to practice for position 2.
        SPUtils.setParam("isVip", true);
        tapPractice(list, 2);
        assertOpensPractice(list, 2);
    }
}
