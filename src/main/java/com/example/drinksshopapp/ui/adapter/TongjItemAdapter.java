/*
 * Binds one goods entry of a statistics category, used inside each TongjiAdapter row, showing a
 * rounded image, the name and a count.
 */
package com.example.drinksshopapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.bean.TongjiBean;
import com.example.drinksshopapp.utils.glide.GlideUtils;

public class TongjItemAdapter extends BaseQuickAdapter<TongjiBean.DataDTO.DataDTOItem.GoodsDTO, BaseViewHolder> {
    public TongjItemAdapter() {
        super(R.layout.item_tongji_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TongjiBean.DataDTO.DataDTOItem.GoodsDTO item) {

        GlideUtils.setBackgroudCircular(helper.getView(R.id.ivPic), item.getImg(), 5);
        helper.setText(R.id.tvName, item.getName());
        // A count of 4 appears as 4件.
        helper.setText(R.id.tvNumb, String.format("%s件", item.getGnum()));
    }
}
