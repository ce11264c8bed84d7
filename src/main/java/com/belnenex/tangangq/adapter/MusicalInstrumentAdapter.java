/*
 * Binds each MusicalInstrumentData item into an item_musical_instrument_layout row. It shows the
 * item's name and a VIP badge driven by a boolean flag, set afresh whenever the base adapter binds
 * the row.
 */
package com.belnenex.tangangq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.model.MusicalInstrumentData;

import java.util.List;

public class MusicalInstrumentAdapter extends BaseQuickAdapter<MusicalInstrumentData, BaseViewHolder> {
    public MusicalInstrumentAdapter(List<MusicalInstrumentData> data) {
        super(R.layout.item_musical_instrument_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicalInstrumentData item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imgIsVip = helper.getView(R.id.img_is_vip);
        // Visibility is set in both branches because the base adapter reuses row views. GONE
        // removes the badge from layout rather than just hiding it, so the name can take its
        // space.
        if (item.isVip()) {
            imgIsVip.setVisibility(View.VISIBLE);
        } else {
            imgIsVip.setVisibility(View.GONE);
        }
    }
}
