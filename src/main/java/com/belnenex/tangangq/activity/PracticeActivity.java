/*
 * Runs a falling-note practice game for one song from the LitePal MusicData table. The song's
 * space-separated jianpu string is turned into StickerViews that are spawned one by one and fall
 * toward a judging line, and piano key presses are matched against them. setData loads the song;
 * once the keyboard is laid out, it records the line's position, scrolls the keyboard and starts
 * spawning through addView. Each key press and each note that leaves unhit removes a view from the
 * shared viewList. When every note has been spawned and the list is empty, showSecoreDialog saves
 * a best score and offers a replay or the next song, which may first pass through VipActivity and
 * continue in onResume.
 */
package com.belnenex.tangangq.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseActivity;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.dialog.SecoreDialog;
import com.belnenex.tangangq.keyBorad.PianoKeyBoard;
import com.belnenex.tangangq.model.MusicData;
import com.belnenex.tangangq.myinterface.KeyPressedListener;
import com.belnenex.tangangq.myinterface.RemoveViewListener;
import com.belnenex.tangangq.myinterface.SecoreListener;
import com.belnenex.tangangq.sound.SoundPlayUtils;
import com.belnenex.tangangq.view.InterceptingHorizontalScrollView;
import com.belnenex.tangangq.view.StickerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PracticeActivity extends BaseActivity {
    private ImageView imgResult;
    private RelativeLayout rlContent;
    private InterceptingHorizontalScrollView hsvContent;
    private View vLine;
    private PianoKeyBoard keyBoard;
    /**
     * Top of the judging line, read after layout and passed to StickerView.isPerfect on each hit.
     */
    private int location = 0;
    /**
     * Counts perfect hits only; good hits do not add to it.
     */
    private int rightTimes = 0;
    /**
     * Set while the score dialog is pending, so that the two end checks open it just once.
     */
    private boolean isEnd = false;

    @Override
    protected void setView() {
        setBack();
        rlContent = fvbi(R.id.rl_content);
        imgResult = fvbi(R.id.img_result);
        vLine = fvbi(R.id.v_line);
        keyBoard = fvbi(R.id.keyboard);
        hsvContent = fvbi(R.id.hsv_content);
    }

    private MusicData musicData;
    private String jianpu;
    private List<MusicData> dataList;
    /**
     * Live notes in spawn order, so index 0 is the oldest note still on screen.
     */
    private List<StickerView> viewList;

    @Override
    protected void setData() {
        // The intent's position indexes this list, so the list order decides which song a position
        // means.
        dataList = LitePal.findAll(MusicData.class);
        viewList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            position = intent.getIntExtra("position", 0);
            musicData = dataList.get(position);
            jianpu = musicData.getJianpu();
            // The title changes only when the name splits into exactly two parts, and then the
            // second part is used.
            String[] names = musicData.getName().split("、");
            if (names.length == 2) {
                setTitle(names[1]);
            }
        }
        // 练习用到的琴键编号，下标即简谱音符序号
        keyboardCode.add(33);
        keyboardCode.add(35);
        keyboardCode.add(37);
        keyboardCode.add(39);
        keyboardCode.add(40);
        keyboardCode.add(42);
        keyboardCode.add(44);
        keyboardCode.add(45);
        keyboardCode.add(47);
        keyboardCode.add(49);
        keyboardCode.add(51);
        keyboardCode.add(52);
        keyboardCode.add(54);
        keyboardCode.add(56);
        keyboardCode.add(57);
        keyboardCode.add(59);

        hsvContent.setOnInterceptTouchEvent(false);

        SoundPlayUtils.init(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The listener runs after layout, so vLine.getTop and the key width are real values; it
        // removes itself at once, so the scroll and the first addView happen only once.
        keyBoard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                location = vLine.getTop();
                keyBoard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The cast truncates the key width before multiplying. With scrollPosition 2 the
                // offset is 2 × 7 + 5 = 19 white keys, so a width of 60.7 gives 60 × 19 = 1140 px.
                int locationX = (int) keyBoard.getWhiteKeyWidth() * (scrollPosition * 7 + 5);
                scrollPosition++;
                hsvContent.scrollTo(locationX, 0);
                addView(keyBoard.getWhiteKeyWidth());
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setClick() {
        keyBoard.setKeyPressedListener(new KeyPressedListener() {
            @Override
            public void pressedListener(int pitch) {
                StickerView hitView = null;
                int j = 0;
                // Scans notes oldest first; j counts the non-matching notes passed, so j is 0 only
                // when the match is the oldest note. A pitch that is not among the 16 entries of
                // keyboardCode makes indexOf return -1.
                for (StickerView view : viewList) {
                    if (view.getNumber() != keyboardCode.indexOf(pitch)) {
                        j++;
                        continue;
                    }
                    hitView = view;
                    boolean isPerfect = hitView.isPerfect(location);
                    // 匹配到的不是最下方的view，判为miss
                    if (j == 0) {
                        if (isPerfect) {
                            rightTimes ++;
                            imgResult.setImageResource(R.mipmap.icon_perfect_bg);
                        } else {
                            imgResult.setImageResource(R.mipmap.icon_good_bg);
                        }
                    } else {
                        imgResult.setImageResource(R.mipmap.icon_miss_bg);
                    }
                    // Only the first matching note is consumed. The loop breaks so the list is not
                    // changed while it is iterated, and the removal happens after the loop.
                    hitView.destroyView();
                    break;
                }
                // When no note matches, nothing is removed and the result image stays as it was.
                if (hitView !=null)
                    viewList.remove(hitView);
                // The dialog opens only once every note has been spawned (noteIndex equals length)
                // and none is left; isEnd keeps a second call from opening it again.
                if (!isEnd && noteIndex == length && viewList.size() == 0) {
                    showSecoreDialog();
                }
            }
        });
    }

    private void showSecoreDialog() {
        isEnd = true;
        imgResult.setImageResource(0);
        // The stored best score is a string, so it must parse as an integer or parseInt throws
        // NumberFormatException.
        int maxSecore = Integer.parseInt(musicData.getMaxSocre());
        // Caps perfect hits at 10, so the score rightTimes × 10 lies in 0..100; for example, 13
        // perfect hits score 100.
        if (rightTimes >= 10)
            rightTimes = 10;
        if (maxSecore < rightTimes * 10){
            musicData.setMaxSocre(""+rightTimes * 10);
            // Writes the new best back to every row with the same name.
            musicData.updateAll("name = ?", musicData.getName());
        }
            new SecoreDialog(mContext, rightTimes * 10, new SecoreListener() {
                @Override
                public void againListener() {
                    // Replay resets the counters and restarts spawning of the same jianpu.
                    rightTimes = 0;
                    isEnd = false;
                    noteIndex = 0;
                    viewList.clear();
                    addView(keyBoard.getWhiteKeyWidth());
                }

                @Override
                public void nextListener() {
                    viewList.clear();
                    // Advances and wraps around; with 5 songs, position 4 becomes 5 and then 0.
                    position ++;
                    if (position == dataList.size()){
                        position = 0;
                    }
                    // Wrapping to the first song plays it directly. Other songs play directly for
                    // VIP users or when isShowAd returns false; otherwise VipActivity opens and
                    // isBackVip hands the next step to onResume.
                    if (position == 0){
                        nextMusic();
                    } else {
                        if (CApplication.getInstance().getIsVip()){
                            nextMusic();
                        } else {
                            if (CApplication.getInstance().isShowAd("激励视频") ) {
                                isBackVip = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow", true);
                                toClass(VipActivity.class, bundle);
                            } else {
                                nextMusic();
                            }
                        }
                    }
                }
            }).show();
    }

    /**
     * Reloads the song at the current position and restarts from clean counters; the caller has
     * already cleared viewList.
     */
    private void nextMusic() {
        musicData = dataList.get(position);
        jianpu = musicData.getJianpu();
        String[] names = musicData.getName().split("、");
        if (names.length == 2) {
            setTitle(names[1]);
        }
        rightTimes = 0;
        isEnd = false;
        noteIndex = 0;
        addView(keyBoard.getWhiteKeyWidth());
    }

    private Handler handler;
    private Runnable runnable;
    /**
     * Number of notes spawned so far, compared with length to tell when the whole song has been
     * spawned.
     */
    int noteIndex = 0;
    private int scrollPosition = 2;
    private int position;
    private List<Integer> keyboardCode = new ArrayList<>();
    /**
     * Note count of the current jianpu, set by addView and read by both end checks.
     */
    private int length;
    /**
     * Set before opening VipActivity so that onResume knows to continue to the next song.
     */
    private boolean isBackVip;

    /**
     * Each call makes a new Handler and runnable that spawns one note per jianpu token, 600 ms
     * apart after a 100 ms start; noteIndex is shared, so callers reset it to 0 first. Tokens must
     * parse as integers.
     */
    private void addView(float width) {
        // With jianpu "1 5 3", length becomes 3 and notes appear at 100, 700 and 1300 ms; the run
        // at 1900 ms sees noteIndex 3 and stops rescheduling.
        String[] jianpus = jianpu.split(" ");
        length = jianpus.length;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (noteIndex < jianpus.length) {
                    StickerView view = new StickerView(mContext);
                    rlContent.addView(view);
                    view.setListener(new RemoveViewListener() {
                        @Override
                        public void removeListener(View view) {
                            // A note that leaves without a hit counts as a miss and can be the
                            // last note, so it runs the same end check as the key listener.
                            viewList.remove(view);
                            imgResult.setImageResource(R.mipmap.icon_miss_bg);
                            if (!isEnd && noteIndex == length && viewList.size() == 0)
                                showSecoreDialog();
                            Log.e("viewList1", "" + viewList.size());
                        }
                    });
                    view.setWhiteBg(width);
                    view.setBottomY(rlContent.getHeight());
                    // The token value is offset by 3 before placement, and noteIndex + 1 is passed as
                    // the note's running number.
                    view.setInitLocation(Integer.parseInt(jianpus[noteIndex]) + 3, noteIndex + 1, rlContent);
                    viewList.add(view);
                    Log.e("viewList", "" + viewList.size());

                    // Rescheduling before the increment is fine, because both steps run in this
                    // same call and the next run reads the updated noteIndex.
                    handler.postDelayed(this, 600);
                    noteIndex++;
                }
            }
        };
        handler.postDelayed(runnable, 100);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_practice;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest handler's runnable is removed, since each addView call replaces both
        // fields.
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on return from VipActivity. The next song starts only if the application's isOne
        // flag was set, and the flag is cleared so it is used once.
        if (isBackVip) {
            isBackVip = false;
            if (CApplication.getInstance().isOne){
                CApplication.getInstance().isOne = false;
                nextMusic();
            }
        }
    }

}
