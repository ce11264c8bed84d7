/*
 * Lists the stored recordings and plays one at a time through a single MediaPlayer; a row's play
 * icon toggles playback, and delete removes the row, its database record and its audio file. The
 * play flag on each AudioData drives the row's icon, so startPlay and stopPlay always change it
 * together with playingData and refresh the adapter.
 */
package com.belnenex.tangangq.activity;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ToastUtil;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.adapter.AudioAdapter;
import com.belnenex.tangangq.model.AudioData;

import java.io.File;
import java.io.IOException;

import org.litepal.LitePal;

/**
 * 录音列表：播放/停止、删除录音（连同文件）
 */
public class AudioListActivity extends BaseActivity {

    private RecyclerView rvList;
    private AudioAdapter adapter;
    /**
     * Null whenever nothing is playing; each startPlay builds a fresh player and stopPlay releases
     * it.
     */
    private MediaPlayer mediaPlayer;
    /**正在播放的录音，没有时为 null*/
    private AudioData playingData;

    @Override
    protected int setLayout() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void setView() {
        setBack();
        rvList = fvbi(R.id.rv_list);
    }

    @Override
    protected void setData() {
        adapter = new AudioAdapter(LitePal.findAll(AudioData.class));
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Registering these two child ids is what makes their taps reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.img_play, R.id.img_delete);
    }

    @Override
    protected void setClick() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                AudioData data = adapter.getData().get(i);
                if (view.getId() == R.id.img_play) {
                    // Only the row held in playingData has play set to 1, so tapping its icon
                    // again stops it, while tapping any other row starts that one instead.
                    if (data.getPlay() == 1) {
                        stopPlay();
                    } else {
                        startPlay(data);
                    }
                } else if (view.getId() == R.id.img_delete) {
                    // Stopping first releases the player and clears playingData, so no reference
                    // to the removed row remains.
                    if (data == playingData) {
                        stopPlay();
                    }
                    data.delete();
                    new File(data.getPath()).delete();
                    adapter.removeAt(i);
                }
            }
        });
    }

    private void startPlay(AudioData data) {
        // Releasing any earlier player first keeps at most one recording playing.
        stopPlay();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the file the player is released and the row's icon returns to
                // idle.
                stopPlay();
            }
        });
        try {
            mediaPlayer.setDataSource(data.getPath());
            // prepare is synchronous, so start runs only once the file is ready; a missing or
            // unreadable file throws here instead.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            ToastUtil.showShortToast("播放失败");
            stopPlay();
            return;
        }
        // The row is marked as playing only after start succeeded, so a failure leaves every row
        // idle.
        playingData = data;
        data.setPlay(1);
        adapter.notifyDataSetChanged();
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingData != null) {
            playingData.setPlay(0);
            playingData = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen releases the player so playback does not outlive it.
        stopPlay();
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
