/*
 * Lists orders with one layout per order state (unpaid, awaiting shipment, awaiting receipt,
 * finished), labels the state, wires the buttons that state offers, and nests a list of the
 * order's goods inside each row. Button clicks are forwarded with the order bean to an optional
 * OrderListener, so the host decides what pay, cancel, confirm and delete do. The last two states
 * share one layout, so their shared button is restyled on every bind.
 */
package com.example.drinksshopapp.ui.adapter;

import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.app.MyApplication;
import com.example.drinksshopapp.bean.OrderListBean;

import java.util.ArrayList;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OrderListener orderListener;

    /**
     * These values must match the item types returned by the order beans, since getItemViewType
     * uses those types directly to pick layouts.
     */
    private final int UNPAY = 1;//未付款
    private final int FAHUO = 2;//待发货
    private final int SHOUHUO = 3;//待收货
    private final int FINISH = 4;//已完成

    public OrderAdapter() {
        super(new ArrayList<>());
        addItemType(UNPAY, R.layout.item_order_1);
        addItemType(FAHUO, R.layout.item_order_2);
        addItemType(SHOUHUO, R.layout.item_order_3);
        // Finished orders reuse the awaiting-receipt layout, which is why btnDelete is configured
        // in both of those cases.
        addItemType(FINISH, R.layout.item_order_3);
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity) {

        // Touches on the nested goods list are passed to the outer row's onTouchEvent and its
        // result is returned, so tapping the goods behaves like tapping the order row.
        helper.getView(R.id.recyclerView).setOnTouchListener((v, event) -> helper.getView(R.id.layoutItem).onTouchEvent(event));

        // Every entry must be an OrderListBean DataDTOItem, or this cast throws.
        OrderListBean.DataDTO.DataDTOItem data = (OrderListBean.DataDTO.DataDTOItem) multiItemEntity;

        int type = multiItemEntity.getItemType();

        switch (type) {
            case UNPAY:
                // The listener is read when the button is clicked, not when the row is bound, so
                // setting it after the list is shown still works.
                helper.getView(R.id.btnPay).setOnClickListener(v -> {
                    if (orderListener != null) orderListener.orderPayFor(data);
                });

                helper.getView(R.id.btnCancel).setOnClickListener(v -> {
                    if (orderListener != null) orderListener.orderCancel(data);
                });

                helper.setText(R.id.tvOrderType, "待付款");
                break;
            case FAHUO:
                helper.setText(R.id.tvOrderType, "待发货");
                break;
            case SHOUHUO:
                Button btnOk = helper.getView(R.id.btnDelete);
                btnOk.setText("确认收货");

                // Text, background, color and click handler are all reset here because a view
                // recycled from a finished order still carries the delete styling.
                btnOk.setBackgroundResource(R.drawable.shape_solid_colorff4545_oval);
                btnOk.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorWhite));

                btnOk.setOnClickListener(v -> {
                    if (orderListener != null) orderListener.orderConfirm(data);
                });

                helper.setText(R.id.tvOrderType, "待收货");
                break;
            case FINISH:
                Button btnDelete = helper.getView(R.id.btnDelete);
                btnDelete.setText("删除订单");

                // This mirrors the confirm case so that a view recycled from an awaiting-receipt
                // row loses its red confirm styling.
                btnDelete.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorText33));
                btnDelete.setBackgroundResource(R.drawable.shape_solid_colorebebeb_oval);
                btnDelete.setOnClickListener(v -> {
                    if (orderListener != null) orderListener.orderDelete(data);
                });

                helper.setText(R.id.tvOrderType, "已完成");
                break;
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh inner adapter and layout manager are built on each bind, holding this order's
        // goods.
        OrderItemAdapter adapter = new OrderItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data.getGoods());

        helper.setText(R.id.tvOrderNumb, String.format("订单编号：%s", data.getNumber()));
    }

    @Override
    public int getItemViewType(int position) {
        // With no orders this returns EMPTY_VIEW, so the library's empty view is shown.
        if (getData().size() == 0) return EMPTY_VIEW;
        return getData().get(position).getItemType();
    }


    public interface OrderListener {
        void orderPayFor(OrderListBean.DataDTO.DataDTOItem data);

        void orderCancel(OrderListBean.DataDTO.DataDTOItem data);

        void orderConfirm(OrderListBean.DataDTO.DataDTOItem data);

        void orderDelete(OrderListBean.DataDTO.DataDTOItem data);
    }

}
