/*
 * Pay-type picker. Each option dismisses the dialog, then reports a type index, a background image
 * resource and a display name: 0 with the WeChat image, 1 with the Alipay image. Closing the
 * dialog any other way reports nothing.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.SelectPayTypeListener;

/**
 * 选择支付方式：0 微信，1 支付宝
 */
public class SelectPayTypeDialog extends Dialog {
    public SelectPayTypeDialog(Context context, SelectPayTypeListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_select_pay_type_layout);
        findViewById(R.id.tv_wx_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.selectPayListener(0, R.mipmap.icon_wx_pay_bg, "微信");
            }
        });
        findViewById(R.id.tv_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.selectPayListener(1, R.mipmap.icon_ali_pay_bg, "支付宝");
            }
        });
    }
}
