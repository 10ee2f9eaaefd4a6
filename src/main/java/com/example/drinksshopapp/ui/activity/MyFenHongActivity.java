/*
 * Shows a paged money history in two tabs, with pull-to-refresh, pull-up loading and a running
 * total. Tab changes, refreshes and pull-ups all go through bonus(), which calls ApiUtil.bonus
 * with the shared page and type fields. The callback reads page to decide whether to replace or
 * append rows, and lowers it again when a later page fails. The header total is rewritten from
 * every successful response. Coming back from TixianActivity with RESULT_OK under request code 101
 * reloads the list.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.BonusBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyFenHongActivity extends BasicActivity implements OnRefreshLoadMoreListener {

    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private View viewBack;
    private BaseQuickAdapter<BonusBean.DataDTO.DataDTOItem, BaseViewHolder> adapter;
    /**
     * page is 0 until the first onRefresh sets it to 1. type holds the selected tab position and
     * is sent as the request type, so refresh and load-more stay on the current tab.
     */
    private int page, type = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_fen_hong;
    }

    @Override
    protected void initView() {
        initTopView();
        initTablayout();
        initAdapter();
        // Request code 101 is the one onActivityResult checks before reloading.
        getView(R.id.btnTx).setOnClickListener(view -> startActivityForResult(new Intent(mContext, TixianActivity.class), 101));
        refreshLayout = getView(R.id.refreshLayout);
        // With auto load-more off, the next page is requested only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh runs onRefresh, so the first page (page 1, type 0) is loaded here.
        refreshLayout.autoRefresh();
    }

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }

    private void initTopView() {
        View viewTop = getView(R.id.viewTop);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // Pads the top view to the status bar height. The cast requires its parent to be a
        // LinearLayout.
        params.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(params);
        viewBack = getView(R.id.viewBack);
        getView(R.id.layoutReturn).setOnClickListener(view -> finish());
    }

    private void initTablayout() {
        tabLayout = getView(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("分红记录").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("提现记录").setTag(1));
        // Tab 0 is selected before the listener is attached, so no request starts here. The first
        // load comes from autoRefresh.
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                // type is assigned inside the call, so later refreshes and pull-ups reuse the
                // chosen tab's type.
                bonus(type = tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {
        RecyclerView recyclerView = getView(R.id.recyclerView);
        adapter = AdapterInit.initRecyclerView(recyclerView, R.layout.item_fenhong, new LinearLayoutManager(mContext), R.color.colorWhite, 0, (viewHolder, dto) -> {
            viewHolder.setText(R.id.tvTop, dto.getDesc());
            viewHolder.setText(R.id.tvTime, dto.getAddtime());
            // Every amount is shown with a leading "+", e.g. 12.5 becomes "+12.5".
            viewHolder.setText(R.id.tvMoney, String.format("+%s", dto.getMoney()));
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        bonus(type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request is sent. onError lowers it again if the request fails.
        page++;
        bonus(type);
    }

    private void bonus(int type) {
        ApiUtil.bonus(page, type, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                BonusBean bonusBean = GsonUtils.fromJson(json, BonusBean.class);
                ((TextView) getView(R.id.tvMoney)).setText(String.format("￥%s", bonusBean.getData().getMoney()));
                // Page 1 replaces all rows. For example, a refresh after three loaded pages shows
                // only the new first page.
                if (page == 1) {
                    adapter.setNewData(bonusBean.getData().getData());
                    if (adapter.getItemCount() == 0) {
                        adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                    }
                } else {
                    // After a load-more, page takes the page number reported in the response, not
                    // the locally incremented value.
                    page = bonusBean.getData().getPage().getPage();
                    // An empty later page ends loading as successful and adds nothing. onFinish
                    // still runs its two finish calls afterwards.
                    if (bonusBean.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMore(true);
                        return;
                    }
                    adapter.addData(bonusBean.getData().getData());
                }
            }

            @Override
            public void onOther(String json) {
                // Non-success replies take the same rollback path as network errors.
                onError(null);
            }

            // A later page that failed is asked for again by the next pull-up.
            @Override
            public void onError(Response<String> response) {
                // Page 1 is never lowered, so the counter can't drop to 0. For example, a failed
                // page 3 sets page back to 2.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are closed whichever gesture started the request, on success or
                // failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 101) {
            refreshLayout.autoRefresh();
        }
    }
}
