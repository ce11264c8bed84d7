/*
 * Screen that only shows MusicalInstrumentDialog and returns its choice to the caller. Picking an
 * instrument sets RESULT_OK with the MusicalInstrumentData under "data" and finishes. Dismissing
 * the dialog also finishes, and without a pick the result stays at the Android default,
 * RESULT_CANCELED.
 */
package com.belnenex.tangangq.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.calbevik.common.base.BaseActivity;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.dialog.MusicalInstrumentDialog;
import com.belnenex.tangangq.model.MusicalInstrumentData;
import com.belnenex.tangangq.myinterface.MusicalInstrumentInterface;

/**
 * 选择乐器：选中的乐器以 "data" 返回给钢琴页，取消则不返回
 */
public class MusicalInstrumentActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_musical_instrument;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {
        MusicalInstrumentDialog dialog = new MusicalInstrumentDialog(mContext, new MusicalInstrumentInterface() {
            @Override
            public void checkListener(MusicalInstrumentData data) {
                Intent intent = new Intent();
                // MusicalInstrumentData is Serializable, which lets it travel in the Intent extra.
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Without this the empty activity would stay on screen after the dialog closes.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
