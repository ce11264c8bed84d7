/*
 * Shared helper for one message at the top of the screen. showTopDialog closes any earlier dialog,
 * wraps the text in a TextView, places it in a dialog pinned to the top at full width and shows
 * it. dimissTopDialog closes the dialog and forgets it, so only one is tracked at a time.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calbevik.common.R;

/**
 * 在屏幕顶部显示一段说明（如申请权限的用途），dimissTopDialog 关闭
 */
public class TopDialogUtil {
    private static TopDialogUtil instance;
    private Dialog dialog;

    public static synchronized TopDialogUtil getInstance() {
        if (instance == null) {
            instance = new TopDialogUtil();
        }
        return instance;
    }

    public void showTopDialog(String msg, Context context) {
        dimissTopDialog();
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextColor(Color.BLACK);
        tvMsg.setBackgroundColor(Color.WHITE);
        // The padding values are raw pixels, so the visible spacing changes with screen density.
        tvMsg.setPadding(32, 32, 32, 32);
        dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(tvMsg);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        // Set after setContentView so the window spans the full width while its height wraps the
        // text.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dimissTopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
