/*
 * Binds the goods of one order into the nested list inside each OrderAdapter row, reusing the
 * confirmation screen's goods layout.
 */
package com.example.drinksshopapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.bean.OrderListBean;
import com.example.drinksshopapp.utils.glide.GlideUtils;

public class OrderItemAdapter extends BaseQuickAdapter<OrderListBean.DataDTO.DataDTOItem.GoodsDTO, BaseViewHolder> {
    public OrderItemAdapter() {
        super(R.layout.include_submit_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataDTO.DataDTOItem.GoodsDTO item) {
        GlideUtils.setBackgroudCircular(helper.getView(R.id.ivGoodsPic), item.getGimg(), 5);
        helper.setText(R.id.tvGoodsName, item.getName());
        helper.setText(R.id.tvGoodsRL, item.getSkuv());
        // Adds the ￥ sign to the raw price, so a price of 25 shows as ￥25.
        helper.setText(R.id.tvGoodsPrice, String.format("￥%s", item.getPrice()));
        helper.setText(R.id.tvGoodsNumb, String.format("x%s", item.getNum()));
    }
}
