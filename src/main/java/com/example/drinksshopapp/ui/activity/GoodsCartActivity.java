/*
 * Loads the user's shopping cart from the server into a list and switches the bottom button
 * between checkout and delete. Pull-to-refresh calls goodsCartList, which fills the adapter.
 * Quantity changes, deletions and checkout each send their own request and post a CartEvent when
 * it succeeds. Checkout first fetches the default address. If that address has no id, the address
 * list opens for a result. The order request is sent only once addressId is set, and it then
 * starts SubmitOrderActivity with the order and contact details.
 */
package com.example.drinksshopapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.bean.AddressDefBean;
import com.example.drinksshopapp.bean.GoodsCartListBean;
import com.example.drinksshopapp.event.CartEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.GoodsCartAdapter;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.widget.UniversalItemDecoration;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GoodsCartActivity extends BasicActivity implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private GoodsCartAdapter adapter;
    /**
     * When false, the bottom button checks out. When true, it deletes the checked items. Only the
     * right toolbar label toggles it.
     */
    private boolean edit;
    private TextView tvRight,btnDelete,tvCheckAll;
    /**
     * Mirrors the select-all icon. It is reset on every mode switch, flipped by the select-all
     * label and overwritten by the adapter's per-item callback.
     */
    private boolean checkedAll;
    /**
     * Set only when an address comes back from the address list. While it is null, indextCar takes
     * phone, name and location from addressDef.
     */
    private AddressBean.DataDTO address;
    private AddressDefBean addressDef;
    /**
     * Sent with the order request. It comes from the default address or from the address picked in
     * onActivityResult.
     */
    private String addressId;

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle),
                "购物车", getView(R.id.tvRight),"编辑",
                R.color.colorFF4545);
        initAdapter();
        tvRight=getView(R.id.tvRight);
        btnDelete=getView(R.id.btnDelete);
        tvCheckAll=getView(R.id.tvCheckAll);
        // Each mode switch clears the adapter's checks and the select-all state, so a selection
        // made for checkout is not carried into delete mode, or the reverse.
        tvRight.setOnClickListener(v->{
            if (edit) {
                edit =false;
                tvRight.setText("编辑");
                btnDelete.setText("结算");
                adapter.clearAdapterCheck();
            } else {
                edit =true;
                tvRight.setText("完成");
                btnDelete.setText("删除");
                adapter.clearAdapterCheck();
            }
            checkedAll = false;
            tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_unchecked, 0, 0, 0);
        });
        btnDelete.setOnClickListener(v->{
            // With no items, only a toast is shown and no request is sent.
            if(adapter.getData().size()==0) {
                ToastUtils.show("购物车还没有商品！！");
            }else{
                if (!edit) {
                    getDefAddress();
                } else {
                    // The adapter's getOrderId value is sent as the cart id to delete. Checkout
                    // passes the same value to indextCar.
                    deleteGoodsCartNumb(adapter.getOrderId());
                }
            }
        });
        tvCheckAll.setOnClickListener(v -> {
            if (!checkedAll) {
                checkedAll=true;
                adapter.checkAll(true);
                tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_check3d_2, 0, 0, 0);
            } else {
                checkedAll=false;
                adapter.checkAll(false);
                tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_unchecked, 0, 0, 0);
            }
        });
        refreshLayout = getView(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);// 是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, so the first list load happens without a manual pull.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter = new GoodsCartAdapter(R.layout.item_goods_cart);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // add and remove both send num itself, so the server receives the new quantity rather than
        // a +1 or -1 change.
        adapter.setAddViewListener(new GoodsCartAdapter.AddViewListener() {
            @Override
            public void add(GoodsCartListBean.DataDTO.DataDTOItem item, int num) {
                editGoodsCartNumb(item.getId(),num);
            }

            @Override
            public void remove(GoodsCartListBean.DataDTO.DataDTOItem item, int num) {
                editGoodsCartNumb(item.getId(),num);
            }
        });
        // The adapter reports whether every item is now checked. The assignment inside the
        // condition keeps checkedAll in step with the icon it draws.
        adapter.setOnItemClickListener((adapter, view, position) ->
                this.adapter.checked(position,
                        isChecked -> tvCheckAll.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                (checkedAll = isChecked) ? R.mipmap.icon_check3d_2 : R.mipmap.icon_unchecked,
                                0, 0, 0)
                ));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration(R.color.colorBackground);
                // Only the first row gets a 10dp top gap, while every row gets 10dp below it.
                // Adjacent items are therefore separated by 10dp, not 20.
                decoration.top = position == 0 ? DensityUtil.dip2px(10) : 0;
                decoration.bottom = DensityUtil.dip2px(10);
                return decoration;
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_cart;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        goodsCartList();
    }
    /**
     * 购物车列表
     */
    private void goodsCartList() {
        // onSuccess replaces the whole list and shows the no-data view if the result holds no
        // items. onEmpty does the same with an empty list.
        ApiUtil.goodsCartList(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                GoodsCartListBean goodsCartListBean = GsonUtils.fromJson(json, GoodsCartListBean.class);
                adapter.setNewData(goodsCartListBean.getData().getData());
                if (adapter.getItemCount() == 0) {
                    adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Clears the adapter so rows from an earlier load do not stay visible beside the
                // empty view.
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(getEmptyView(R.layout.layout_empty_nodata));
            }

            @Override
            public void onFinish() {
                // Stopping the refresh indicator here rather than in onSuccess lets it end on the
                // empty path too.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 修改购物车
     */
    private void editGoodsCartNumb(String goodsCartId,int goodsNumb) {
        // A loading dialog spans the request. On success only a CartEvent is posted, and the list
        // itself is not reloaded here.
        ApiUtil.editGoodsCartNumb(goodsCartId,goodsNumb,new AbsPostJsonStringCb(){
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                EventBus.getDefault().post(new CartEvent());
            }
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
    /**
     * 删除购物车
     */
    private void deleteGoodsCartNumb(String goodsCartId) {
        ApiUtil.deleteGoodsCartNumb(goodsCartId,new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // Reloads the list through autoRefresh, onRefresh and goodsCartList so the deleted
                // rows disappear.
                refreshLayout.autoRefresh();
                EventBus.getDefault().post(new CartEvent());
            }

            @Override
            public void onFinish() {
            }
        });
    }

//确认订单
    private  void getDefAddress(){
        ApiUtil.getDefAddress(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                addressDef = GsonUtils.fromJson(json, AddressDefBean.class);
                // address is cleared so that an address picked on an earlier checkout is not used
                // again. With no default id, the address list opens with request code 101, which
                // onActivityResult handles.
                addressId = addressDef.getData().getId();
                address = null;
                if (addressId == null) {
                    startActivityForResult(new Intent(mContext,AddressListActivity.class),101);
                } else {
                    indextCar(adapter.getOrderId());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * 购买确认订单
     */
    private  void indextCar(String orderId){
        // Each contact extra is read from address when the user picked one, otherwise from
        // addressDef. The location is the province string joined directly to the map address.
        ApiUtil.indextCar(orderId, addressId,new AbsPostJsonStringCb() {
            // This orderId is the callback's data value and shadows the method parameter, so the
            // extra below carries what the server returned, not the id that was sent.
            @Override
            public void onSuccess(String json, String orderId) {
                EventBus.getDefault().post(new CartEvent());
                Intent intent = new Intent(mContext, SubmitOrderActivity.class);
                intent.putExtra("orderId", orderId);
                //地址id
                intent.putExtra("addressId", addressId);
                //联系电话
                intent.putExtra("addressTel", address==null?addressDef.getData().getPhone():address.getPhone());
                //联系人名字
                intent.putExtra("addressName", address==null?addressDef.getData().getName():address.getName());
                //联系人位置
                intent.putExtra("addressLocation", address==null?addressDef.getData().getProv() + addressDef.getData().getMapAddress():
                        address.getProv() + address.getMapAddress());
                startActivity(intent);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checkout resumes only for RESULT_OK with request code 101 and non-null data. The
        // returned "address" extra replaces addressId, and the order request is sent with the same
        // adapter order id.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                if (data != null) {
                    address = (AddressBean.DataDTO) data.getSerializableExtra("address");
                    addressId = address.getId();
                    indextCar(adapter.getOrderId());
                }
            }
        }
    }
}
