/*
 * Records the microphone to AAC in an MPEG-4 file inside dir, named after the current time in
 * milliseconds. prepareAudio and release form a start/stop pair guarded by mediaRecorder being
 * non-null. The listener hears wellPrepared after a successful start, and stopAudio with the file
 * path after a stop.
 */
package com.belnenex.tangangq.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音管理类：录制麦克风声音保存到指定文件夹
 */
public class AudioManager {

    /**录音文件保存的文件夹*/
    private final String dir;
    /**当前录音文件的路径*/
    private String currentFilePath;
    /**不为null表示正在录音*/
    private MediaRecorder mediaRecorder;
    private AudioStateListener listener;

    public AudioManager(String dir) {
        this.dir = dir;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音，成功开始后回调wellPrepared；失败时释放录音器，不回调。正在录音时不做任何事
     */
    public void prepareAudio() {
        if (mediaRecorder != null) {
            return;
        }
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                // Missing folders, parents included, are created before the file path is built.
                folder.mkdirs();
            }
            File file = new File(folder, System.currentTimeMillis() + ".m4a");
            currentFilePath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then format, then encoder and output file,
            // then prepare and start; any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(currentFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Releasing and nulling here lets a later prepareAudio try again instead of returning
            // early.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            return;
        }
        if (listener != null) {
            listener.wellPrepared();
        }
    }

    /**
     * 停止录音并释放，回调stopAudio返回录音文件路径；没有在录音时不做任何事
     */
    public void release() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间太短，没有录到数据时stop会抛异常
        }
        // The release runs even when stop threw, and stopAudio still receives the path.
        mediaRecorder.release();
        mediaRecorder = null;
        if (listener != null) {
            listener.stopAudio(currentFilePath);
        }
    }

    /**
     * 录音状态回调
     */
    public interface AudioStateListener {

        /**录音已经开始*/
        void wellPrepared();

        /**录音结束，path为录音文件路径*/
        void stopAudio(String path);

    }

}
