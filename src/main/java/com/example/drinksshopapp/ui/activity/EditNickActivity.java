/*
 * Lets the user edit their nickname. A clear icon is shown only while the field has text. Commit
 * checks that the text is not empty, then sends it with `editUserInfo`. On success,
 * `Userinfo.getInstance().getUserInfo()` is called, a toast is shown, a `UserInfoRefreshEvent` is
 * posted on the default `EventBus` so subscribers can reload, and the screen closes.
 */
package com.example.drinksshopapp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.ToastUtils;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

public class EditNickActivity extends BasicActivity {
    private EditText editNick;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "昵称");
        editNick = getView(R.id.editNick);
        editNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the clear icon appears as soon as one character exists
                // and hides again when the field is emptied, including by the clear icon itself.
                if (s.length() > 0) {
                    getView(R.id.ivClose).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.ivClose).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getView(R.id.ivClose).setOnClickListener(v -> editNick.setText(""));
        getView(R.id.btnCommit).setOnClickListener(v -> editInfo(editNick.getText().toString()));
    }

    private void editInfo(String name) {
        // `TextUtils.isEmpty` rejects only null or zero-length text, so a name made only of spaces
        // passes and is sent as typed.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入昵称！！");
            return;
        }
        // A loading indicator is shown in `onStart` and hidden in `onFinish`, covering the whole
        // request.
        ApiUtil.editUserInfo(name, 1, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                Userinfo.getInstance().getUserInfo();
                ToastUtils.show("修改成功！！");
                // The event is posted before `finish()`, so subscribers are notified while this
                // screen is still closing.
                EventBus.getDefault().post(new UserInfoRefreshEvent());
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
