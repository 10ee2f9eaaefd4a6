/*
 * Form for adding or editing a bank card; the mode depends on whether a "cardId" extra is present.
 * init reads that extra before initView, so both the title and the detail prefetch can use it. On
 * submit the name, card number and bank are checked in that order, and the first empty field stops
 * the submit with a toast. On success the response's data string is returned to the caller as
 * "cardId" with RESULT_OK.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;


import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.CardDetailBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.lzy.okgo.request.base.Request;

public class CardAddActivity extends BasicActivity {
    private String cardId;
    private EditText edit1, edit2, edit3;
    @Override
    protected int getLayout() {
        return R.layout.activity_card_add;
    }

    @Override
    protected void init() {
        // This is null for a new card; it is read in init because initView depends on it.
        cardId = getIntent().getStringExtra("cardId");
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle),
                cardId == null ? "添加银行卡" : "修改银行卡");
        edit1 = getView(R.id.edit1);
        edit2 = getView(R.id.edit2);
        edit3 = getView(R.id.edit3);
        getView(R.id.btnAdd).setOnClickListener(view -> addCard());
        // The fields are pre-filled from the server only in edit mode.
        if (cardId != null) getCardDetail();
    }

    private void getCardDetail(){
        ApiUtil.getCardDetail(new AbsPostJsonStringCb(){
            @Override
            public void onSuccess(String json, String data) {
                // The whole json is parsed; edit1, edit2 and edit3 receive name, code and bank, in
                // the same order that addCard reads them.
                CardDetailBean cardDetailBean = GsonUtils.fromJson(json, CardDetailBean.class);
                edit1.setText(cardDetailBean.getData().getName());
                edit2.setText(cardDetailBean.getData().getCode());
                edit3.setText(cardDetailBean.getData().getBank());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void addCard(){
        String name = edit1.getText().toString();
        String code = edit2.getText().toString();
        String bank = edit3.getText().toString();
        // Only the first missing field is reported; for example, if both name and bank are empty,
        // only the name toast is shown.
        if (TextUtils.isEmpty(name)){
            ToastUtils.show("请填写真实姓名！！");
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.show("请填写银行卡号！！");
            return;
        }
        if (TextUtils.isEmpty(bank)){
            ToastUtils.show("请填写开户行！！");
            return;
        }
        ApiUtil.addCard(name, code, bank, new AbsPostJsonStringCb(){
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator shown here is hidden in onFinish.
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                Intent intent = getIntent();
                // The response's data is what goes back to the caller as "cardId".
                intent.putExtra("cardId", data);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
