/*
 * Binds each AudioData item into an item_audio_layout row. It fills in the name and shows a stop
 * or play icon chosen from the item's play value.
 */
package com.belnenex.tangangq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.model.AudioData;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<AudioData, BaseViewHolder> {
    public AudioAdapter(List<AudioData> data) {
        super(R.layout.item_audio_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioData item) {
        helper.setText(R.id.tv_audio_name, item.getName());
        // Only a value of 1 shows the stop icon; any other value shows play. Both branches set an
        // image, so a recycled row never keeps an earlier item's icon.
        if (item.getPlay()==1){
            helper.setImageResource(R.id.img_play,R.mipmap.icon_audio_stop_bg);
        }else {
            helper.setImageResource(R.id.img_play,R.mipmap.icon_audio_play_bg);
        }

    }
}
