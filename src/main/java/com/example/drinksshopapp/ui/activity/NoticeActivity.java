/*
 * Lists notices from ApiUtil.getNotices. The list is fetched again on every onResume and on each
 * pull-to-refresh, with no paging. Each row shows an indicator when its status is "0", and a tap
 * opens WebViewActivity with that notice's id. Each successful fetch replaces all rows, and an
 * empty-data view is attached when none come back.
 */
package com.example.drinksshopapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.NoticeListBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NoticeActivity extends BasicActivity implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<NoticeListBean.DataDTO, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "消息");
        refreshLayout = getView(R.id.refreshLayout);
        initAdapter();
        refreshLayout.setEnableLoadMore(false);
        // No autoRefresh here: the first load comes from onResume.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume brings rows up to date after returning from the detail page.
        getNotices();
    }

    private void initAdapter() {
        // The click handler reads the field this.adapter because the lambda's own adapter
        // parameter hides it. position indexes that adapter's current data.
        adapter = AdapterInit.initRecyclerView(getView(R.id.recyclerView), R.layout.item_notice, new LinearLayoutManager(mContext), (viewHolder, item) -> {
            viewHolder.setText(R.id.tvTitle, item.getTitle());
            viewHolder.setText(R.id.tvContent, item.getContent());
            viewHolder.setText(R.id.tvTime, String.valueOf(item.getAddtime()));
            // Both branches set visibility, so a recycled row never keeps another notice's
            // indicator.
            viewHolder.getView(R.id.ivNotice).setVisibility(item.getStatus().equals("0") ? View.VISIBLE : View.GONE);
        }, (adapter, view, position) -> WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_NOTICE, this.adapter.getData().get(position).getId(), "消息详情"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getNotices();
    }

    private void getNotices() {
        ApiUtil.getNotices(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                NoticeListBean bean = GsonUtils.fromJson(json, NoticeListBean.class);
                adapter.setNewData(bean.getData());
                // The empty view is attached only when the new data list has no entries.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onFinish() {
                // finishRefresh is also called after loads started by onResume, not only after a
                // pull.
                refreshLayout.finishRefresh();
            }
        });
    }

}
