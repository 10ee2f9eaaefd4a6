/*
 * Withdrawal screen that loads the bound bank card and the available dividend balance, then sends
 * a withdrawal for a typed amount. The detail request sets cardId and shows the card number
 * masked, or shows an add prompt when no card is bound. The add/edit link opens CardAddActivity
 * with request code 101, and a successful result replaces cardId. A withdrawal is sent only when
 * cardId and the amount are both non-empty, and success returns RESULT_OK to the caller.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;


import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.TixianBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.lzy.okgo.request.base.Request;

/**
 * @Description 申请提现
 */

public class TixianActivity extends BasicActivity {

    /**
     * Bound card id: set by the detail response or by CardAddActivity's result; while null or
     * empty, withdrawals are refused.
     */
    private String cardId;
    private EditText editMoney;

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "提现");
        editMoney = getView(R.id.editMoney);
        getView(R.id.tvAdd).setOnClickListener(v -> {
            // The current cardId, null when no card is bound, is passed so the next screen can
            // edit an existing card.
            Intent intent = new Intent(mContext, CardAddActivity.class);
            intent.putExtra("cardId", cardId);
            startActivityForResult(intent, 101);
        });
        getView(R.id.btnTx).setOnClickListener(v -> {
            tixian();
        });
        tixianDetail();
    }

    private void tixianDetail() {
        ApiUtil.tixianDetail(new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                TixianBean tixianBean = GsonUtils.fromJson(json, TixianBean.class);
                // A null code means no card is bound.
                if (tixianBean.getData().getCode() == null) {
                    setText(R.id.tvAdd, "去添加");
                } else {
                    // Kept so a later withdrawal can send it.
                    cardId = String.valueOf(tixianBean.getData().getCode().getId());
                    setText(R.id.tvAdd, "去修改");
                    // Held in a StringBuilder so the middle can be replaced in place by the stars.
                    StringBuilder code = new StringBuilder(tixianBean.getData().getCode().getCode());
                    StringBuilder stars = new StringBuilder();
                    for (int i = 0; i < code.length() - 6; i++) {
                        stars.append("*");
                    }
                    // Keeps the first and last three characters and puts one star in place of each
                    // character between them. A 16-character code shows 3 + 10 stars + 3.
                    code.replace(3, code.length() - 3, stars.toString());
                    setText(R.id.tvCardNumb, code.toString());
                }
                //可提现分红余额
                setText(R.id.tvKtx, String.format("可提现分红余额 %s", tixianBean.getData().getMoney()));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void tixian() {
        // TextUtils.isEmpty already treats null as empty, so the combined test refuses both cases.
        if (cardId == null || TextUtils.isEmpty(cardId)) {
            ToastUtils.show("请添加银行卡！");
            return;
        }
        // The amount goes out as the raw field text; only emptiness is checked here.
        String money = editMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入提现金额！");
            return;
        }
        ApiUtil.tixian(cardId, money, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                ToastUtils.show("提现成功！！");
                // Lets the calling screen know a withdrawal was made before this one closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 that carries data changes cardId.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {//银行卡
                if (data == null) {
                    return;
                }
                cardId = data.getStringExtra("cardId");
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tixian;
    }
}
