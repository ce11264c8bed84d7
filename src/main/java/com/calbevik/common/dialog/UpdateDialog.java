/*
 * Update prompt whose title adds the version name and whose message is the update content. A
 * forced update labels the second button "退出", can't be cancelled, and calls exit from that
 * button. Any other value labels it "取消", allows cancelling and calls dismiss.
 */
package com.calbevik.common.dialog;

import android.content.Context;

import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;

/**
 * 版本更新：更新 → update()；强制更新（isForce 1）不能关闭，只能退出 → exit()；
 * 可选更新取消 → dismiss()
 */
public class UpdateDialog extends PublicTextDialog {
    public UpdateDialog(Context context, UpdateData data, UpdateListener listener) {
        super(context, "发现新版本 " + data.getVersionName(), data.getContent(), new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                listener.update();
            }

            @Override
            public void cancleClick() {
                if (isForce(data)) {
                    listener.exit();
                } else {
                    listener.dismiss();
                }
            }
        });
        setButtonText("更新", isForce(data) ? "退出" : "取消");
        setCancelable(!isForce(data));
    }

    private static boolean isForce(UpdateData data) {
        // Only exactly 1 counts as forced, so null, 0 and 2 all behave as optional. The null check
        // comes first because comparing a null Integer with == 1 unboxes it and throws.
        return data.getIsForce() != null && data.getIsForce() == 1;
    }
}
