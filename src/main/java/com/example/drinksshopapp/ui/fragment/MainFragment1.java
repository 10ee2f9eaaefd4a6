/*
 * Home tab that fetches four independent feeds on each pull-to-refresh: a banner carousel, a
 * vertically scrolling notice line, a four-column partner grid and a news list. Each request fills
 * its view from parsed JSON and has its own finished flag. finishRefresh closes the spinner only
 * once all four flags are true. The fragment is registered with EventBus so that a posted
 * NewsEvent reloads just the news list, and onStart and onStop resume and pause the banner
 * autoplay and, when notices exist, the notice scroll.
 */
package com.example.drinksshopapp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.bean.BannerBean;
import com.example.drinksshopapp.bean.NewsBean;
import com.example.drinksshopapp.bean.NoticeBean;
import com.example.drinksshopapp.bean.PartnerBean;
import com.example.drinksshopapp.event.NewsEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.NewsActivity;
import com.example.drinksshopapp.ui.activity.NoticeActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;
import com.example.drinksshopapp.ui.activity.WebViewActivity;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.GlideImageLoader;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment1 extends BasicFragment implements OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * Each flag is set false when its request starts and true in its onFinish; the refresh
     * indicator closes only when all four are true.
     */
    private boolean bannerFinish, noticeFinish, joinFinish, newsFinish;
    private View viewTop;
    private Banner banner;
    private VerticalTextview tvVertical;
    /**
     * Remembers whether the last notice load produced any titles, so onStart and onStop only start
     * or stop a notice line that has content.
     */
    private boolean isScrollHasData;

    private BaseQuickAdapter<PartnerBean.DataDTO, BaseViewHolder> adapterTop;
    private BaseQuickAdapter<NewsBean.DataDTO, BaseViewHolder> adapterBottom;

    public static MainFragment1 newInstance() {
        return new MainFragment1();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_1;
    }

    @Override
    public void initView() {
        // Paired with the guarded unregister in onDestroy; while registered, any NewsEvent reaches
        // getNews.
        EventBus.getDefault().register(this);
        initActionBar();
        refreshLayout = getView(R.id.refreshLayout);
        banner = getView(R.id.banner);
        tvVertical = getView(R.id.tvVertical);

        initAdapter();


        getView(R.id.tvMoreNes).setOnClickListener(view -> {
            startActivity(NewsActivity.class);
        });
        getView(R.id.layoutVertical).setOnClickListener(view -> {
            startActivity(NoticeActivity.class);
        });


        // Load-more is off because none of the four requests is paged; autoRefresh then triggers
        // onRefresh, which makes the first load of every feed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Sizes the top placeholder view to the status bar height so the content below starts beneath
     * it; the cast requires viewTop to sit in a LinearLayout.
     */
    private void initActionBar() {
        viewTop = getView(R.id.viewTop);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        // Four-column partner grid; tapping an item opens its link in WebViewActivity, or shows a
        // toast when the link is null or empty.
        adapterTop = AdapterInit.initRecyclerView(
                getView(R.id.recyclerViewTop),
                R.layout.item_fragment1_top,
                new GridLayoutManager(mContext, 4),
                R.color.colorWhite,
                (holder, item) -> {
                    ImageView imageView = holder.getView(R.id.ivPic);
                    GlideUtils.setBackgroud(imageView, item.getFile());
                },
                (adapter, view, position) -> {
                    // Reads from the adapter's current data, so the position matches the list set
                    // by the latest setNewData.
                    String link = adapterTop.getData().get(position).getLink();
                    if (link == null || TextUtils.isEmpty(link)) {
                        ToastUtils.show("链接为空！！");
                        return;
                    }
                    WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_URL, link, "合作伙伴");
                }
        );


        // Single-column news list; a tap opens the item in WebViewActivity by its id, passed as a
        // string.
        adapterBottom = AdapterInit.initRecyclerView(
                getView(R.id.recyclerViewBottom),
                R.layout.item_fragment1_bottom,
                new LinearLayoutManager(mContext),
                (holder, item) -> {
                    ImageView imageView = holder.getView(R.id.ivPic);
                    GlideUtils.setBackgroud(imageView, item.getPath());
                    holder.setText(R.id.tvTitle, item.getTitle());
                    holder.setText(R.id.tvContent, item.getContent());
                    // The add time and view count are shown through String.valueOf, without any
                    // formatting.
                    holder.setText(R.id.tvTime, String.valueOf(item.getAddtime()));
                    holder.setText(R.id.tvSee, String.valueOf(item.getNum()));
                },
                (adapter, view, position) -> {
                    WebViewActivity.newIntent(
                            mContext,
                            WebViewActivity.TYPE_NEWS,
                            String.valueOf(adapterBottom.getData().get(position).getId()),
                            "新闻详情"
                    );
                }
        );
    }

    /**
     * The four requests run concurrently, and whichever finishes last closes the spinner through
     * finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getBanner();
        getNotice();
        getPartner();
        // Passing null works because getNews never reads its event argument.
        getNews(null);
    }

    private void getBanner() {
        // Cleared before sending, so a true value left from an earlier run cannot let the spinner
        // close early.
        bannerFinish = false;
        ApiUtil.getBanner(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // Parses the full json string; the data argument is not used.
                BannerBean bannerBean = GsonUtils.fromJson(json, BannerBean.class);
                initBanner(bannerBean.getData());
            }

            @Override
            public void onFinish() {
                // The flag is set in onFinish rather than onSuccess, so finishRefresh runs for
                // every completion that the callback reports.
                bannerFinish = true;
                finishRefresh();
            }
        });
    }

    private void getNotice() {
        noticeFinish = false;
        ApiUtil.getNotice(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                NoticeBean bean = GsonUtils.fromJson(json, NoticeBean.class);
                ArrayList<String> titleList = new ArrayList<>();
                // Collects only the titles, in the same order as bean.getData(), because the click
                // listener below indexes bean.getData() with a position in this title list.
                for (int i = 0; i < bean.getData().size(); i++) {
                    titleList.add(bean.getData().get(i).getTitle());
                }
                // An empty notice list leaves titleList empty, so this becomes false and
                // auto-scroll is stopped.
                isScrollHasData = titleList.size() > 0;

                tvVertical.setTextList(titleList);
                tvVertical.setText(13, 5, ContextCompat.getColor(mContext, R.color.color666666));//设置属性
                tvVertical.setTextStillTime(3000);//设置停留时长间隔
                tvVertical.setAnimTime(500);//设置进入和退出的时间间隔
                tvVertical.setOnItemClickListener(position -> {
                    WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_NOTICE, bean.getData().get(position).getId(), "消息详情");
                });
                if (isScrollHasData) {
                    tvVertical.startAutoScroll();
                } else {
                    tvVertical.stopAutoScroll();
                }
            }

            @Override
            public void onFinish() {
                noticeFinish = true;
                finishRefresh();
            }
        });
    }

    private void getPartner() {
        // joinFinish is the flag for the partner request.
        joinFinish = false;
        ApiUtil.getPartner(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                PartnerBean bean = GsonUtils.fromJson(json, PartnerBean.class);
                // setNewData replaces the grid content rather than appending to it.
                adapterTop.setNewData(bean.getData());
            }

            @Override
            public void onFinish() {
                joinFinish = true;
                finishRefresh();
            }
        });
    }

    /**
     * A posted NewsEvent reloads the news list; no threadMode is given, so EventBus delivers on
     * the posting thread.
     */
    @Subscribe
    public void getNews(NewsEvent newsEvent) {
        // A NewsEvent that arrives during a refresh resets this flag, so that refresh only closes
        // after the event's request has also finished.
        newsFinish = false;
        ApiUtil.getNews(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                NewsBean bean = GsonUtils.fromJson(json, NewsBean.class);
                adapterBottom.setNewData(bean.getData());
            }

            @Override
            public void onFinish() {
                newsFinish = true;
                finishRefresh();
            }
        });
    }


    /**
     * Runs on each successful banner load, so the banner is set up again with the new list, which
     * the click listener captures.
     */
    private void initBanner(List<BannerBean.DataDTO> dataDTOList) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(dataDTOList);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(position -> {
            // Routing by type: "1" opens a WebViewActivity page for the banner id, "2" opens
            // VipActivity, and any other value opens HehuorenActivity; getType() is dereferenced,
            // so it must not be null.
            if (dataDTOList.get(position).getType().equals("1")) {
                WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_BANNER, String.valueOf(dataDTOList.get(position).getId()), "轮播图详情");
            } else if (dataDTOList.get(position).getType().equals("2")) {
                startActivity(VipActivity.class);
            } else {
                startActivity(HehuorenActivity.class);
            }
        });
        banner.start();
    }


    /**
     * Called from all four onFinish callbacks; only the call that finds every flag true closes the
     * refresh.
     */
    private void finishRefresh() {
        if (bannerFinish && noticeFinish && joinFinish && newsFinish) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The banner resumes on every start, but the notice line resumes only when the last load had
     * titles; onStop mirrors this.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
        if (isScrollHasData) {
            tvVertical.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
        if (isScrollHasData) {
            tvVertical.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
