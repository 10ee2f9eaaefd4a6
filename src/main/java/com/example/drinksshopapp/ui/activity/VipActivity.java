/*
 * Presents the membership-upgrade page and sells the membership. initView fills the header from
 * the cached Userinfo, loads the page body into the WebView and hooks up the open button. Tapping
 * that button fetches the default shipping address and shows a confirmation dialog; from the
 * dialog a PayDialog routes the purchase to WeChat Pay or Alipay. The dialog and both pay methods
 * share two fields: the address the user picked (address) and the fetched default (defBean), and
 * the picked one always wins. Pay outcomes arrive through the AliPayListener and PayResultListener
 * callbacks, and the PayListenerUtils and EventBus registrations made in initView are undone in
 * onDestroy.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;


import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.bean.AddressDefBean;
import com.example.drinksshopapp.bean.SuccessDataBean;
import com.example.drinksshopapp.bean.WxPayBean;
import com.example.drinksshopapp.event.HehuoVIpEvent;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.pay.AliPayUtils;
import com.example.drinksshopapp.pay.PayListenerUtils;
import com.example.drinksshopapp.pay.PayResultListener;
import com.example.drinksshopapp.ui.dialog.PayDialog;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.WebViewUtils;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;
import com.example.drinksshopapp.utils.dialog.dialogFragment.ViewHolder;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级会员的商品优惠介绍
 */
