/*
 * Shows the account and security screen: the bound phone number in tv1, an entry to change it and
 * an entry to reset the password. initView fetches the number from the server, while returning
 * from any started activity reloads tv1 from the cached tel value.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.cache.ACacheHelper;
import com.lzy.okgo.request.base.Request;

/**
 * @describe：账号与安全页面
 */
public class AccountAndSecurityActivity extends BasicActivity {


    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "账号与安全");

        getView(R.id.tv1).setOnClickListener(v -> {
            // Request code 101 is not inspected in onActivityResult; the cache read there handles
            // every return.
            startActivityForResult(new Intent(mContext, ChangeTelActivity.class), 101);
        });
        getView(R.id.tv2).setOnClickListener(v -> {
            startActivity(new Intent(mContext, ForgetPwdActivity.class).putExtra("type", 1));
        });
        getBindTel();
    }

    private void getBindTel() {
        ApiUtil.getBindTel(new AbsPostJsonStringCb() {
            // showLoading here pairs with hideLoading in onFinish.
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The phone number is the response's data itself, not read from the parsed body.
                setText(R.id.tv1, data);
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
        // Reads the cache instead of the result Intent, so tv1 shows whatever tel was last stored,
        // or an empty string if there is none.
        setText(R.id.tv1, ACacheHelper.getString("tel", ""));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_and_security;
    }
}
