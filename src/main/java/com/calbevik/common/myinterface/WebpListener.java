/*
 * Single callback that ImageLoaderManager.startWebpGifAni calls once its image has finished
 * playing or cannot animate.
 */
package com.calbevik.common.myinterface;

/**
 * 开屏动图播放结束的回调
 */
public interface WebpListener {
    void end();
}
