/*
 * Binds discount coupons to list rows, choosing one of two layouts by each item's type (1 or 2)
 * and filling in the title, the benefit text and the remaining count. Titles and benefit labels
 * depend on the current user's VIP or partner status, read from Userinfo at bind time, so rows
 * must be rebound after that status changes.
 */
package com.example.drinksshopapp.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.bean.MyDiscountBean;

import java.util.List;

public class DiscountAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DiscountAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_discount_vip);
        addItemType(2, R.layout.item_discount_hehuo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        // Every entry must be a MyDiscountBean DataDTOItem, or this cast throws.
        MyDiscountBean.DataDTO.DataDTOItem item = (MyDiscountBean.DataDTO.DataDTOItem) multiItemEntity;
        helper.setText(R.id.tvTitle,getTitle(item.getItemType()));
        // The label is the partner one when isHeHuo is true, else the member one when isVip is
        // true, else empty; for a partner with price 12 the text reads 合伙人权益：购买商品时可享受12元/件.
        helper.setText(R.id.tvContent,String.format("%s权益：购买商品时可享受%s元/件",Userinfo.getInstance().isHeHuo()?"合伙人":Userinfo.getInstance().isVip()?"会员":"",item.getPrice()));
        helper.setText(R.id.tvNumb,String.format("剩余%s张",item.getTnum()));
    }

    @Override
    public int getItemViewType(int position) {
        // With no data this returns the library's EMPTY_VIEW type, so the empty view is shown
        // instead of the code indexing into an empty list.
        if (getData().size() == 0)return EMPTY_VIEW;
        return getData().get(position).getItemType();
    }

    /**
     * VIP is checked before partner here, the reverse of the content label; any non-VIP user gets
     * the partner titles, and type 1 picks the plain title while any other type picks the
     * family-price one.
     */
    private String getTitle(int type){
        if (Userinfo.getInstance().isVip()){
            return type==1?"会员价优惠券":"会员亲情价优惠券";
        }else {
            return type==1?"合伙人价优惠券":"合伙人亲情价优惠券";
        }
    }
}
