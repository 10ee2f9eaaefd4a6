/*
 * Loads the user's ticket list into a pull-to-refresh list and sets up a confirm button whose
 * label and action depend on the Userinfo flags. `autoRefresh` fires `onRefresh`, which runs
 * `myTicket`; its response replaces the adapter data or shows an empty view. In the `isVip`
 * branch, confirming the dialog leads to `applyFor`, which needs `addressId`. If `addressId` is
 * still null, `getDefAddress` fetches the default address. If that has no id either,
 * `AddressListActivity` is opened with request code 101, and `onActivityResult` fills `addressId`
 * and then calls `applyFor`.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.bean.AddressDefBean;
import com.example.drinksshopapp.bean.MyDiscountBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.DiscountAdapter;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DiscountActivity extends BasicActivity implements OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DiscountAdapter adapter;
    private Button btnConfirm;
    /**
     * Null until a default address is found or one is picked. Once set, it is kept for later
     * presses, so `getDefAddress` is not called again while this screen lives.
     */
    private String addressId;
    @Override
    protected int getLayout() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "优惠券");
        initAdapter();
        btnConfirm = getView(R.id.btnConfirm);
        // `isHeHuo` is tested before `isVip`, so a user with both flags gets the `isHeHuo` label.
        // When `isHeHuoDirect` is also set, the button is hidden, but its text is still assigned.
        if (Userinfo.getInstance().isHeHuo()) {
            if (Userinfo.getInstance().isHeHuoDirect()) {
                btnConfirm.setVisibility(View.GONE);
            }
            btnConfirm.setText("分红");
        } else if (Userinfo.getInstance().isVip()) {
            btnConfirm.setText("申请奖励");

        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        btnConfirm.setOnClickListener(v -> {
            // Tests the same flags in the same order as above, so the action taken always matches
            // the label shown. A user with neither flag never reaches this handler because the
            // button is gone.
            if (Userinfo.getInstance().isHeHuo()) {
                startActivity(MyFenHongActivity.class);
            } else if (Userinfo.getInstance().isVip()) {
                DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40,
                        true, (holder, dialog) -> {
                            holder.setText(R.id.tvContent, "所有将奖励一次性发放,确认申请？");
                            holder.getView(R.id.tvConfirm).setOnClickListener(v1 -> {
                                dialog.dismiss();
                                // Asks for the default address only when no id is cached;
                                // otherwise it applies straight away with the cached id.
                                if (addressId == null) {
                                    getDefAddress();
                                } else {
                                    applyFor();
                                }
                            });
                            holder.getView(R.id.tvCancel).setOnClickListener(v1 -> dialog.dismiss());
                        });

            }
        });
        refreshLayout = getView(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        // The listener must be registered before `autoRefresh`, because the automatic refresh
        // calls `onRefresh`, and that is what loads the first page of data.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        // Starts with an empty list, so the adapter is attached before the first response arrives.
        adapter = new DiscountAdapter(new ArrayList<>());
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        myTicket();
    }

    private void myTicket() {
        ApiUtil.myTicket(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                MyDiscountBean myDiscountBean = GsonUtils.fromJson(json, MyDiscountBean.class);
                // Copies the nested list into a new `ArrayList` before handing it to the adapter,
                // replacing whatever was shown before.
                adapter.setNewData(new ArrayList<>(myDiscountBean.getData().getData()));
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Clears any items left from an earlier load, so the empty view is not shown
                // alongside stale tickets.
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
            }

            @Override
            public void onFinish() {
                // Ends the refresh indicator started by `autoRefresh` or by a pull, whether the
                // request succeeded or returned empty.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getDefAddress() {
        ApiUtil.getDefAddress(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                AddressDefBean defBean = GsonUtils.fromJson(json, AddressDefBean.class);
                // Stores the id even when it is null. The next branch and later button presses
                // rely on that value.
                addressId = defBean.getData().getId();
                if (addressId == null) {
                    // With no default address, the user is asked to set one. Confirming opens the
                    // address list for a result instead of applying.
                    DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40,
                            true, (holder, dialog) -> {
                                holder.setText(R.id.tvContent, "请设置默认地址");
                                holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // 101: request code for picking an address
                                    startActivityForResult(new Intent(mContext, AddressListActivity.class)
                                            , 101);
                                });
                                holder.getView(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
                            });
                } else {
                    applyFor();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void applyFor() {
        // Sends the cached `addressId`. A loading indicator covers the request from `onStart`
        // until `onFinish`.
        ApiUtil.applyFor(addressId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                ToastUtils.show("奖励申请成功！！");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on `RESULT_OK` with request code 101, the code used when opening
        // `AddressListActivity`. The picked address arrives as the serializable extra "address".
        if (RESULT_OK == resultCode) {
            if (requestCode == 101 && data != null) {
                AddressBean.DataDTO dataDTO = (AddressBean.DataDTO) data.getSerializableExtra("address");
                // Caching the picked id means later applications skip both the default-address
                // lookup and the picker.
                addressId = dataDTO.getId();
                applyFor();
            }
        }
    }
}
