// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. A reward video of a placement given to ATSDK.init loads at once and shows a blank
// full-screen ad; closing it (tap or back) gives onReward then onRewardedVideoAdClosed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BlankAd;

public class ATRewardVideoAd {

    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: loaded for a known placement, else failed "4001". */
    public void load() {
        final boolean known = BlankAd.isKnownPlacement(placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = known;
                if (listener == null) {
                    return;
                }
                if (known) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailed(new AdError("4001", "placement not found"));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows the loaded ad once; reports onRewardedVideoAdPlayFailed when none is ready. */
    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        boolean shown = ready && BlankAd.show(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
        if (!shown) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(
                        new AdError("4002", ready ? "activity not showable" : "ad not ready"),
                        info);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(info);
        }
    }
}
