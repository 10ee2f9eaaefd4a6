/*
 * Shop tab with a category list on the left and a paged, two-column goods grid on the right. The
 * category response selects the first entry and triggers a refresh. Tapping a category resets to
 * page 1 and reloads. Pull-to-refresh and load-more reuse the selected goodsTagId and a shared
 * page counter. Page 1 replaces the grid and later pages append to it, and every completion fades
 * out the loading overlay and closes both indicators. Prices and upgrade buttons follow the
 * Userinfo membership state, and a HehuoVIpEvent reloads the grid so they update.
 */
package com.example.drinksshopapp.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicFragment;
import com.example.drinksshopapp.bean.GoodsListBean;
import com.example.drinksshopapp.bean.GoodsTagBean;
import com.example.drinksshopapp.callback.AnimatorListener;
import com.example.drinksshopapp.event.HehuoVIpEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.activity.GoodsDetailsActivity;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.ShopSearchActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment2 extends BasicFragment implements OnRefreshLoadMoreListener {

    /**
     * selectLeft is the highlighted category row, starting at 0 (the first row); page is the
     * 1-based page of the goods request in flight or last loaded.
     */
    private int selectLeft, page;
    private SmartRefreshLayout refreshLayout;
    /**
     * Id of the selected category; it is null until categories load, and every goods request and
     * response check uses it.
     */
    private String goodsTagId;
    private ConstraintLayout layoutLoading;
    private ImageView ivLoading;
    private BaseQuickAdapter<GoodsTagBean.DataDTO, BaseViewHolder> adapterLeft;
    private BaseQuickAdapter<GoodsListBean.DataDTO.DataDTOItem, BaseViewHolder> adapterRight;

    public static MainFragment2 newInstance() {
        return new MainFragment2();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_main_2;
    }

    @Override
    public void initView() {
        initTopView();
        layoutLoading = getView(R.id.layoutLoading);
        ivLoading = getView(R.id.ivLoading);
        refreshLayout = getView(R.id.refreshLayout);
        // The gif plays inside the loading overlay, which loadingAnima later fades out.
        GlideUtils.setBackGroundGif(ivLoading, R.drawable.icon_loading);

        initAdapter();
        getView(R.id.relSearch).setOnClickListener(view -> {
            startActivity(ShopSearchActivity.class);
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        EventBus.getDefault().register(this);
    }

    private void initTopView() {
        View viewTop = getView(R.id.viewTop);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);

        // The category request is sent before initAdapter runs; its callback, which uses
        // adapterLeft and refreshLayout, runs only when the response arrives.
        getGoodsCate();
    }

    private void initAdapter() {
        adapterLeft = AdapterInit.initRecyclerView(
                getView(R.id.recyclerViewLeft),
                R.layout.item_fragment2_left,
                new LinearLayoutManager(mContext),
                R.color.colorWhite,
                0,
                (holder, item) -> {
                    LinearLayout linearLayout = holder.getView(R.id.layoutItem);
                    View view = holder.getView(R.id.viewLines);
                    // The selected row gets a white background and a visible marker line, and
                    // every other row gets the background colour with the line hidden; both
                    // branches set both values because rows are recycled.
                    if (selectLeft == holder.getAdapterPosition()) {
                        linearLayout.setBackgroundResource(R.color.colorWhite);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setBackgroundResource(R.color.colorBackground);
                        view.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tvItem, item.getName());
                },
                (adapter, view, position) -> {
                    // Makes the overlay fully opaque and visible again so it covers the grid while
                    // the new category loads.
                    layoutLoading.clearAnimation();
                    layoutLoading.setAlpha(1f);
                    layoutLoading.setVisibility(View.VISIBLE);

                    selectLeft = position;
                    // Rebinds every row, so the old selection loses its highlight and the new one
                    // gains it.
                    adapterLeft.notifyDataSetChanged();

                    goodsTagId = adapterLeft.getData().get(position).getId();
                    // Restarting at page 1 and clearing the no-more-data state lets load-more work
                    // again for the new category.
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    getGoodsList(goodsTagId);
                }
        );

        adapterRight = AdapterInit.initRecyclerView(
                getView(R.id.recyclerViewRight),
                R.layout.item_fragment2_right,
                new GridLayoutManager(mContext, 2),
                (holder, item) -> {
                    ImageView imageView = holder.getView(R.id.ivPic);
                    GlideUtils.setBackgroud(imageView, item.getImg());
                    holder.setText(R.id.tvName, item.getName());
                    String pricePrefix = "市场价";
                    // Membership decides both the label and the price. A VIP sees getLevel() and
                    // an isHeHuo user sees getPartner(), both without a prefix. Anyone else sees
                    // getPrice() with the 市场价 prefix; for example, price 30 shows 市场价￥30. The VIP
                    // check wins when both are true.
                    if (Userinfo.getInstance().isVip() || Userinfo.getInstance().isHeHuo()) {
                        pricePrefix = "";
                    }
                    holder.setText(R.id.tvPrice, String.format("%s￥%s",
                            pricePrefix, Userinfo.getInstance().isVip() ? item.getLevel() : Userinfo.getInstance().isHeHuo() ? item.getPartner() : item.getPrice()));


                    // The two upgrade buttons show only for isGeneral() users; their click
                    // listeners are set on every bind.
                    holder.getView(R.id.btnVip).setVisibility(Userinfo.getInstance().isGeneral() ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.btnHehuo).setVisibility(Userinfo.getInstance().isGeneral() ? View.VISIBLE : View.GONE);

                    holder.getView(R.id.btnVip).setOnClickListener(view -> {
                        startActivity(VipActivity.class);
                    });
                    holder.getView(R.id.btnHehuo).setOnClickListener(view -> {
                        startActivity(HehuorenActivity.class);
                    });
                },
                (adapter, view, position) -> {
                    GoodsDetailsActivity.newIntent(mContext, adapterRight.getData().get(position).getId());
                },
                new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        ColorDecoration decoration = new ColorDecoration(R.color.colorWhite);
                        if (position % 2 == 0) {
                            decoration.left = DensityUtil.dip2px(15);
                            decoration.right = DensityUtil.dip2px(5);
                        } else {
                            decoration.right = DensityUtil.dip2px(15);
                            decoration.left = DensityUtil.dip2px(5);
                        }
                        return decoration;
                    }
                }
        );


    }


    private void getGoodsCate() {
        ApiUtil.getGoodsCate(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                GoodsTagBean bean = GsonUtils.fromJson(json, GoodsTagBean.class);
                adapterLeft.setNewData(bean.getData());

                // An empty category list leaves goodsTagId null and triggers no refresh, so the
                // grid stays empty.
                if (bean.getData().size() > 0) {
                    goodsTagId = bean.getData().get(0).getId();
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Delivered on the main thread because autoRefresh touches views; reloading page 1 rebinds
     * every row with the new prices and button visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openVipHehuo(HehuoVIpEvent hehuoVIpEvent) {
        refreshLayout.autoRefresh();
    }

    /**
     * Pull-to-refresh always restarts at page 1 for the selected category.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getGoodsList(goodsTagId);
    }

    /**
     * page is advanced before the request is sent, and onError steps it back on failure.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getGoodsList(goodsTagId);
    }

    private void getGoodsList(String goodTagId) {
        // The callback reads the page field when the response arrives, and that value decides
        // between replacing and appending.
        ApiUtil.getGoodsList(goodTagId, page, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // ignore responses for a category that is no longer selected
                if (goodsTagId != goodTagId) {
                    return;
                }
                GoodsListBean goodsListBean = GsonUtils.fromJson(json, GoodsListBean.class);
                // Page 1 replaces the grid, and an empty result attaches the empty-state layout.
                if (page == 1) {
                    adapterRight.setNewData(goodsListBean.getData().getData());
                    if (adapterRight.getItemCount() == 0) {
                        adapterRight.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                    }
                } else {
                    // An empty later page ends paging: finishLoadMore with noMoreData set to true
                    // stops further pull-ups until a category tap clears it.
                    if (goodsListBean.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMore(1000, true, true);
                    } else {
                        adapterRight.addData(goodsListBean.getData().getData());
                    }
                }


            }

            @Override
            public void onOther(String json) {
                // Any outcome reported through onOther is treated as an error, which rolls back
                // page.
                onError(null);
            }

            // A later page that failed is asked for again by the next pull-up.
            @Override
            public void onError(Response<String> response) {
                // For example, a pull-up moves page from 2 to 3; if page 3 fails, page returns to
                // 2. Page 1 is never decremented, so page never reaches 0.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Runs after every goods response, fading out the overlay and closing whichever
                // indicator was active.
                loadingAnima();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Holds the latest fade so the next call can detach its end listener.
     */
    private ObjectAnimator objectAnimator;

    private void loadingAnima() {
        // Detaching the previous fade's listeners means only the newest fade's end sets the
        // overlay to GONE.
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
        }
        // Fades alpha from 1 to 0 over 1000 ms; the end listener then sets the overlay to GONE so
        // the transparent overlay no longer sits over the grid.
        objectAnimator = ObjectAnimator.ofFloat(layoutLoading, "alpha", 1f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layoutLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call at the end of initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
