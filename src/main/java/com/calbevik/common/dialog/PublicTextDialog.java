/*
 * Base text dialog with a title, a message and two buttons. Each button dismisses the dialog first
 * and then calls the interface, so the callback runs with this dialog already closed and can open
 * another one. Subclasses relabel the buttons with setButtonText.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

/**
 * 标题、内容和确定/取消两个按钮的提示框，点按钮先关闭再回调
 */
public class PublicTextDialog extends Dialog {
    public PublicTextDialog(Context context, String title, String msg, PublicTextDialogInterface dialogInterface) {
        super(context, R.style.mydialog);
        // The views exist only after setContentView, so every findViewById lookup has to follow
        // it.
        setContentView(R.layout.dialog_public_text_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(msg);
        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogInterface.enterClick();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogInterface.cancleClick();
            }
        });
    }

    /**换掉两个按钮的文字*/
    protected void setButtonText(String enter, String cancle) {
        ((TextView) findViewById(R.id.tv_enter)).setText(enter);
        ((TextView) findViewById(R.id.tv_cancle)).setText(cancle);
    }
}
