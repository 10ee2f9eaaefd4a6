package com.example.drinksshopapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.drinksshopapp.pay.PayListenerUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment; it passes the result on through
 * PayListenerUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id arrives from the server with each order (WxPayBean.appid) and is not kept;
        // reading WeChat's answer does not need it.
        api = WXAPIFactory.createWXAPI(this, null);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        PayListenerUtils payListenerUtils = PayListenerUtils.getInstance(this);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payListenerUtils.addSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payListenerUtils.addCancel();
        } else {
            payListenerUtils.addError();
        }
        finish();
    }
}
