/*
 * Shows shopping-cart rows with an image, name, price, capacity, a quantity stepper and a check
 * mark, and keeps each row's selection in the item's checked flag. The selection methods change
 * those flags and refresh the list, checked reports whether every row is now selected, and
 * getOrderId turns the selected rows into a comma-separated id string. Quantity changes are
 * written into the item first and then forwarded to the optional AddViewListener.
 */
package com.example.drinksshopapp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.bean.GoodsCartListBean;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.widget.AddView;

public class GoodsCartAdapter extends BaseQuickAdapter<GoodsCartListBean.DataDTO.DataDTOItem, BaseViewHolder> {

    private AddViewListener addViewListener;

    public GoodsCartAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setAddViewListener(AddViewListener addViewListener) {
        this.addViewListener = addViewListener;
    }

    //清除选中状态
    public void clearAdapterCheck() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one row, then scans all rows and reports true only if none is unchecked; the
     * listener is called without a null check, so callers must pass one, and position must lie
     * inside the data.
     */
    public void checked(int position, CheckedAllListener checkedAllListener) {
        getData().get(position).setChecked(!getData().get(position).isChecked());
        notifyItemChanged(position);
        boolean isCheckAll = true;
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isChecked()) {
                isCheckAll = false;
                break;
            }
        }
        checkedAllListener.checkAll(isCheckAll);
    }

    //全选
    public void checkAll(boolean isChecked) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    //获取选中项的id，以逗号分隔
    public String getOrderId() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                ids.append(",");
                ids.append(getData().get(i).getId());
            }
        }
        if (ids.length() > 0) {
            ids.delete(0, 1);
        }
        return ids.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCartListBean.DataDTO.DataDTOItem item) {

        GlideUtils.setBackgroudCircular(helper.getView(R.id.ivGoodsPic), item.getGimg(), 10);
        helper.setText(R.id.tvGoodsName, item.getName());
        // The VIP price takes priority over the partner price, which takes priority over the
        // regular price.
        helper.setText(R.id.tvGoodsPrice, String.format("￥%s", Userinfo.getInstance().isVip()?item.getLevel():Userinfo.getInstance().isHeHuo()?item.getPartner():item.getPrice()));
        helper.setText(R.id.tvGoodsRL, String.format("容量:%s", item.getSkuv()));
        AddView addView = helper.getView(R.id.tvGoodsNumb);
        addView.setNumb(item.getNum());
        // The stepper gets 1 as its minimum value.
        addView.setMin(1);
        // A new listener is attached on every bind because row views are recycled, so each
        // callback captures the item currently shown.
        addView.setListener(new AddView.AddViewListener() {
            @Override
            public void add(int numb) {
                // The item is updated before notifying, so its num matches the stepper even when
                // no listener is set.
                item.setNum(numb);
                if (addViewListener == null)return;
                addViewListener.add(item, numb);
            }

            @Override
            public void sub(int numb) {
                item.setNum(numb);
                if (addViewListener == null)return;
                addViewListener.remove(item, numb);
            }

            @Override
            public void remove() {

            }
        });

        ImageView ivChecked = helper.getView(R.id.ivChecked);
        // Both states set the icon on every bind, so a recycled row never keeps another item's
        // check state.
        ivChecked.setBackgroundResource(item.isChecked() ? R.mipmap.icon_check3d_2 : R.mipmap.icon_unchecked);
    }


    public interface CheckedAllListener {
        void checkAll(boolean isChecked);
    }


    /**
     * 加减数量监听
     */
    public interface AddViewListener {
        void add(GoodsCartListBean.DataDTO.DataDTOItem item, int numb);

        void remove(GoodsCartListBean.DataDTO.DataDTOItem item, int numb);
    }
}
