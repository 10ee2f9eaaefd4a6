/*
 * Shows each goods line on the order confirmation screen with a rounded image, name, capacity,
 * price and quantity, using the same row layout as OrderItemAdapter.
 */
package com.example.drinksshopapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.bean.ConfirmOrderBean;
import com.example.drinksshopapp.utils.glide.GlideUtils;

public class OrderConfirmAdapter extends BaseQuickAdapter<ConfirmOrderBean.DataDTO.GoodsDTO, BaseViewHolder> {
    public OrderConfirmAdapter() {
        super(R.layout.include_submit_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.DataDTO.GoodsDTO item) {
        GlideUtils.setBackgroudCircular(helper.getView(R.id.ivGoodsPic), item.getGimg(), 5);
        helper.setText(R.id.tvGoodsName, item.getName());
        helper.setText(R.id.tvGoodsRL, item.getSkuv());
        // The price is shown as given, without the ￥ prefix that OrderItemAdapter adds.
        helper.setText(R.id.tvGoodsPrice, item.getPrice());
        // A quantity of 3 appears as x3.
        helper.setText(R.id.tvGoodsNumb, String.format("x%s", item.getNum()));
    }
}
