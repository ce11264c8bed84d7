/*
 * Runs the piano screen: a horizontally scrolled keyboard, an instrument picker, a sound recorder
 * and ad or VIP gates in front of paid actions. setView binds the views. setData loads an
 * interstitial, resets the shared instrument type, sets up sound and the recorder, and scrolls the
 * keyboard once its first layout is done. setClick wires the buttons. Keyboard position is kept in
 * scrollPosition, in steps of 7 white keys, and is shared by the arrow buttons and
 * selectMusicalInstrument. Actions sent through VipActivity are finished in onResume, driven by
 * the isBackAudio and isBackMusicalInstrument flags and the shared isOne flag on CApplication.
 */
package com.belnenex.tangangq.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anythink.core.api.AdError;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.TBGQApplication;
import com.belnenex.tangangq.dialog.RightSlidePopup;
import com.belnenex.tangangq.keyBorad.Key;
import com.belnenex.tangangq.keyBorad.PianoKeyBoard;
import com.belnenex.tangangq.model.AudioData;
import com.belnenex.tangangq.model.MusicalInstrumentData;
import com.belnenex.tangangq.sound.SoundPlayUtils;
import com.belnenex.tangangq.util.AudioManager;
import com.belnenex.tangangq.view.InterceptingHorizontalScrollView;

/**
 * File：PianoActivity
 * Description：钢琴游戏界面
 */
public class PianoActivity extends BaseActivity {

    /**
     * Keyboard view. Its white key width is the unit for every scroll offset on this screen, so
     * offsets are only right after it has been laid out.
     */
    private PianoKeyBoard keyBoard;
    /**
     * Recording state lives in these icons: imgOpen visible means a recording is running. The
     * record button and onDestroy read imgOpen's visibility, so keep the pair in step with
     * prepareAudio and release.
     */
    private ImageView imgOpen,imgClose;
    private LinearLayout llSwitch;
    private TextView tvSwitch;
    private ImageView imgSwitch1,imgSwitch2;
    private InterceptingHorizontalScrollView hsvContent;
    private LinearLayout llMusicalInstrument;
    private TextView tvMusicalInstrument;
    private ImageView imgMusicalInstrumentl;
    /**
     * Extra panel that is hidden for instrument type 1 and shown for every other type.
     */
    private LinearLayout llOther;

    /**录音管理类*/
    private AudioManager audioManager;

    private int switchType = 0;//切换的类型 0：固定 1：滚动

    /**控制屏显位置*/
    private int scrollPosition = 2;

    /**
     * Set just before VipActivity is opened for a recording, so that onResume knows to start the
     * recording on return.
     */
    private boolean isBackAudio = false;
    /**
     * Set before VipActivity is opened for a paid instrument. musicalInstrumentData keeps that
     * pending choice until onResume applies it.
     */
    private boolean isBackMusicalInstrument = false;
    private MusicalInstrumentData musicalInstrumentData;

    private int musicalInstrumentType;

    @Override
    protected int setLayout() {
        return R.layout.activity_piano;
    }

    @Override
    protected void setView() {

        setBack();

        keyBoard = fvbi(R.id.keyboard);
        imgOpen = fvbi(R.id.img_open);
        imgClose = fvbi(R.id.img_close);

        llSwitch = fvbi(R.id.ll_switch);
        tvSwitch = fvbi(R.id.tv_switch);
        imgSwitch1 = fvbi(R.id.img_switch_1);
        imgSwitch2 = fvbi(R.id.img_switch_2);

        hsvContent = fvbi(R.id.hsv_content);

        llMusicalInstrument = fvbi(R.id.ll_select_musical_instrument);
        tvMusicalInstrument = fvbi(R.id.tv_select_musical_instrument);
        imgMusicalInstrumentl = fvbi(R.id.img_select_musical_instrument);

        llOther = fvbi(R.id.ll_other);

    }

