/*
 * Binds VIP product rows: the name, the price prefixed with ¥, and a check mark that is visible
 * only while the item's check flag is set.
 */
package com.calbevik.common.adapter;

import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {
    public VipAdapter(List<VipData> data) {
        super(R.layout.item_vip_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipData item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        // The price string is shown as it is, e.g. "30" becomes "¥30".
        helper.setText(R.id.tv_product_price, "¥" + item.getProductPrice());
        helper.setVisible(R.id.img_check, item.isCheck());
    }
}
