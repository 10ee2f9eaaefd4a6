/*
 * Shows a one-page statistics list with pull-to-refresh only. Each refresh calls ApiUtil.goodsTJ,
 * writes the response's num into tvMoney, and replaces all rows of the TongjiAdapter. An
 * empty-data view is set when no rows come back. Rows are separated by a 10dp gap drawn in the
 * background colour.
 */
package com.example.drinksshopapp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.TongjiBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.TongjiAdapter;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyTongjiActivity extends BasicActivity implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private View viewBack;
    private TongjiAdapter adapter;
    private int page;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_tong_ji;
    }

    @Override
    protected void initView() {
        initTopView();
        initAdapter();
        refreshLayout = getView(R.id.refreshLayout);
        // Load-more is off because the request takes no page and returns the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh calls onRefresh, so the first fetch happens as the screen opens.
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


    private void initAdapter() {
        adapter = new TongjiAdapter();
        ((RecyclerView) getView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView) getView(R.id.recyclerView)).setAdapter(adapter);
        ((RecyclerView) getView(R.id.recyclerView)).addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // A new decoration is built for each position, giving every row, the last one
                // included, the same bottom gap.
                ColorDecoration decoration = new ColorDecoration(R.color.colorBackground);
                // 10dp is converted to pixels for the device density before being used as an
                // offset.
                decoration.bottom = DensityUtil.dip2px(10);
                return decoration;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        goodsTJ();
    }

    private void goodsTJ() {
        ApiUtil.goodsTJ(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                TongjiBean bean = GsonUtils.fromJson(json, TongjiBean.class);
                setText(R.id.tvMoney, bean.getData().getNum());
                adapter.setNewData(bean.getData().getData());
                // The empty view is attached only when the replaced data leaves no items.
                if (adapter.getItemCount() == 0) {
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onFinish() {
                // The spinner is stopped in onFinish so it also closes when the request fails.
                refreshLayout.finishRefresh();
            }
        });
    }
}
