/*
 * Shows one tab of a paged order list and lets the user cancel, confirm receipt of, or delete
 * orders from it. The tab number from the arguments, with 0 turned into 5, is sent with every list
 * request and decides which refresh events this instance reacts to. initView starts the first load
 * with autoRefresh, which reaches onRefresh and then orderList. onLoadMore moves page forward, and
 * the orderList callbacks keep page in line with the server or step it back. Each order action
 * asks for confirmation in a dialog, calls the API and, on success, posts an OrderRefreshEvent.
 * Every registered OrderFragment receives that event and reloads only if its position matches the
 * event type.
 */
package com.example.drinksshopapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.bean.OrderListBean;
import com.example.drinksshopapp.event.OrderRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.OrderDetailActivity;
import com.example.drinksshopapp.ui.adapter.OrderAdapter;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BasicFragment implements OnRefreshLoadMoreListener {
    /**
     * Argument key for the tab number; newInstance writes it and onAttach reads it.
     */
    private static final String KEY_POSITION = "position";

    /**
     * Only the position is stored, so the "id" read in onAttach stays null for fragments built
     * here.
     */
    public static OrderFragment newInstance(int position) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * Tab number used as the order filter in ApiUtil.orderList and as the match key in
     * orderRefresh; it is -1 when the argument is missing and 5 when it was 0.
     */
    private int position;
    private String id;
    private SmartRefreshLayout refreshLayout;

    private OrderAdapter adapter;
    /**
     * Page number starting at 1; onRefresh resets it, onLoadMore raises it, and onSuccess may
     * replace it with the page the server reports.
     */
    private int page;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives -1, which matches no case in orderRefresh.
            position = bundle.getInt(KEY_POSITION, -1);
            // newInstance(0) therefore behaves as tab 5, both in its requests and in event
            // matching.
            if (position == 0) {
                position = 5;
            }
            id = bundle.getString("id");
        }
    }

    /**
     * EventBus calls this for each posted OrderRefreshEvent. Tab 5 reloads for every event type
     * through the check before the switch. It relies on refreshLayout already being set, which
     * holds because registration happens at the end of initView.
     */
    @Subscribe
    public void orderRefresh(OrderRefreshEvent event) {
        if (position == 5) {
            refreshLayout.autoRefresh();
        }

        // Event types map to tabs as follows: 1 reloads 1 and 2, 2 reloads 1, 3 reloads 3 and 4, 4
        // reloads 4, and 5 reloads 1, 2 and 5. For example, a type 3 event reloads tabs 3, 4 and
        // 5. Types not listed reach only tab 5.
        switch (event.getType()) {
            case 1:
                if (position == 1 || position == 2) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 2://取消订单
                if (position == 1) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 3://确认收货
                if (position == 3 || position == 4) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 4://删除订单
                if (position == 4) {
                    refreshLayout.autoRefresh();
                }
                break;
            case 5:
                if (position == 1 || position == 2 || position == 5) {
                    refreshLayout.autoRefresh();
                }
                break;
        }

    }

    @Override
    public void initView() {
        refreshLayout = getView(R.id.refreshLayout);
        initAdapter();
        // With auto load-more turned off, the next page is requested only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // This runs after the listener is attached, so it goes through onRefresh and loads page 1.
        refreshLayout.autoRefresh();

        // Registration comes last so that no event can arrive before refreshLayout and the adapter
        // exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Each action apart from pay uses the same pattern: a dialog_exit dialog whose confirm button
     * starts the API call and then closes the dialog. The list reload comes later, from the event
     * the call posts on success.
     */
    private void initAdapter() {
        adapter = new OrderAdapter();
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void orderPayFor(OrderListBean.DataDTO.DataDTOItem data) {
                //去支付
                OrderDetailActivity.newIntent(mContext, data.getId(), data.getStatus(), false);
            }

            @Override
            public void orderCancel(OrderListBean.DataDTO.DataDTOItem data) {
                //取消订单
                DialogUtils.showDialog(getChildFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvContent, "取消订单？");
                    holder.getView(R.id.tvCancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                        // The dialog closes at once. Loading and the list reload are handled by
                        // the request callbacks in cancelUnPayOrder.
                        cancelUnPayOrder(data.getId());
                        dialog.dismiss();
                    });
                });
            }

            @Override
            public void orderConfirm(OrderListBean.DataDTO.DataDTOItem data) {
                //确认收货
                DialogUtils.showDialog(getChildFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvContent, "确认收货？");
                    holder.getView(R.id.tvCancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                        confirmOrder(data.getId());
                        dialog.dismiss();
                    });
                });
            }

            @Override
            public void orderDelete(OrderListBean.DataDTO.DataDTOItem data) {
                //删除订单
                DialogUtils.showDialog(getChildFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvContent, "删除订单？");
                    holder.getView(R.id.tvCancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                        deleteFinishOrder(data.getId());
                        dialog.dismiss();
                    });
                });
            }
        });

        // Tapping a row opens the same detail screen as the pay action. The lambda's position is
        // the row index and hides the field of the same name.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The cast holds because the adapter is only ever filled with DataDTOItem lists from
            // orderList.
            OrderListBean.DataDTO.DataDTOItem item = (OrderListBean.DataDTO.DataDTOItem) adapter1.getItem(position);
            OrderDetailActivity.newIntent(mContext, item.getId(), item.getStatus(), false);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down always starts again from page 1, and onSuccess then replaces the whole list.
        page = 1;
        orderList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request. An empty-data response for a later page steps it back in
        // onSuccess, a failure in onError.
        page++;
        orderList();
    }

    /**
     * Requests the current page for this tab. The outcome is applied to the adapter and page, and
     * onFinish closes the refresh indicators.
     */
    private void orderList() {
        ApiUtil.orderList(page, position, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // An empty data text is treated as no data. On page 1 the list is cleared and the empty
                // view shown. On later pages page is decremented, so the next pull-up asks for the
                // same page again.
                if (data == null || TextUtils.isEmpty(data)) {
                    if (page == 1) {
                        adapter.setNewData(new ArrayList<>());
                        adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                    } else {
                        page--;
                    }
                    return;
                }
                // The whole json text is parsed, not the data text, because the bean includes the
                // page block.
                OrderListBean orderListBean = GsonUtils.fromJson(json, OrderListBean.class);
                // The local counter follows the page the server reports. If a pull-up asked for
                // page 3 and the server answers 3, the next pull-up asks for 4.
                page = orderListBean.getData().getPage().getPage();
                if (page == 1) {
                    // Page 1 replaces the list with a copy of the server list, and an empty result
                    // shows the no-data view.
                    adapter.setNewData(new ArrayList<>(orderListBean.getData().getData()));
                    if (adapter.getItemCount() == 0) {
                        adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                    }
                } else {
                    // An empty list on a later page ends loading without adding rows. page is not
                    // stepped back here, unlike the empty-data case above.
                    if (orderListBean.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMore(true);
                        return;
                    }
                    adapter.addData(orderListBean.getData().getData());
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
            }

            @Override
            public void onOther(String json) {
                // Other outcomes are handled as errors. onError never reads its argument, so
                // passing null only triggers the page rollback.
                onError(null);
            }

            // A later page that failed is asked for again by the next pull-up.
            @Override
            public void onError(Response<String> response) {
                // Page 1 is never decremented, so page stays at 1 or above.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are closed because the request may have come from either a
                // pull-down or a pull-up.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Shows loading when the request starts and hides it in onFinish. A success posts a type 2
     * event, which reloads tabs 1 and 5.
     */
    private void cancelUnPayOrder(String orderId) {
        ApiUtil.orderCancel(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                EventBus.getDefault().post(new OrderRefreshEvent(2));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void confirmOrder(String orderId) {
        ApiUtil.orderConfirm(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // A type 3 event reloads tabs 3, 4 and 5.
                EventBus.getDefault().post(new OrderRefreshEvent(3));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void deleteFinishOrder(String orderId) {
        ApiUtil.orderDelete(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // A type 4 event reloads tabs 4 and 5.
                EventBus.getDefault().post(new OrderRefreshEvent(4));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initView, so the check makes unregister run only for an instance
        // that actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
