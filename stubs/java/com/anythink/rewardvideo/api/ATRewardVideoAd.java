// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. A reward video of a placement given to ATSDK.init loads at once and shows a blank
// full-screen ad; closing it (tap or back) gives onReward then onRewardedVideoAdClosed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BlankAd;

public class ATRewardVideoAd extends BlankAd {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    /** Shows the loaded ad once; reports onRewardedVideoAdPlayFailed when none can show. */
    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (showBlank(activity, new Runnable() {
            @Override
            public void run() {
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        })) {
            listener.onRewardedVideoAdPlayStart(info);
        } else {
            listener.onRewardedVideoAdPlayFailed(new AdError("4002", "ad not ready"), info);
        }
    }
}
