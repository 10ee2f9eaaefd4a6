/*
 * Changes the bound phone number: the user first requests an SMS code, then submits the number
 * together with the code. The time each code was sent is cached under that phone number, so typing
 * a number recomputes the 60-second resend cooldown for it; the timer and tvCode's clickable state
 * are shared by the watcher, getMsgCode and timerStart. On success, the remember-password settings
 * move from the old number stored under "tel" to the new number, and "tel" is updated. onDestroy
 * cancels any running countdown.
 */
package com.example.drinksshopapp.ui.activity;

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
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.cache.ACacheHelper;
import com.lzy.okgo.request.base.Request;

public class ChangeTelActivity extends BasicActivity {
    private EditText tvTel;
    private CountDownTimer timer;
    private TextView tvCode;
    @Override
    protected int getLayout() {
        return R.layout.activity_change_tel;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "更改绑定手机号");
        tvTel = getView(R.id.tvTel);
        tvCode = getView(R.id.tvCode);
        tvCode.setOnClickListener(view -> getMsgCode());
        getView(R.id.btnSubmit).setOnClickListener(view -> resetTel());

        tvTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resume the 60 s resend cooldown if a code was sent to this number recently
                long lastSendTime = ACacheHelper.getLong(s.toString());
                // Example: a code was sent 15 s ago, so time is 15000 and the countdown resumes
                // with timerStart(45000).
                long time = System.currentTimeMillis() - lastSendTime;
                if (time > 60000){
                    // The button is reset only when a countdown has disabled it; otherwise there
                    // is nothing to undo.
                    if (!tvCode.isClickable()) {
                        timer.cancel();
                        tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF4545));
                        tvCode.setClickable(true);
                        tvCode.setText("获取验证码");
                    }
                }else{
                    timerStart(60000 - time);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getMsgCode(){
        String mobile = tvTel.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.show("请输入手机号");
            return;
        }
        ApiUtil.getMsgCode(mobile, new AbsPostJsonStringCb(){
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The send time is stored under this number so the text watcher can resume the
                // cooldown later.
                ACacheHelper.putLong(mobile, System.currentTimeMillis());
                timerStart(60000);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void timerStart(long time){
        // The button is disabled before the timer starts, so repeated taps cannot request another
        // code during the countdown.
        tvCode.setClickable(false);
        // Any earlier countdown is cancelled first, so two timers never write to the same label.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are shown by integer division; for example, 45999 ms displays as
                // "45s".
                tvCode.setText(String.format("%ss", millisUntilFinished/1000));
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

    private void resetTel(){
        String mobile = ((TextView) getView(R.id.tvTel)).getText().toString();
        String mobileCode = ((TextView) getView(R.id.editCode)).getText().toString();
        ApiUtil.resetTel(mobile, mobileCode, new AbsPostJsonStringCb(){
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The old number must be read before "tel" is overwritten below, otherwise the
                // saved settings could not be carried over.
                String oldMobile = ACacheHelper.getString("tel");
                boolean rememberPwd = LoginHelper.getInstance().isRememberPwd(oldMobile);
                LoginHelper.getInstance().setRememberPwd(mobile, rememberPwd);
                // The stored password is copied only when it was remembered; otherwise the new
                // number gets an empty password.
                if (rememberPwd) {
                    LoginHelper.getInstance().setPwd(mobile, LoginHelper.getInstance().getPwd(oldMobile));
                } else {
                    LoginHelper.getInstance().setPwd(mobile, "");
                }
                ACacheHelper.putString("tel", mobile);
                ToastUtils.show("更改手机号成功！！");
                setResult(RESULT_OK, getIntent());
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
        // Cancelling stops ticks from updating views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
