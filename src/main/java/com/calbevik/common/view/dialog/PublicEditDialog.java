/*
 * Builds its whole view in the constructor, so the dialog is ready to show as soon as it is
 * constructed.
 */
package com.calbevik.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.ToastUtil;

/**
 * 输入名称的弹窗：确定把输入的内容交给 enter()，取消调用 cancle()
 */
public class PublicEditDialog extends Dialog {
    public PublicEditDialog(Context context, String title, PublicEditInterface editInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_edit_layout);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        EditText edtContent = findViewById(R.id.edt_content);
        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so "  ab " is passed on as "ab", and whitespace-only
                // input counts as empty.
                String name = edtContent.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.showShortToast("请输入名称");
                    // Empty input keeps the dialog open and calls no callback.
                    return;
                }
                // The dialog is dismissed before enter runs, so the callback finds it already
                // closed.
                dismiss();
                editInterface.enter(name);
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                editInterface.cancle();
            }
        });
        // Back presses and outside touches do not close the dialog, so only the two buttons end
        // it, and each one calls its callback.
        setCancelable(false);
    }
}
