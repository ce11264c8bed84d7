/*
 * Builds a score result dialog: the constructor fills the layout with the score and a result text,
 * picks a background by score band, and wires two buttons that dismiss the dialog and then call
 * the SecoreListener.
 */
package com.belnenex.tangangq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenex.tangangq.R;
import com.belnenex.tangangq.myinterface.SecoreListener;

public class SecoreDialog extends Dialog{
    public SecoreDialog(Context context, int secore,final SecoreListener listener) {
        super(context, com.calbevik.common.R.style.mydialog);
        setContentView(R.layout.dialog_secore_layout);
        LinearLayout ll_secore_bg= findViewById(R.id.ll_secore_bg);
        TextView tv_result= findViewById(R.id.tv_result);
        TextView tv_secore= findViewById(R.id.tv_secore);
        tv_result.setText("再接再励");
        tv_secore.setText(secore+"分");
        // Bands: 0 uses secore_1_bg, below 50 (negatives included) uses secore_2_bg, 50 to 79 uses
        // secore_3_bg, and 80 and up uses secore_4_bg plus the second result text; e.g. 79 lands
        // in the third band.
        if (secore == 0){
            ll_secore_bg.setBackgroundResource(R.mipmap.secore_1_bg);
        }else if (secore < 50){
            ll_secore_bg.setBackgroundResource(R.mipmap.secore_2_bg);
        }else if (secore < 80){
            ll_secore_bg.setBackgroundResource(R.mipmap.secore_3_bg);
        }else {
            tv_result.setText("谈得不错");
            ll_secore_bg.setBackgroundResource(R.mipmap.secore_4_bg);
        }
        findViewById(R.id.img_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, and the listener is first used here, so a null
                // listener throws NullPointerException only on click.
                dismiss();
                listener.againListener();
            }
        });
        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.nextListener();
            }
        });
    }
}
