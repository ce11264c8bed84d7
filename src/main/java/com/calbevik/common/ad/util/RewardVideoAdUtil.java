/*
 * A single shared rewarded-video loader. loadAd creates a new SDK ad for the placement, replacing
 * any earlier one, forwards its events to the given listener and starts loading. The caller shows
 * it with showAd once onRewardedVideoAdLoaded arrives. Play start is received but not forwarded.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

/**
 * 激励视频：加载失败或播放失败都回调 onRewardFailed
 */
public class RewardVideoAdUtil {
    private static RewardVideoAdUtil instance;
    /**
     * Only the most recently loaded ad is kept, and showAd uses it.
     */
    private ATRewardVideoAd mRewardVideoAd;

    public static synchronized RewardVideoAdUtil getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdUtil();
        }
        return instance;
    }

    public void loadAd(String placement, Context context, RewardVideoExListener listener) {
        mRewardVideoAd = new ATRewardVideoAd(context, placement);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A load failure has no ad info, so null is passed and listeners must accept a
                // null entity.
                listener.onRewardFailed(null);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // A play failure passes the ad info of the video that failed.
                listener.onRewardFailed(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                listener.onClose(atAdInfo);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                listener.onReward(atAdInfo);
            }
        });
        mRewardVideoAd.load();
    }

    public void showAd(Activity activity) {
        // Does nothing before any loadAd; unlike InterstitialAdUtil, no readiness check is made
        // before show.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.show(activity);
        }
    }
}
