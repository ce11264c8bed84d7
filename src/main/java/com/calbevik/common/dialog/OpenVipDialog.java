/*
 * Prompt for non-VIP users. "观看视频" calls listener.update and "离开" calls listener.dismiss. It
 * cannot be cancelled by back or an outside tap, so one of the two buttons must be pressed.
 */
package com.calbevik.common.dialog;

import android.content.Context;

import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * 非会员离开开通页时：看视频免费使用一次 → update()，离开 → dismiss()
 */
public class OpenVipDialog extends PublicTextDialog {
    public OpenVipDialog(Context context, UpdateListener listener) {
        super(context, "提示", "开通会员畅享全部内容，也可以观看一段视频免费使用一次", new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                listener.update();
            }

            @Override
            public void cancleClick() {
                listener.dismiss();
            }
        });
        // Button labels are replaced after the base constructor has inflated the layout.
        setButtonText("观看视频", "离开");
        setCancelable(false);
    }
}
