// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. The part shared by ATInterstitial and ATRewardVideoAd: loading a placement given to
// ATSDK.init, and the blank full-screen ad. Public only because those live in other packages;
// the app does not call it.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BlankAd {

    protected final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    protected BlankAd(String placementId) {
        this.placementId = placementId;
    }

    /** Answers on the main looper: loaded for a placement ATSDK.init was given, else failed "4001". */
    public void load() {
        final boolean known = ATSDK.knowsPlacement(placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = known;
                if (known) {
                    onLoaded();
                } else {
                    onLoadFailed(new AdError("4001", "placement not found"));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    /**
     * Shows the loaded ad once: a full-screen dialog with the word "广告" on the activity that
     * closes when tapped or on back, and then onClose runs once. Returns false (showing nothing)
     * when no ad is ready or the activity is going away.
     */
    protected boolean showBlank(Activity activity, final Runnable onClose) {
        if (!ready || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
        return true;
    }
}
