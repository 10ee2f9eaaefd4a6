/*
 * Collects an applicant's name, phone, picked region, street address and ID number, then takes
 * payment through WeChat or Alipay and closes with RESULT_OK once a success callback arrives.
 * Control runs from the button to pay() for checks, then through the PayDialog choice to paymlPay
 * or aliPay, which call the server and hand its reply to the payment SDK. Results come back
 * through the listener methods below. The activity registers with PayListenerUtils in initView and
 * removes itself in onDestroy, so callbacks reach it only while it exists.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.WxPayBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.pay.AliPayUtils;
import com.example.drinksshopapp.pay.PayListenerUtils;
import com.example.drinksshopapp.pay.PayResultListener;
import com.example.drinksshopapp.ui.dialog.PayDialog;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.KeybordUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.bottomdialog.BottomChangeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class HehuorenOpenActivity extends BasicActivity implements AliPayUtils.AliPayListener , PayResultListener {

    /**
     * vip
     */
    public static final int INTENT_TYPE_VIP = 2;
    /**
     * 合伙人
     */
    public static final int INTENT_TYPE_HHR = 3;
    /**
     * Read from the "type" extra in init, 0 when the extra is missing; sent to the server as a
     * string with either payment request.
     */
    private int intentType;
    private TextView tvMoney;
    private EditText editName;
    private EditText editTel;
    private TextView tvAddress;
    private EditText editAddress, editCard;
    /**
     * Region text from the picker; stays null until a pick is made, which is how pay() tells that
     * no region was chosen.
     */
    private String addressChange;
    private int payType;

    /**
     * Started for a result, so after a successful payment the caller receives RESULT_OK under
     * requestCode.
     */
    public static void newIntent(AppCompatActivity mContext, int type, int requestCode) {
        Intent intent = new Intent(mContext, HehuorenOpenActivity.class);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        intentType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hehuoren_open;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "成为合伙人");

        editName = getView(R.id.editName);
        editTel = getView(R.id.editTel);
        editAddress = getView(R.id.editAddress);
        editCard = getView(R.id.editCard);
        tvAddress = getView(R.id.tvAddress);
        tvMoney = getView(R.id.tvMoney);

        tvAddress.setOnClickListener(v -> {
            KeybordUtils.hideSoftKeyboard(v);
            BottomChangeDialog.showPickerView(mContext, 3, (province, city, area, view1) -> {
                // The three picked parts are joined with no separator, and the typed street
                // address is appended later: region "ABC" plus "Road 1" is sent as "ABCRoad 1".
                addressChange = String.format("%s%s%s", province, city, area);
                tvAddress.setText(addressChange);
            });
        });

        getView(R.id.btnOpen).setOnClickListener(v -> pay());

        // Paired with removeListener in onDestroy so the registration does not outlive the
        // activity.
        PayListenerUtils.getInstance(mContext).addListener(this);
    }

    /**
     * Fields are checked in a fixed order, stopping at the first empty one with a single toast;
     * the region check tests addressChange for null because only the picker sets it.
     */
    private void pay() {
        String sname = editName.getText().toString();
        String sphone = editTel.getText().toString();
        String sAddr = editAddress.getText().toString();
        String sCard = editCard.getText().toString();
        if (TextUtils.isEmpty(sname)) {
            ToastUtils.show("请填写姓名！！");
            return;
        }
        if (TextUtils.isEmpty(sphone)) {
            ToastUtils.show("请填写电话！！");
            return;
        }
        if (addressChange == null) {
            ToastUtils.show("请选择地址！！");
            return;
        }
        if (TextUtils.isEmpty(sAddr)) {
            ToastUtils.show("请填写地址！！");
            return;
        }
        if (TextUtils.isEmpty(sCard)) {
            ToastUtils.show("请填写身份证号！！");
            return;
        }
        // The chosen type is kept in the payType field; 1 leads to the WeChat request, any other
        // value to Alipay.
        PayDialog.newInstance(false,"200").setPayDialogListener(payType -> {
            this.payType = payType;
            if (payType == 1) {
                paymlPay(sname, sphone, sAddr, sCard);
            } else {
                aliPay(sname, sphone, sAddr, sCard);
            }
        }).setDimAmout(0.5f).setOutCancel(true).show(getSupportFragmentManager());
    }

    private void paymlPay(String sname, String sphone, String sAddr, String sCard) {
        // The server gets region plus street address as one string; its JSON reply is parsed into
        // WxPayBean in onSuccess.
        ApiUtil.paymlPay(sname, sphone, addressChange + sAddr, sCard, String.valueOf(intentType), new AbsPostJsonStringCb() {

            @Override
            public void onSuccess(String json, String data) {
                WxPayBean wxPayBean = GsonUtils.fromJson(json, WxPayBean.class);
                // The app id comes from the server reply and is registered with the WeChat API
                // before sendReq.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, wxPayBean.getAppid(), false);
                iwxapi.registerApp(wxPayBean.getAppid());
                PayReq req = new PayReq();
                req.appId = wxPayBean.getAppid();
                req.partnerId = wxPayBean.getPartnerid();
                req.prepayId = wxPayBean.getPrepayid();
                req.packageValue = wxPayBean.getPackageX();
                req.nonceStr = wxPayBean.getNoncestr();
                // The bean's timestamp is converted because PayReq.timeStamp is a String field.
                req.timeStamp = String.valueOf(wxPayBean.getTimestamp());
                req.sign = wxPayBean.getSign();
                iwxapi.sendReq(req);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void aliPay(String sname, String sphone, String sAddr, String sCard) {
        ApiUtil.aliPay(sname, sphone, addressChange + sAddr, sCard, String.valueOf(intentType), new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // Only the data part of the reply, not the whole json, is handed to AliPayUtils;
                // the outcome returns through the listener methods below.
                AliPayUtils.aliPay(HehuorenOpenActivity.this, data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onSuccess() {
        // onSuccess and onPaySuccess do the same thing, returning the starting intent with
        // RESULT_OK and closing, so the caller sees success whichever path reports it.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPaySuccess() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPayError() {
        // Failure and cancel only show a toast; the form stays open so payment can be tried again.
        ToastUtils.show("支付失败");
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show("取消支付!!");
    }

    @Override
    public void onError(String code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets unregister run only when this activity is an EventBus
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PayListenerUtils.getInstance(mContext).removeListener(this);
    }
}