public class VipActivity extends BasicActivity implements AliPayUtils.AliPayListener, PayResultListener {
    /**
     * Address the user chose in AddressListActivity, set in onActivityResult. Once it is non-null
     * it takes precedence over the default address, both in the dialog and in both payment
     * requests.
     */
    private AddressBean.DataDTO address;
    /**
     * Default-address response from the last getDefAddress call. It stays null until the open
     * button has been tapped and the request has succeeded, so the pay methods check it before
     * reading it.
     */
    private AddressDefBean defBean;
    /**
     * Shared between initView, which sets it up, and the myVip callback, which writes the server's
     * HTML into it.
     */
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    /**
     * 前往地址管理，选择地址
     */
    private final int INTENT_TYPE = 101;

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "升级会员");
        webView = getView(R.id.webView);
        WebViewUtils.initWebView(webView);
        // Called directly with a null event so the header matches the current membership state
        // before any refresh event arrives; the event argument is never read.
        initInfo(null);
        getView(R.id.btnOpen).setOnClickListener(v -> getDefAddress());
        // Registers this activity so its PayResultListener callbacks can be invoked for WeChat
        // payments; onDestroy removes it again.
        PayListenerUtils.getInstance(mContext).addListener(this);
        myVip();
        EventBus.getDefault().register(this);
    }

    /**
     * 用户信息刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initInfo(UserInfoRefreshEvent event) {
        // Members and partners get the second info layout and no open button, since there is
        // nothing left to buy. Everyone else gets the first layout with the button visible.
        if (Userinfo.getInstance().isVip() || Userinfo.getInstance().isHeHuo()) {
            getView(R.id.layoutInfo1).setVisibility(View.GONE);
            getView(R.id.layoutInfo2).setVisibility(View.VISIBLE);
            setText(R.id.tvNick2, Userinfo.getInstance().getUserNic());
            GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar2), Userinfo.getInstance().getUSerAvatar());
            getView(R.id.btnOpen).setVisibility(View.GONE);
        } else {
            getView(R.id.layoutInfo1).setVisibility(View.VISIBLE);
            getView(R.id.layoutInfo2).setVisibility(View.GONE);
            setText(R.id.tvNick1, Userinfo.getInstance().getUserNic());
            GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar1), Userinfo.getInstance().getUSerAvatar());
            getView(R.id.btnOpen).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 会员码
     */
    private void myVip() {
        // Fetches the page body and renders its content as HTML. Unlike getDefAddress, it shows no
        // loading indicator.
        ApiUtil.myVip(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                final SuccessDataBean successDataBean = GsonUtils.fromJson(json, SuccessDataBean.class);
                WebViewUtils.setWebViewXML(webView, successDataBean.getData().getContent());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取默认收货地址
     */
    private void getDefAddress() {
        // The loading indicator is shown in onStart and hidden in onFinish, bracketing the
        // request.
        ApiUtil.getDefAddress(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // Kept in the field so paymlPay and aliPay can fall back to it when no address has
                // been picked.
                defBean = GsonUtils.fromJson(json, AddressDefBean.class);
                showDialog(defBean);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * The defBean parameter shadows the field. It is null when the dialog is reopened from
     * onActivityResult; the picked address is then set, and both address checks below test address
     * first, so they short-circuit before defBean is read.
     */
    private void showDialog(AddressDefBean defBean) {
        DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.dialog_vip, new BaseDialog.DialogInit() {
            @Override
            public void onInit(ViewHolder holder, BaseDialog dialog) {
                // Choosing another address closes this dialog; onActivityResult reopens it with
                // the result.
                holder.getView(R.id.layoutAddress).setOnClickListener(v -> {
                    dialog.dismiss();
                    startActivityForResult(new Intent(mContext, AddressListActivity.class), INTENT_TYPE);
                });
                holder.getView(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
                holder.getView(R.id.btnSubmit).setOnClickListener(v -> {
                    // Payment is allowed only when an address was picked or the default response
                    // carries an id. A default whose id is null counts as having no address.
                    if (address == null && defBean.getData().getId() == null) {
                        ToastUtils.show("请选择地址");
                    } else {
                        dialog.dismiss();
                        // The pay dialog reports the chosen method as an int: 1 runs paymlPay, and
                        // every other value runs aliPay.
                        PayDialog.newInstance(false, "100")
                                .setPayDialogListener(type -> {
                                    if (type == 1) paymlPay();
                                    else aliPay();
                                })
                                .setDimAmout(0.5f)
                                .setOutCancel(true)
                                .show(getSupportFragmentManager());
                    }
                });
                // The address block prefers the picked address, then the default if it has an id.
                // Otherwise it shows the empty hint and hides the name and address views.
                if (address != null) {
                    holder.getView(R.id.tvNick).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvAddress).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tvEmpty).setVisibility(View.GONE);
                    holder.setText(R.id.tvNick, String.format("%s　%s", address.getName(), address.getPhone()));
                    holder.setText(R.id.tvAddress, address.getMapAddress());
                } else {
                    if (defBean.getData().getId() != null) {
                        holder.getView(R.id.tvNick).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvAddress).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tvEmpty).setVisibility(View.GONE);
                        holder.setText(R.id.tvNick, String.format("%s　%s", defBean.getData().getName(), defBean.getData().getPhone()));
                        holder.setText(R.id.tvAddress, defBean.getData().getMapAddress());
                    } else {
                        holder.getView(R.id.tvNick).setVisibility(View.GONE);
                        holder.getView(R.id.tvAddress).setVisibility(View.GONE);
                        holder.getView(R.id.tvEmpty).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void paymlPay() {
        // Empty strings are sent when neither a picked nor a default address is available.
        String userName = "";
        String userPhone = "";
        String userAddress = "";
        if (address != null) {
            userName = address.getName();
            userPhone = address.getPhone();
            userAddress = address.getMapAddress();
        } else {
            if (defBean != null) {
                userName = defBean.getData().getName();
                userPhone = defBean.getData().getPhone();
                userAddress = defBean.getData().getMapAddress();
            }
        }
        // The last two literal arguments are the same fixed values that aliPay sends.
        ApiUtil.paymlPay(userName, userPhone, userAddress, "", "2", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                WxPayBean wxPayBean = GsonUtils.fromJson(json, WxPayBean.class);

                String appid = wxPayBean.getAppid();
                // The WeChat API instance is created and registered with the app id taken from the
                // server response before the request is sent.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, appid, false);
                iwxapi.registerApp(appid);

                PayReq payReq = new PayReq();
                payReq.appId = wxPayBean.getAppid();
                payReq.partnerId = wxPayBean.getPartnerid();
                payReq.prepayId = wxPayBean.getPrepayid();
                payReq.packageValue = wxPayBean.getPackageX();
                payReq.nonceStr = wxPayBean.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric value is converted here.
                payReq.timeStamp = String.valueOf(wxPayBean.getTimestamp());
                payReq.sign = wxPayBean.getSign();
                // sendReq only hands the order to WeChat; this method does not wait for the
                // payment outcome.
                iwxapi.sendReq(payReq);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Uses the same address fallback as paymlPay: the picked address, then the default, then
        // empty strings.
        String userName = "";
        String userPhone = "";
        String userAddress = "";
        if (address != null) {
            userName = address.getName();
            userPhone = address.getPhone();
            userAddress = address.getMapAddress();
        } else {
            if (defBean != null) {
                userName = defBean.getData().getName();
                userPhone = defBean.getData().getPhone();
                userAddress = defBean.getData().getMapAddress();
            }
        }
        ApiUtil.aliPay(userName, userPhone, userAddress, "", "2", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // Alipay is given the response's data as its order string. Its outcome
                // comes back through the AliPayListener callbacks below.
                AliPayUtils.aliPay(VipActivity.this, data);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker launched with INTENT_TYPE is handled. A
        // missing result intent is ignored, and the dialog stays closed.
        if (RESULT_OK == resultCode && INTENT_TYPE == requestCode) {
            if (data == null) return;
            address = (AddressBean.DataDTO) data.getSerializableExtra("address");
            // Reopens the confirmation dialog, which now shows the picked address.
            showDialog(null);
        }
    }

    @Override
    public void onSuccess() {
        // Alipay success refreshes the cached user info, and HehuoVIpEvent is posted only once
        // that refresh has completed.
        Userinfo.getInstance().getUserInfo(() -> {
            EventBus.getDefault().post(new HehuoVIpEvent());
        });
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show("支付失败：" + msg);
    }

    @Override
    public void onCancel() {
        ToastUtils.show("取消支付!!");
    }

    @Override
    public void onPaySuccess() {
        // WeChat Pay success is handled the same way as Alipay success in onSuccess.
        Userinfo.getInstance().getUserInfo(() -> {
            EventBus.getDefault().post(new HehuoVIpEvent());
        });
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
        // Unregistration is guarded by isRegistered. The pay-listener removal pairs with
        // addListener in initView, so the finished activity is no longer held as a listener.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        PayListenerUtils.getInstance(mContext).removeListener(this);
    }
}
