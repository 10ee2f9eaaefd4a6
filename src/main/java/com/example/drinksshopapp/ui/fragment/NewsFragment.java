/*
 * Shows the news list for one category, chosen by the id passed to newInstance. onAttach reads the
 * arguments. initView registers for NewsEvent, builds the list adapter and starts an automatic
 * refresh, which calls getCateNews. That request replaces the whole list and stops the refresh
 * indicators. A posted NewsEvent reloads the list the same way, and tapping an item opens its
 * detail page in WebViewActivity.
 */
package com.example.drinksshopapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.bean.NewsListBean;
import com.example.drinksshopapp.event.NewsEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.WebViewActivity;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class NewsFragment extends BasicFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private int position;
    private String id;

    /**
     * The values go into the arguments Bundle so they are kept when the fragment is recreated.
     * onAttach reads them back.
     */
    public static NewsFragment newInstance(int position, String id) {
        NewsFragment fragment = new NewsFragment();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        arg.putString("id", id);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        Bundle arg = getArguments();
        // Without arguments both fields keep their defaults, 0 and null, and the news request is
        // then made with a null id.
        if (arg != null) {
            position = arg.getInt("position");
            id = arg.getString("id");
        }
    }

    @Override
    public void initView() {
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout = getView(R.id.refreshLayout);
        initAdapter();
        // Load-more stays off. If it fired, onLoadMore would reload the same full list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Holds the bound news items. getCateNews replaces its data on each load.
     */
    private BaseQuickAdapter<NewsListBean.DataDTO.ListDTO, BaseViewHolder> adapter;

    private void initAdapter() {
        adapter = AdapterInit.initRecyclerView(
                getView(R.id.recyclerView),
                R.layout.item_news_fragment,
                new LinearLayoutManager(mContext),
                (helper, item) -> {
                    GlideUtils.setBackgroud(helper.getView(R.id.ivPic), item.getPath());
                    helper.setText(R.id.tvTitle, item.getTitle());
                    helper.setText(R.id.tvContent, item.getContent());
                    // The numbers are turned into strings so that setText does not read the int as
                    // a string resource id.
                    helper.setText(R.id.tvTime, String.valueOf(item.getAddtime()));
                    helper.setText(R.id.tvSee, String.valueOf(item.getNum()));
                },
                (adapter, view, position) -> {
                    // Uses this.adapter because the lambda's own adapter parameter hides the
                    // field. The tapped item's id and a fixed title are passed to the news web
                    // page.
                    WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_NEWS, this.adapter.getData().get(position).getId(), "新闻详情");
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getCateNews(null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getCateNews(null);
    }

    /**
     * Loads the category's full list in one request. Refresh, load-more and NewsEvent all call it,
     * and the event itself is ignored.
     */
    @Subscribe
    public void getCateNews(NewsEvent event) {
        ApiUtil.getCateNews(id, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                NewsListBean bean = GsonUtils.fromJson(json, NewsListBean.class);
                // setNewData replaces rather than appends, so each call shows only the latest
                // result. An empty list gets the no-data view.
                adapter.setNewData(bean.getData().getList());
                if (adapter.getItemCount() == 0) {
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // On an empty response the old items are cleared, so earlier news is not left on
                // screen under the empty view.
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped because the same request serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because a fragment destroyed before initView never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news;
    }
}
