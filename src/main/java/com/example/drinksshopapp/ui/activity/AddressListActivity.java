/*
 * Shows the user's delivery addresses in a pull-to-refresh list, and returns the tapped address to
 * the calling screen. Opening the screen calls autoRefresh, which runs onRefresh and then
 * addressList; that request's callback fills the adapter and ends the refresh. Add and edit both
 * start AddressAddActivity for a result with INTENT_TYPE, and an OK result triggers another
 * refresh. Setting a default address reloads the list directly, while deleting one goes through
 * autoRefresh. Load-more is turned off, so each request fetches the whole list.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListActivity extends BasicActivity implements OnRefreshLoadMoreListener {
    /**
     * Request code used for both the add and the edit launches; onActivityResult matches it to
     * decide whether the list must be reloaded.
     */
    private final int INTENT_TYPE = 101;
    private BaseQuickAdapter<AddressBean.DataDTO, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "收货地址");
        initAdapter();
        getView(R.id.btnAdd).setOnClickListener(view ->
                AddressAddActivity.newIntentResult(this, INTENT_TYPE, null));
        refreshLayout = getView(R.id.refreshLayout);
        // onLoadMore is empty, so paging is disabled and each refresh replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh shows the header and calls onRefresh, which performs the first load, so the
        // listener must be set before this line.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter = AdapterInit.initRecyclerView(getView(R.id.recyclerView), R.layout.item_address,
                new LinearLayoutManager(mContext),
                (helper, item) -> {
                    helper.setText(R.id.tvName, String.format("收货人：%s", item.getName()));
                    helper.setText(R.id.tvTel, item.getPhone());
                    // The province and the map address are joined with no separator; the next
                    // statement shows the unchecked icon only when getOnlion() equals "0", and the
                    // checked icon for any other value.
                    helper.setText(R.id.tvAddress, String.format("%s%s", item.getProv(), item.getMapAddress()));
                    ((TextView) helper.getView(R.id.tvDef)).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            item.getOnlion().equals("0") ? R.mipmap.icon_unchecked : R.mipmap.icon_check3d_2,
                            0, 0, 0);
                    // The icon is not toggled locally; it changes only after defAddress reloads
                    // the list from the server.
                    helper.getView(R.id.tvDef).setOnClickListener(view -> defAddress(item.getId()));
                    // Editing uses the same request code as adding and differs only in passing the
                    // item id where btnAdd passes null.
                    helper.getView(R.id.tvEdit).setOnClickListener(view ->
                            AddressAddActivity.newIntentResult(this, INTENT_TYPE, item.getId()));
                    helper.getView(R.id.tvDelete).setOnClickListener(view ->
                            DialogUtils.showDialog(getSupportFragmentManager(),
                                    R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                                        holder.setText(R.id.tvContent, "删除地址？");
                                        holder.getView(R.id.tvCancel).setOnClickListener(view1 -> dialog.dismiss());
                                        holder.getView(R.id.tvConfirm).setOnClickListener(view1 -> {
                                            // The delete request starts only after the user
                                            // confirms; the dialog closes right away while the
                                            // reload happens later in deleteAddress's callback.
                                            deleteAddress(item.getId());
                                            dialog.dismiss();
                                        });
                                    }));
                }, (helper, view, position) -> {
                    // The launching intent is reused to carry the chosen address back as a
                    // Serializable under "address"; the cast throws ClassCastException if DataDTO
                    // does not implement Serializable.
                    Intent intent = getIntent();
                    intent.putExtra("address", (Serializable) adapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }, new UniversalItemDecoration(){
                    @Override
                    public Decoration getItemOffsets(int position) {
                        ColorDecoration decoration = new ColorDecoration(R.color.colorBackground);
                        // The first item gets 10dp above it and every item gets 10dp below, so
                        // rows are spaced evenly with no doubled gaps.
                        if (position == 0) {
                            decoration.top = DensityUtil.dip2px(10);
                        } else {
                            decoration.top = 0;
                        }
                        decoration.bottom = DensityUtil.dip2px(10);
                        return decoration;
                    }
                });
    }

    private void addressList(){
        ApiUtil.addressList(new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // The whole response json is parsed, not the data part.
                AddressBean addressBean = GsonUtils.fromJson(json, AddressBean.class);
                adapter.setNewData(addressBean.getData());
                if (adapter.getItemCount() == 0){
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_address));
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Clears the previous items so that stale addresses do not stay under the empty
                // view.
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(getEmptyView(R.layout.layout_empty_address));
            }

            @Override
            public void onFinish() {
                // Ends the refresh animation that onRefresh started.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void defAddress(String id){
        ApiUtil.defAddress(id, new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // The list is reloaded without autoRefresh, so no refresh header is shown.
                addressList();
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void deleteAddress(String id){
        ApiUtil.deleteAddress(id, new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // autoRefresh leads to onRefresh and then addressList, showing the spinner while
                // the list reloads.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFinish() {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values are checked, so a cancelled add or edit leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == INTENT_TYPE){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        addressList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
