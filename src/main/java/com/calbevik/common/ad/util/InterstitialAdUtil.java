/*
 * A single shared interstitial loader. loadAd replaces any earlier ad and listener with a new one
 * for the placement, remembers the activity, forwards SDK callbacks and starts loading. showAd
 * displays the ad only if the SDK reports it ready. Because the state is shared, a second loadAd
 * before showAd makes showAd use the newer ad and activity.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

/**
 * 插屏广告：loadAd 加载广告位，加载成功后由调用方 showAd() 展示
 */
public class InterstitialAdUtil {
    private static InterstitialAdUtil instance;
    private ATInterstitial mInterstitialAd;
    /**
     * Kept between load and show because showAd takes no activity; cleared when the ad closes.
     */
    private Activity mActivity;

    public static synchronized InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    public void loadAd(Activity activity, String placement, IntersititialAdListener listener) {
        mActivity = activity;
        mInterstitialAd = new ATInterstitial(activity, placement);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                listener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                listener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Cleared before the listener runs, so the closed screen is no longer held here.
                mActivity = null;
                listener.adClose();
            }
        });
        mInterstitialAd.load();
    }

    public void showAd() {
        // Calls made before any loadAd, or before the ad is ready, do nothing.
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(mActivity);
        }
    }
}
