// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. An interstitial of a placement given to ATSDK.init loads at once and shows a blank
// full-screen ad that closes on tap or back.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BlankAd;

public class ATInterstitial extends BlankAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    /** Shows the loaded ad once; does nothing when no ad is ready. */
    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (showBlank(activity, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClose(info);
            }
        })) {
            listener.onInterstitialAdShow(info);
        }
    }
}
