// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. An interstitial of a placement given to ATSDK.init loads at once and shows a blank
// full-screen ad that closes on tap or back.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BlankAd;

public class ATInterstitial {

    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: loaded for a known placement, else load-fail "4001". */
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
                    listener.onInterstitialAdLoaded();
                } else {
                    listener.onInterstitialAdLoadFail(new AdError("4001", "placement not found"));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shows the loaded ad once; does nothing when no ad is ready. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        boolean shown = BlankAd.show(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClose(info);
                }
            }
        });
        if (!shown) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdShow(info);
        }
    }
}
