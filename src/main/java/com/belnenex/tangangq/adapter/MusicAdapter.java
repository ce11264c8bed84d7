/*
 * Binds each MusicData item into an item_music_layout row. It fills in the name and score text and
 * shows a VIP badge only for items whose vip value is 2; the base adapter calls convert each time
 * a row is bound.
 */
package com.belnenex.tangangq.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.model.MusicData;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicData, BaseViewHolder> {
    public MusicAdapter(List<MusicData> data) {
        super(R.layout.item_music_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicData item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_music_score, item.getMaxSocre());
        ImageView imgIsVip = helper.getView(R.id.img_is_vip);
        // Only 2 counts as VIP here; 0, 1 or any other value hides the badge. GONE also frees the
        // badge's layout space, and the explicit else keeps a recycled row from showing a badge
        // left by an earlier item.
        if (item.isVip() == 2) {
            imgIsVip.setVisibility(View.VISIBLE);
        } else {
            imgIsVip.setVisibility(View.GONE);
        }
    }
}
