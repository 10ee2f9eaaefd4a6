/*
 * Searches goods by keyword as the user types and shows the results in a two-column grid, with a
 * panel of past keywords that appears when the search field gains focus. Each text change stores
 * the whole field text in word and starts a request. A tapped history tag replaces word without
 * changing the field text and searches the same way, and pull-to-refresh repeats the search for
 * the current word. History entries can be deleted one at a time by long press and confirmation,
 * or all at once. After a successful delete the list is reloaded from the server.
 */
package com.example.drinksshopapp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.HistoryBean;
import com.example.drinksshopapp.bean.SearchGoodsBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.KeybordUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @Description 商品搜索页面
 */

public class ShopSearchActivity extends BasicActivity implements OnRefreshListener {

    /**
     * Panel holding the history tags: shown when the field gains focus, hidden by a tap on
     * touchView or by a successful search.
     */
    private RelativeLayout layoutHistory;
    private SmartRefreshLayout refreshView;
    private BaseQuickAdapter<SearchGoodsBean.DataDTO, BaseViewHolder> adapter;
    private BaseQuickAdapter<HistoryBean.DataDTO, BaseViewHolder> adapterHistory;
    /**
     * Keyword that goodsSou sends; it stays null until the first text change or history tap.
     */
    private String word;
    private EditText editSearch;

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "搜索商品");
        layoutHistory = getView(R.id.layoutHistory);
        initAdapter();
        editSearch = getView(R.id.editSearch);
        // onTextChanged fires on every edit, deletions included, so each keystroke starts a new
        // request; clearing the field searches with an empty word.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                word = s.toString();
                goodsSou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only gaining focus matters here: it shows the panel and reloads history each time, while
        // hiding is done elsewhere.
        editSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutHistory.setVisibility(View.VISIBLE);
                getHistory();
            }
        });
        // Tapping outside the field ends editing: it drops focus, hides the history panel and
        // closes the soft keyboard.
        getView(R.id.touchView).setOnClickListener(v -> {
            editSearch.clearFocus();
            layoutHistory.setVisibility(View.GONE);
            KeybordUtils.hideSoftKeyboard(v);
        });
        // Passing null tells deleteHistory to delete every entry currently listed.
        getView(R.id.tvDelete).setOnClickListener(v -> deleteHistory(null));
        refreshView = getView(R.id.refreshView);
        // Only pull-to-refresh is enabled; it reruns the current search through onRefresh.
        refreshView.setEnableLoadMore(false);
        refreshView.setOnRefreshListener(this);
    }

    private void initAdapter() {
        // The click lambda's parameter named adapter hides the field, so this.adapter is used to
        // read the clicked goods id, which is passed to the details screen as a string.
        adapter = AdapterInit.initRecyclerView(getView(R.id.recyclerView), R.layout.item_fragment2_right, new GridLayoutManager(mContext, 2), (helper, item) -> {
            GlideUtils.setBackgroud(helper.getView(R.id.ivPic), item.getImg());
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvPrice, String.format("￥%s", item.getPrice()));
        }, (adapter, view, position) ->
                        GoodsDetailsActivity.newIntent(mContext,
                                String.valueOf(this.adapter.getData().get(position).getId())),
                new UniversalItemDecoration() {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        ColorDecoration decoration = new ColorDecoration(R.color.colorWhite);
                        // In the two-column grid even positions fall in the left column and odd
                        // ones in the right, so each gets 15dp on its outer side and 5dp on its
                        // inner side, leaving a 10dp gap between columns.
                        if (position % 2 == 0) {
                            decoration.left = DensityUtil.dip2px(15);
                            decoration.right = DensityUtil.dip2px(5);
                        } else {
                            decoration.right = DensityUtil.dip2px(15);
                            decoration.left = DensityUtil.dip2px(5);
                        }
                        decoration.top = DensityUtil.dip2px(10);
                        return decoration;
                    }
                }
        );
        // History tags flow across lines; tapping a tag searches for its word.
        adapterHistory = AdapterInit.initRecyclerView(getView(R.id.recyclerViewHistory), R.layout.item_goods_cart_sku, new FlowLayoutManager(), (helper, item) -> {
            helper.setText(R.id.tvItem, item.getWord());
        }, (adapter, view, position) -> {
            word = adapterHistory.getData().get(position).getWord();
            goodsSou();
        }, new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration(R.color.colorWhite);
                // The %3 test runs first, so positions 0, 3, 6 and 9 get 15dp left, positions 2,
                // 4, 8 and 10 get 15dp right, and positions such as 1, 5 and 7 get 5dp on both
                // sides.
                if (position % 3 == 0) {
                    decoration.left = DensityUtil.dip2px(15);
                    decoration.right = DensityUtil.dip2px(5);
                } else if (position % 2 == 0) {
                    decoration.right = DensityUtil.dip2px(15);
                    decoration.left = DensityUtil.dip2px(5);
                } else {
                    decoration.left = DensityUtil.dip2px(5);
                    decoration.right = DensityUtil.dip2px(5);
                }
                decoration.bottom = DensityUtil.dip2px(10);
                return decoration;
            }
        });
        // Long press asks for confirmation before deleting that single entry; returning true
        // consumes the press so no normal click follows.
        adapterHistory.setOnItemLongClickListener((adapter, view, position) -> {
            DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                holder.setText(R.id.tvContent, "确定删除?");
                holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                    dialog.dismiss();
                    // The entry's id is looked up at confirm time from the position captured when
                    // the dialog opened.
                    deleteHistory(String.valueOf(adapterHistory.getData().get(position).getId()));
                });
                holder.getView(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            });
            return true;
        });
    }

    /**
     * Shows the loading view for the request. On success it hides history, unfocuses the field
     * and replaces the grid with the results.
     */
    private void goodsSou() {
        // Used by typing, history taps and pull-to-refresh alike, all with the current word.
        ApiUtil.goodsSou(word, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                layoutHistory.setVisibility(View.GONE);
                editSearch.clearFocus();
                SearchGoodsBean searchGoodsBean = GsonUtils.fromJson(json, SearchGoodsBean.class);
                // setNewData replaces the whole grid; the no-data view is set only when the
                // adapter then reports zero items.
                adapter.setNewData(searchGoodsBean.getData());
                if (adapter.getItemCount() == 0) {
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onFinish() {
                // Ends both the loading view and the refresh animation, whichever path started the
                // request.
                hideLoading();
                refreshView.finishRefresh();
            }
        });
    }

    /**
     * Fills the history tags from the server; an empty response clears them, so entries deleted
     * earlier do not linger.
     */
    private void getHistory() {
        ApiUtil.goodsHistory(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                HistoryBean historyBean = new Gson().fromJson(json, HistoryBean.class);
                adapterHistory.setNewData(historyBean.getData());
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                adapterHistory.setNewData(new ArrayList<>());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * With ids null the ids of all listed entries are joined. Ids 7, 9 and 12 build ",7,9,12", and
     * removing the first character gives "7,9,12". An empty list sends no request.
     */
    private void deleteHistory(String ids) {
        StringBuilder builder = new StringBuilder();
        if (ids == null) {
            for (int i = 0; i < adapterHistory.getData().size(); i++) {
                builder.append(",").append(adapterHistory.getData().get(i).getId());
            }
            if (builder.length() > 0) {
                builder.delete(0, 1);
            }
        }
        if (ids == null && builder.length() == 0) {
            return;
        }
        ApiUtil.delHistory(ids == null ? builder.toString() : ids, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // Reloads history so the tags match the server after the delete.
                getHistory();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        goodsSou();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_search;
    }
}
