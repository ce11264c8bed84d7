// Stand-in for the AnyThink (TopOn) ad SDK (not served by any registry here): no network, no
// real ads. The blank full-screen ad shared by ATInterstitial and ATRewardVideoAd; public only
// because those live in other packages. The app does not call it.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public final class BlankAd {

    private BlankAd() {
    }

    /** True when ATSDK.init was given this placement. */
    public static boolean isKnownPlacement(String placementId) {
        return ATSDK.knowsPlacement(placementId);
    }

    /**
     * Shows a full-screen dialog with the word "广告" on the activity; it closes when tapped or
     * on back, and then onClose runs once. Returns false (showing nothing) when the activity
     * is missing or going away.
     */
    public static boolean show(Activity activity, final Runnable onClose) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        final Dialog dialog = new Dialog(activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            private boolean closed;

            @Override
            public void onDismiss(DialogInterface d) {
                if (closed) {
                    return;
                }
                closed = true;
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return true;
    }
}
