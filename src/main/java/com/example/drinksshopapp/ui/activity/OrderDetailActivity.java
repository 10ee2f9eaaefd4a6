/*
 * Shows one order's details. The intent extras decide which bottom buttons appear, then an
 * order-detail request fills in the prices, goods list, address and status text. For an unpaid
 * order it also starts a countdown to the 30-minute payment cutoff. The pay button opens a dialog
 * that sends the order to either a WeChat or an Alipay request, and both SDK results come back
 * through this activity's listener callbacks. The activity registers itself with PayListenerUtils
 * in initView and, in onDestroy, unregisters and cancels the timer, so those steps must stay
 * paired.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.OrderDetailBean;
import com.example.drinksshopapp.bean.WxPayBean;
import com.example.drinksshopapp.event.OrderRefreshEvent;
import com.example.drinksshopapp.event.OrderTabSelectEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.pay.AliPayUtils;
import com.example.drinksshopapp.pay.PayListenerUtils;
import com.example.drinksshopapp.pay.PayResultListener;
import com.example.drinksshopapp.ui.dialog.PayDialog;
import com.example.drinksshopapp.utils.AdapterInit;
import com.example.drinksshopapp.utils.DateTimeUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.TimerUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BasicActivity implements AliPayUtils.AliPayListener, PayResultListener{

    /**
     * Read from the intent extras; on a successful payment, true opens the order list and false
     * posts refresh and tab events instead.
     */
    private boolean isSubmit;
    private String orderId;
    /**
     * The status passed in the intent is used only by initTopView to lay out the buttons; the
     * status text comes from the server's own status string in setOrderStatus.
     */
    private int orderStatus;
    /**
     * Null until orderDetail succeeds; the pay button checks for that and passes "0" as the
     * amount.
     */
    private OrderDetailBean bean;
    private BaseQuickAdapter<OrderDetailBean.DataDTO.GoodsDTO, BaseViewHolder> adapter;
    /**
     * Starts false and becomes true when the countdown finds the cutoff already passed or runs
     * out; once true, the pay button only shows a toast.
     */
    private boolean orderClose;
    private CountDownTimer timer;
    /**
     * 1800000 ms = 30 × 60 × 1000, counted from the order's add time.
     */
    private final long OUTMODED_TIME = 1800000;//超时时间:30分钟

    /**
     * The extra keys written here must match the ones init reads back.
     */
    public static void newIntent(Context mContext, String orderId, int orderStatus, boolean isSubmit) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("isSubmit",isSubmit);
        intent.putExtra("orderId",orderId);
        intent.putExtra("orderStatus",orderStatus);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }

    @Override
    protected void init() {
        // Missing extras fall back to false and 0; a status of 0 reaches the default branch in
        // initTopView, which hides the bottom bar.
        isSubmit = getIntent().getBooleanExtra("isSubmit",false);
        orderId = getIntent().getStringExtra("orderId");
        orderStatus = getIntent().getIntExtra("orderStatus",0);
    }

    @Override
    protected void initView() {
        initTopView();
        // Lets WeChat pay results reach onPaySuccess, onPayError and onPayCancel; onDestroy undoes
        // it.
        PayListenerUtils.getInstance(mContext).addListener(this);
    }

    private void initTopView() {
        View viewTop = getView(R.id.viewTop);
        // The cast requires viewTop's parent to be a LinearLayout; the view is sized to the status
        // bar height because this screen turns off the themed status bar color.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);
        getView(R.id.ivBack).setOnClickListener(v -> finish());
        // An unpaid order (status 1) has no payment method or payment time yet, so both rows are
        // hidden for it.
        getView(R.id.tvPayType).setVisibility(orderStatus == 1? View.GONE:View.VISIBLE);
        getView(R.id.tvPayTime).setVisibility(orderStatus == 1? View.GONE:View.VISIBLE);
        // For example, status 1 shows both buttons and relabels delete as cancel, while status 4
        // shows the bar with only the delete button because pay is hidden.
        switch (orderStatus){
            case 1://待付款
                getView(R.id.layoutBottom).setVisibility(View.VISIBLE);
                getView(R.id.btnDelete).setVisibility(View.VISIBLE);
                getView(R.id.btnPay).setVisibility(View.VISIBLE);
                setText(R.id.btnDelete,"取消订单");
                break;
            case 4://完成
                getView(R.id.layoutBottom).setVisibility(View.VISIBLE);
                getView(R.id.btnPay).setVisibility(View.GONE);
                break;
            case 2://待发货
            case 3://待收货
            default:
                getView(R.id.layoutBottom).setVisibility(View.GONE);
                break;
        }
        // The same button deletes a completed order (status 4) and cancels any other order; the
        // bar is only visible for statuses 1 and 4.
        getView(R.id.btnDelete).setOnClickListener(v -> {

            if (orderStatus == 4){
                DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvContent,"删除订单？");
                    holder.getView(R.id.tvCancel).setOnClickListener(v1 -> dialog.dismiss());
                    holder.getView(R.id.tvConfirm).setOnClickListener(v1 -> {
                        deleteFinishOrder(orderId);
                        dialog.dismiss();
                    });
                });
            }else {
                DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                    holder.setText(R.id.tvContent,"取消订单？");
                    holder.getView(R.id.tvCancel).setOnClickListener(v1 -> dialog.dismiss());
                    holder.getView(R.id.tvConfirm).setOnClickListener(v1 -> {
                        cancelUnPayOrder(orderId);
                        dialog.dismiss();
                    });
                });
            }
        });

        getView(R.id.btnPay).setOnClickListener(v -> {
            // orderClose is set by setCountDownTimer, at load or when the countdown ends.
            if (orderClose){
                ToastUtils.show("订单支付超时，已关闭！！");
                return;
            }
            // The dialog shows the amount from the loaded details, or "0" if they have not arrived
            // yet.
            PayDialog.newInstance(false, bean!=null?bean.getData().getMoney():"0").setPayDialogListener(pay -> {
                // A value of 1 selects WeChat; any other value selects Alipay.
                if (pay == 1){
                    //微信支付
                    wxPay();
                }else {
                    //支付宝支付
                    aliPay();
                }
            }).setDimAmout(0.5f).setOutCancel(true).show(getSupportFragmentManager());
        });
        // The adapter must exist before orderDetail runs, because its onSuccess calls
        // adapter.setNewData.
        initAdapter();
        orderDetail();
    }

    private void initAdapter() {

        // Each row shows the goods image with corner radius 5, the name, the sku text, the price
        // prefixed with ￥ and the quantity prefixed with x.
        adapter = AdapterInit.initRecyclerView(getView(R.id.recyclerView), R.layout.item_order_detail, new LinearLayoutManager(mContext), R.color.colorBackground, 0, (helper, item) -> {
            GlideUtils.setBackgroudCircular(helper.getView(R.id.ivGoodsPic),item.getGimg(),5);
            helper.setText(R.id.tvGoodsName,item.getName())
                    .setText(R.id.tvGoodsRL,item.getSkuv())
                    .setText(R.id.tvGoodsPrice,String.format("￥%s",item.getPrice()))
                    .setText(R.id.tvGoodsNumb,String.format("x%s",item.getNum()));
        });
    }

    private void orderDetail() {

        ApiUtil.orderDetail(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // Parses the full JSON response rather than the data argument.
                bean = GsonUtils.fromJson(json, OrderDetailBean.class);
                setText(R.id.tvYHJE,String.format("-￥%s",bean.getData().getSale()));
                setText(R.id.tvSPZE,String.format("￥%s",bean.getData().getZong()));
                setText(R.id.tvYFJE,String.format("￥%s",bean.getData().getMoney()));
                adapter.setNewData(bean.getData().getGoods());
                setText(R.id.tvOrderNumb,String.format("订单号：%s",bean.getData().getNumber()));
                setText(R.id.tvCtime,String.format("下单时间：%s",bean.getData().getAddtime()));
                // A type of "1" shows WeChat and any other value shows Alipay.
                setText(R.id.tvPayType,String.format("支付方式：%s",bean.getData().getType().equals("1")?"微信":"支付宝"));
                setText(R.id.tvPayTime,String.format("支付时间：%s",bean.getData().getPaytime()));
                setText(R.id.tvAddressName,bean.getData().getUname());
                setText(R.id.tvAddressTel,bean.getData().getPhone());
                setText(R.id.tvAddressDetail,bean.getData().getAddress());
                // setOrderStatus clears tvOrderTypeDetail for status "1"; the countdown started
                // next then writes into it, so this order of calls matters.
                setOrderStatus(bean.getData().getStatus());
                if ("1".equals(bean.getData().getStatus())){
                    //待支付
                    long addTime = DateTimeUtil.getTimeFormat(bean.getData().getAddtime(), "yyyy-MM-dd HH:mm:ss");
                    setCountDownTimer(OUTMODED_TIME - (System.currentTimeMillis() - addTime));
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 设置倒计时
     * @param outmodedTime
     */
    private void setCountDownTimer(long outmodedTime) {

        // Cancels any earlier timer so that a second load does not leave two timers writing the
        // same view.
        if (timer != null){
            timer.cancel();
        }
        timer = null;
        // A negative remaining time means the cutoff has already passed, so the closed message and
        // flag are set at once.
        if (outmodedTime<0){
            //订单超时
            setText(R.id.tvOrderTypeDetail,"订单支付超时，已关闭");
            orderClose = true;
        }
        // Ticks every 1000 ms, replacing tvOrderTypeDetail with the remaining time; reaching zero
        // closes the order.
        timer = TimerUtils.countDown(outmodedTime,1000, new TimerUtils.CountDownTimerListener() {
            @Override
            public void onTick(long secondsUntilFinished) {
                // The remaining time is formatted by DateTimeUtil.countDownUnDay.
                setText(R.id.tvOrderTypeDetail,DateTimeUtil.countDownUnDay(secondsUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(R.id.tvOrderTypeDetail,"订单支付超时，已关闭");
                orderClose = true;
            }
        });
    }

    /**
     * 设置订单状态
     * 1-代付款，2-待发货，3-待收货，4-完成
     * @param status
     */
    private void setOrderStatus(String status) {

        String type = "";
        String typeString = "";
        // A status outside "1" to "4" leaves both strings empty and clears both views; "1" leaves
        // the detail text empty so the countdown can fill it.
        switch (status){
            case "1"://待付款
                type = "待付款";
                break;
            case "2"://待发货
                type = "待发货";
                typeString = "您得宝贝还未发货，请耐心等待";
                break;
            case "3"://待收货
                type = "待收货";
                typeString = "您得宝贝还没有确认收货，请尽快确认";
                break;
            case "4"://完成
                type = "已完成";
                typeString = "交易已完成";
                break;
        }
        setText(R.id.tvOrderType,type);
        setText(R.id.tvOrderTypeDetail,typeString);
    }

    /**
     * 取消待付款订单
     * @param orderId
     */
    private void cancelUnPayOrder(String orderId) {

        // On success it closes the screen and posts OrderRefreshEvent(2); onFinish hides the
        // loader whether or not the request succeeded.
        ApiUtil.orderCancel(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                finish();
                EventBus.getDefault().post(new OrderRefreshEvent(2));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    /**
     * 删除已完成订单
     * @param orderId
     */
    private void deleteFinishOrder(String orderId) {

        // Follows the same pattern as cancelUnPayOrder but posts OrderRefreshEvent(4).
        ApiUtil.orderDelete(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                finish();
                EventBus.getDefault().post(new OrderRefreshEvent(4));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay() {

        // The server returns signed WeChat payment parameters, which are copied into a PayReq and
        // sent; the result arrives later through PayListenerUtils.
        ApiUtil.wxPay(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {

                WxPayBean bean = GsonUtils.fromJson(json, WxPayBean.class);
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext,bean.getAppid(),false);
                // The app id comes from the response and is registered before sendReq uses it.
                iwxapi.registerApp(bean.getAppid());
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId= bean.getPrepayid();
                request.packageValue = bean.getPackageX();
                request.nonceStr= bean.getNoncestr();
                // The PayReq timestamp field is a String, so the value is converted.
                request.timeStamp= String.valueOf(bean.getTimestamp());
                request.sign= bean.getSign();
                iwxapi.sendReq(request);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {

        ApiUtil.aliPay(orderId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {

                // Passes the data part of the response, not the full JSON, as the Alipay order
                // string; the result returns through onSuccess, onError or onCancel.
                AliPayUtils.aliPay(OrderDetailActivity.this,data);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    /**********************
     * 支付宝支付回调
     **************************/
    @Override
    public void onSuccess() {

        // Both branches finish the screen: a just-submitted order opens the order list with 2,
        // otherwise the refresh 5 and tab-select 2 events update the screens already open.
        if (isSubmit){
            finish();
            MyOrderListActivity.newIntent(mContext,2);
        }else {
            finish();
            EventBus.getDefault().post(new OrderRefreshEvent(5));
            EventBus.getDefault().post(new OrderTabSelectEvent(2));
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.show("取消支付");
    }

    /**********************
     * 微信支付回调
     **************************/
    @Override
    public void onPaySuccess() {

        // Handles a WeChat payment the same way onSuccess handles Alipay.
        if (isSubmit){
            finish();
            MyOrderListActivity.newIntent(mContext,2);
        }else {
            finish();
            EventBus.getDefault().post(new OrderRefreshEvent(5));
            EventBus.getDefault().post(new OrderTabSelectEvent(2));
        }
    }

    @Override
    public void onPayError() {
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show("取消支付!!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared PayListenerUtils instance from calling a destroyed
        // activity, and cancelling the timer stops ticks from writing to its views.
        PayListenerUtils.getInstance(mContext).removeListener(this);
        if (timer != null) {
            timer.cancel();
        }
    }
}