    @Override
    protected void setData() {

        //加载插屏2
        InterstitialAdUtil.getInstance().loadAd(this, "插屏2横屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });

        // The layout shows 钢琴, so the shared instrument type starts there too on every opening.
        TBGQApplication.getInstance().musicalIntrumentType = 1;

        // Sound is set up here and unloaded in onDestroy, which brackets the sound resources to
        // this screen's lifetime.
        SoundPlayUtils.init(this);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        // Recordings go to a recorder_audios folder under the external storage root. AudioManager
        // receives that folder and reports each finished file's path to stopAudio.
        String sdCard = Environment.getExternalStorageDirectory() + "/recorder_audios";
        audioManager = new AudioManager(sdCard);
        audioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                ToastUtil.showShortToast("开始录音");
            }

            @Override
            public void stopAudio(String path) {

                // When a recording stops, the user is asked for a name. enter wraps that name and
                // the file path in an AudioData row. The toast appears only if save() returns
                // true. cancle stores nothing.
                new PublicEditDialog(mContext, "录音", new PublicEditInterface() {
                    @Override
                    public void enter(String name) {
                        AudioData audioData = new AudioData(name,path);
                        if (audioData.save()){
                            ToastUtil.showShortToast("保存成功");
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                }).show();

            }
        });

        //只有第一次会走这个方法
        keyBoard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is removed first so that it runs once. If later layout passes ran
                // it, they would pull the keyboard back to step 2 after the user had moved it.
                keyBoard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The white key width is only known after layout, which is why this waits for it.
                // Example: step 2 gives p = 2*7+5 = 19, so with 60 px keys the view scrolls to
                // 1140 px.
                int p = scrollPosition * 7 + 5;
                int size = (int) keyBoard.getWhiteKeyWidth();

                // scrollPosition stays equal to the step shown, 2 here: the left and right buttons
                // change it first and then scroll to the new step.
                hsvContent.scrollTo(p * size, 0);

            }
        });

    }

    @Override
    protected void setClick() {

        //转到设置界面
        fvbi(R.id.img_to_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InterstitialAdUtil.getInstance().loadAd(PianoActivity.this, "插屏2横屏", new IntersititialAdListener() {
                    @Override
                    public void adLoaded() {
                        InterstitialAdUtil.getInstance().showAd();
                    }

                    @Override
                    public void adClose() {

                    }

                    @Override
                    public void adLoadFail(AdError adError) {

                    }
                });

                RightSlidePopup popup = new RightSlidePopup(mContext);
                popup.show();
            }
        });

        //选择乐器
        llMusicalInstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10001 is the one onActivityResult handles for the picked
                // instrument.
                toClass(MusicalInstrumentActivity.class,10001);
            }
        });

        //回放声音
        fvbi(R.id.ll_audio_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AudioListActivity.class);
            }
        });

        //键盘往左移动
        fvbi(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only instrument type 1 moves with the arrows; any other type ignores the tap.
                switch (TBGQApplication.getInstance().musicalIntrumentType){
                    case 1:
                        //钢琴
                        int size = (int) keyBoard.getWhiteKeyWidth();
                        int x = 0;
                        // At step 0 the view jumps to offset 0 and the step stays 0. Steps 1 to 5
                        // are decremented first and then scrolled to. Example: step 3 becomes 2,
                        // so x = 19, and with 60 px keys the view goes to 1140 px.
                        switch (scrollPosition){
                            case 0:
                                hsvContent.scrollTo(0, 0);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                scrollPosition --;
                                x = (scrollPosition * 7 + 5);
                                hsvContent.scrollTo(x * size, 0);
                                break;
                        }
                        break;
                }

            }
        });

        //键盘往右移动
        fvbi(R.id.btn_rihgt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (TBGQApplication.getInstance().musicalIntrumentType){
                    case 1:
                        //钢琴
                        int size = (int) keyBoard.getWhiteKeyWidth();
                        // The step is incremented first and the view scrolls to it: the offset is
                        // step*7+5, so at most 40 keys (the view stops at its end), and the step
                        // ends at 5. At 5 the tap does nothing.
                        switch (scrollPosition){
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                // Example: step 4 becomes 5, so x = 5*7+5 = 40, and with 60 px
                                // keys the view goes to 2400 px.
                                scrollPosition ++;
                                int x = (scrollPosition * 7 + 5);
                                hsvContent.scrollTo(x * size, 0);
                                break;
                        }
                        break;
                }

            }
        });

        //切换钢琴移动方式
        llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fixed/scroll switch only works while the piano (type 1) is selected.
                switch (TBGQApplication.getInstance().musicalIntrumentType){
                    case 1:
                        //钢琴

                        if (!TBGQApplication.getInstance().isUseScroll){
                            TBGQApplication.getInstance().isUseScroll = true;
                            //加载插屏2
                            InterstitialAdUtil.getInstance().loadAd(PianoActivity.this, "插屏2横屏", new IntersititialAdListener() {
                                @Override
                                public void adLoaded() {
                                    InterstitialAdUtil.getInstance().showAd();
                                }

                                @Override
                                public void adClose() {

                                }

                                @Override
                                public void adLoadFail(AdError adError) {

                                }
                            });
                        }

                        // switchType, the label, the intercept flag on the scroll view and the two
                        // images change together. selectMusicalInstrument sets the same things for
                        // mode 0, so keep both places in step.
                        if (switchType == 0){
                            switchType = 1;
                            tvSwitch.setText("滚动");
                            hsvContent.setOnInterceptTouchEvent(true);
                            imgSwitch1.setImageResource(R.mipmap.icon_switch_check_bg);
                            imgSwitch2.setImageResource(R.mipmap.icon_switch_normal_bg);
                        }else if (switchType == 1){
                            switchType = 0;
                            tvSwitch.setText("固定");
                            hsvContent.setOnInterceptTouchEvent(false);
                            imgSwitch1.setImageResource(R.mipmap.icon_switch_normal_bg);
                            imgSwitch2.setImageResource(R.mipmap.icon_switch_check_bg);
                        }
                        break;
                }

            }
        });

        //录音
        fvbi(R.id.ll_sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole check fails unless all three permissions (record audio, read storage,
                // write storage) are granted. In that case the user gets an explanation first, and
                // nothing is recorded on this tap.
                if (!checkRecordAudioPermission()) {

                    new AlertDialog.Builder(mContext).setIcon(com.calbevik.common.R.mipmap.icon_logo_bg).setTitle("提示").setMessage("此功能需要录音、媒体文件存储的权限是否同意(收集弹奏声音)注：此功能仅供娱乐").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The top dialog stays up while the system prompt is shown.
                            // onRequestPermissionsResult closes it, and it does not look at
                            // request code 101.
                            TopDialogUtil.getInstance().showTopDialog("录音权限说明\n用于录制声音以提供录制功能服务，照片与音视频权限用于存储音频文件，拒绝后如需使用请在应用设置界面手动开启！", mContext);
                            ActivityCompat.requestPermissions(PianoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                }
                else{

                    // imgOpen hidden means no recording is running, so this tap starts one.
                    // Otherwise the tap stops the running recording.
                    if (imgOpen.getVisibility() == View.GONE) {

                        // VIP users start at once. Other users either go to VipActivity when
                        // isShowAd allows it, with isBackAudio marking a pending start, or start
                        // directly.
                        if (CApplication.getInstance().getIsVip()){
                            startAudio();
                        }
                        else{
                            //激励视频
                            if (CApplication.getInstance().isShowAd("激励视频")){
                                isBackAudio = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow",true);
                                toClass(VipActivity.class,bundle);
                            }
                            else{
                                startAudio();
                            }
                        }

                    }else{

                        // The icons are switched back to the idle state before the recorder is
                        // released.
                        imgOpen.setVisibility(View.GONE);
                        imgClose.setVisibility(View.VISIBLE);
                        audioManager.release();

                    }

                }

            }
        });

        keyBoard.setKeyListener(listener);

    }

    /**
     * Applies a picked instrument. Its type is stored on the shared application object because the
     * arrow and switch handlers read the type from there, not from this activity.
     */
    private void selectMusicalInstrument(MusicalInstrumentData data){

        tvMusicalInstrument.setText(data.getName());
        imgMusicalInstrumentl.setImageResource(data.getImageId());

        TBGQApplication.getInstance().musicalIntrumentType = data.getType();

        switch (data.getType()){
            case 1:

                //钢琴
                llOther.setVisibility(View.GONE);

                break;
            // Any type other than 1 reverts to the default layout. The step is reset to 2 and the
            // view scrolls to 19 white keys, as on the first layout. Fixed mode is also restored
            // so the keyboard does not take drag gestures.
            default:

                //其它乐器
                llOther.setVisibility(View.VISIBLE);

                scrollPosition = 2;
                int size = (int) keyBoard.getWhiteKeyWidth();
                int p = scrollPosition * 7 + 5;
                hsvContent.scrollTo(p * size, 0);

                switchType = 0;
                tvSwitch.setText("固定");
                hsvContent.setOnInterceptTouchEvent(false);
                imgSwitch1.setImageResource(R.mipmap.icon_switch_normal_bg);
                imgSwitch2.setImageResource(R.mipmap.icon_switch_check_bg);

                break;
        }

    }

    /**
     * Shows the recording icon, then asks the recorder to prepare. The "开始录音" toast comes later,
     * from wellPrepared.
     */
    private void startAudio(){

        imgOpen.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.GONE);
        audioManager.prepareAudio();

    }

    /**
     * Returns true only when all three permissions are granted; a single missing one gives false.
     */
    private boolean checkRecordAudioPermission(){
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        else{
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recorder is released only if a recording is still running, judged by imgOpen. The
        // null check covers an audioManager that was never created.
        SoundPlayUtils.unLoadAll();
        if(audioManager != null){
            if (imgOpen.getVisibility() != View.GONE) {

                imgOpen.setVisibility(View.GONE);
                imgClose.setVisibility(View.VISIBLE);
                audioManager.release();

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The top explanation dialog is closed on every permission result, whatever was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TopDialogUtil.getInstance().dimissTopDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The deferred action runs only if isOne is true, and it consumes isOne. The recording
        // flag is cleared on the first return; the instrument flag only on the return after the
        // video, as the onResume that follows onActivityResult comes before VipActivity opens.
        if (isBackAudio){
            isBackAudio = false;
            if (CApplication.getInstance().isOne){
                CApplication.getInstance().isOne = false;
                startAudio();
            }
        }

        if (isBackMusicalInstrument && CApplication.getInstance().isOne){
            isBackMusicalInstrument = false;
            CApplication.getInstance().isOne = false;
            // With no stored choice there is nothing to apply; the flags are still consumed.
            if (musicalInstrumentData != null){
                selectMusicalInstrument(musicalInstrumentData);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the instrument picker's request code 10001 is handled; other results are ignored.
        switch (requestCode){
            case 10001:
                if (resultCode == RESULT_OK){

                    // The picked instrument is kept in a field so that onResume can still apply it
                    // after a detour through VipActivity.
                    musicalInstrumentData = (MusicalInstrumentData) data.getSerializableExtra("data");

                    if (CApplication.getInstance().getIsVip()){
                        selectMusicalInstrument(musicalInstrumentData);
                    }
                    else{
                        // A non-VIP user passes through the video gate only for instruments whose
                        // isVip() is true; free instruments apply at once.
                        if (musicalInstrumentData.isVip()){
                            //激励视频
                            if (CApplication.getInstance().isShowAd("激励视频")){
                                isBackMusicalInstrument = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow",true);
                                toClass(VipActivity.class,bundle);
                            }
                            else{
                                selectMusicalInstrument(musicalInstrumentData);
                            }
                        }
                        else{
                            selectMusicalInstrument(musicalInstrumentData);
                        }
                    }

                }
                break;
        }

    }

    /**
     * Key callbacks handed to the keyboard in setClick. The field is set when the activity is
     * constructed, so it is non-null by then. All three callbacks do nothing here.
     */
    PianoKeyBoard.KeyListener listener = new PianoKeyBoard.KeyListener() {
        @Override
        public void onKeyPressed(Key key) {



        }

        @Override
        public void onKeyUp(Key key) {


        }

        @Override
        public void currentFirstKeyPosition(int position) {



        }

    };

    /**
     * Returns the fixed placement name this screen gives to the base class.
     */
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

}
