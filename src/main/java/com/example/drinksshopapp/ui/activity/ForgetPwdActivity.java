/*
 * Resets a password using a phone number, an SMS code and a new password. Code-button cooldowns
 * are tracked per phone number: `getMsgCode` stores the send time in `ACacheHelper` under the
 * number, and the phone field's watcher reads that time back to resume or clear the 60-second
 * countdown. A single `timer` field is shared by `timerStart`, the watcher and `onDestroy`. After
 * a successful reset, `type` decides whether to log out and reopen login, or to return the
 * credentials to the caller.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.LoginHelper;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.ActivityManager;
import com.example.drinksshopapp.utils.ExitUtil;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.cache.ACacheHelper;
import com.lzy.okgo.request.base.Request;

public class ForgetPwdActivity extends BasicActivity {
    private EditText editTel, editPwd, editCode;
    private TextView tvCode;
    private CountDownTimer timer;
    /**
     * Read from the "type" extra, defaulting to 0. Only the value 1 takes the logout path after a
     * reset; every other value returns a result to the caller.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "忘记密码");
        editTel = getView(R.id.editTel);
        editCode = getView(R.id.editCode);
        editPwd = getView(R.id.editPwd);
        tvCode = getView(R.id.tvCode);
        getView(R.id.btnSubmit).setOnClickListener(v -> resetPwd());
        tvCode.setOnClickListener(v -> {
            ExitUtil.banDoubleClick(ExitUtil.MSG_CODE_FIND_PWD, () -> getMsgCode());
        });
        editTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke uses the whole typed text as the cache key, so the cooldown
                // follows whichever number is currently entered.
                long lastSendTime = ACacheHelper.getLong(s.toString());
                long currentTime = System.currentTimeMillis();
                long time = currentTime - lastSendTime;
                // After more than 60 seconds the code button is available, and another number's
                // countdown stops.
                if (time > 60 * 1000) {
                    // Resets the button only while a countdown has it disabled, so typing with the
                    // button already enabled changes nothing.
                    if (!tvCode.isClickable()) {
                        timer.cancel();
                        tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF4545));
                        tvCode.setClickable(true);
                        tvCode.setText("获取验证码");
                    }
                } else {
                    timerStart(60 * 1000 - time);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getMsgCode() {
        String tel = editTel.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        ApiUtil.getMsgCode(tel, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The send time is saved only after the request succeeds, so a failed request
                // leaves the number without a cooldown.
                ACacheHelper.putLong(tel, System.currentTimeMillis());
                timerStart(60 * 1000);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void timerStart(long millisInFuture) {
        // The button is disabled and any running timer is cancelled first, so only one countdown
        // writes to `tvCode` at a time.
        tvCode.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops partial seconds, so 59999 ms remaining shows as "59s".
                tvCode.setText(String.format("%ss", millisUntilFinished / 1000));
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.color999999));
            }

            @Override
            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF4545));
                tvCode.setClickable(true);
            }
        }.start();
    }

    private void resetPwd() {
        String tel = editTel.getText().toString();
        String pwd = editPwd.getText().toString();
        String code = editCode.getText().toString();
        // Fields are checked in the order phone, password, code. The first empty one shows a toast
        // and no request is sent.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码！");
            return;
        }
        ApiUtil.resetPwd(tel, pwd, code, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                ToastUtils.show("修改成功");
                if (type == 1) {
                    LoginHelper.getInstance().setLogin(false);
                    // All open activities are closed before `LoginActivity` starts, so the new
                    // login screen is not stacked on old screens. The phone and password go along
                    // as the "tel" and "pwd" extras.
                    ActivityManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("tel", tel);
                    intent.putExtra("pwd", pwd);
                    startActivity(intent);
                } else {
                    // The launching intent is reused as the result data, so the caller receives
                    // "tel" and "pwd" together with `RESULT_OK`.
                    Intent intent = getIntent();
                    intent.putExtra("tel", tel);
                    intent.putExtra("pwd", pwd);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and `onFinish` calls from touching `tvCode` after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
