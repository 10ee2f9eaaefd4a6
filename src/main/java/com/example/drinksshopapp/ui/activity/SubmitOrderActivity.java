/*
 * Shows the confirmation details of one order and submits it with the buyer's remark. The order id
 * comes from the intent extra "orderId" read in init, and both the confirmation request and the
 * submit request use it. The confirmation response fills the goods list, the freight, the
 * discount, the goods total, the amount due and the delivery name, phone and address. A successful
 * submit opens that order's detail screen and closes this one.
 */
package com.example.drinksshopapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.ConfirmOrderBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.ui.adapter.OrderConfirmAdapter;
import com.example.drinksshopapp.utils.GsonUtils;
import com.lzy.okgo.request.base.Request;

/**
 * @Description 提交订单页面
 */

public class SubmitOrderActivity extends BasicActivity {

    private OrderConfirmAdapter adapter;
    private final int INTENT_TYPE = 101;
    /**
     * Id of the order being confirmed, read from the starting intent; both requests depend on it.
     */
    private String orderId;

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "提交订单");
        getView(R.id.btnCommit).setOnClickListener((view) -> submitOrder());
        // The address block is switched to its filled state before the data arrives, and again
        // when it arrives.
        getView(R.id.tvAddressEmpty).setVisibility(View.GONE);
        getView(R.id.layoutAddressShow).setVisibility(View.VISIBLE);
        initAdapter();
        getConfirmOrder();
    }

    private void initAdapter() {
        adapter = new OrderConfirmAdapter();
        RecyclerView recyclerView = getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void getConfirmOrder() {
        ApiUtil.getConfirmOrder(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                ConfirmOrderBean confirmOrderBean = GsonUtils.fromJson(json, ConfirmOrderBean.class);
                // Goods, amounts and address all come from the same data object of the response.
                adapter.setNewData(confirmOrderBean.getData().getGoods());
                //运费
                ((TextView) getView(R.id.tvYF)).setText(confirmOrderBean.getData().getYun());
                // getSale is compared with the string "0", so the response must carry a non-null
                // sale value here.
                if (confirmOrderBean.getData().getSale().equals("0")) {
                    ((TextView) getView(R.id.tvYHJE)).setText(String.format("￥%s", confirmOrderBean.getData().getSale()));
                } else {
                    ((TextView) getView(R.id.tvYHJE)).setText(String.format("￥%s", confirmOrderBean.getData().getSale()));
                }
                //商品总额
                setText(R.id.tvSPZE, String.format("￥%s", confirmOrderBean.getData().getZong()));
                //应付金额
                setText(R.id.tvYFJE, String.format("￥%s", confirmOrderBean.getData().getMoney()));
                //合计
                setText(R.id.tvAllHeji, String.format("￥%s", confirmOrderBean.getData().getMoney()));

                getView(R.id.layoutAddressShow).setVisibility(View.VISIBLE);
                getView(R.id.tvAddressEmpty).setVisibility(View.GONE);

                // Name and phone are joined by a full-width space on one line.
                setText(R.id.tvAddressNick, String.format("%s　%s", confirmOrderBean.getData().getUname(), confirmOrderBean.getData().getPhone()));
                setText(R.id.tvAddress, confirmOrderBean.getData().getAddress());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void submitOrder() {
        // The remark is sent as typed and may be empty.
        String remark = ((EditText) getView(R.id.editBZ)).getText().toString();
        ApiUtil.submitOrder(orderId, remark, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // Opens the detail screen for the same order and then finishes, so Back does not
                // return to the submitted order form.
                OrderDetailActivity.newIntent(mContext, orderId, 1, true);
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_order_address;
    }
}
