/*
 * Runs a combined login and registration screen for a phone number and password, with the same two
 * buttons switching modes and submitting. The SMS code button has a 60-second cooldown whose start
 * time is stored per phone number in ACacheHelper, so the countdown resumes when the screen
 * reopens or the number is retyped. Saved passwords and the remember flag are kept per number
 * through LoginHelper and refilled as the number changes. A successful login stores a token in
 * Userinfo, requests the user info and opens MainActivity from that request's callback.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.LoginHelper;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.LoginBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.ExitUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.cache.ACacheHelper;
import com.lzy.okgo.request.base.Request;

public class LoginActivity extends BasicActivity implements View.OnClickListener {


    private EditText editTel;
    private EditText editPwd;
    private Button btnRegister;
    private Button btnLogin;
    /**
     * false is login mode, true register mode; changed by a tap on the other mode's button and
     * read by refreshShowView.
     */
    private boolean isRegister;
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private EditText editCode;
    private TextView tvCode;
    /**
     * Optional prefill from the launching intent; either value may be null.
     */
    private String tel, pwd;
    /**
     * At most one countdown runs, because timerStart cancels the previous one before creating a
     * new one.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }

    @Override
    protected void init() {
        tel = getIntent().getStringExtra("tel");
        pwd = getIntent().getStringExtra("pwd");
        // Only for an ACTION_MAIN launch while LoginHelper reports a saved login: the user info is
        // reloaded and MainActivity started without using the form.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && LoginHelper.getInstance().isLogin()) {
            Userinfo.getInstance().getUserInfo(() -> startActivity(MainActivity.class, true));
        }
    }

    @Override
    protected void initView() {
        editTel = getView(R.id.editTel);
        editCode = getView(R.id.editCode);
        editPwd = getView(R.id.editPwd);
        tvCode = getView(R.id.tvCode);
        btnRegister = getView(R.id.btnRegister);
        btnLogin = getView(R.id.btnLogin);
        checkbox1 = getView(R.id.checkbox1);
        checkbox2 = getView(R.id.checkbox2);
        getView(R.id.tvXieyi1).setOnClickListener(this);
        getView(R.id.tvXieyi2).setOnClickListener(this);
        tvCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        getView(R.id.tvFindPwd).setOnClickListener(this);

        // The intent values are used only when both are present, else the last number saved by
        // LoginHelper is filled; these setText calls run before the TextWatcher is added, so they
        // do not trigger it.
        if (tel != null && pwd != null) {
            editTel.setText(tel);
            editPwd.setText(pwd);
        } else {
            editTel.setText(LoginHelper.getInstance().getTel());
        }
        // The remember flag is looked up for the number now in the field, and a password from the
        // intent wins over a stored one.
        if (LoginHelper.getInstance().isRememberPwd(editTel.getText().toString())) {
            editPwd.setText(pwd != null ? pwd : LoginHelper.getInstance().getPwd(LoginHelper.getInstance().getTel()));
            checkbox2.setChecked(true);
        } else {
            editPwd.setText(pwd);
            checkbox2.setChecked(false);
        }

        // Cooldown example: a code sent for this number 15,000 ms ago gives diff 15,000, under the
        // 60,000 limit, so timerStart gets 45,000 ms and the button counts down from about 45s.
        long saveTime = ACacheHelper.getLong(editTel.getText().toString());
        long currTime = System.currentTimeMillis();
        long diff = currTime - saveTime;

        if (diff > 1000 * 60) {
            if (tvCode.isClickable()) {
                tvCode.setClickable(true);
                tvCode.setText("获取验证码");
            }
        } else {
            timerStart(1000 * 60 - diff);
        }

        // Every edit of the number reloads that number's saved password and remember flag and
        // reapplies its cooldown, so each number shows its own state.
        editTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editPwd.setText(LoginHelper.getInstance().getPwd(s.toString()));
                checkbox2.setChecked(LoginHelper.getInstance().isRememberPwd(s.toString()));

                long saveTime = ACacheHelper.getLong(s.toString());
                long currTime = System.currentTimeMillis();
                long diff = currTime - saveTime;
                // Cooldown over while the button is still disabled means a countdown started for
                // another number is running; it is cancelled and the button re-enabled at once.
                if (diff > 1000 * 60) {
                    if (!tvCode.isClickable()) {
                        timer.cancel();
                        tvCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF4545));
                        tvCode.setClickable(true);
                        tvCode.setText("获取验证码");
                    }
                } else {
                    // Still inside the cooldown, the countdown restarts from this number's
                    // remaining time.
                    timerStart(1000 * 60 - diff);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // In the other mode a tap only switches mode; in its own mode it submits.
                if (isRegister) {
                    isRegister = false;
                    refreshShowView();
                } else {
                    loginApp();
                }
                break;
            case R.id.btnRegister:
                if (isRegister) {
                    registerApp();
                } else {
                    isRegister = true;
                    refreshShowView();
                }
                break;
            case R.id.tvCode:
                // getMsgCode runs through ExitUtil.banDoubleClick under the MSG_CODE_REGISTER key
                // rather than being called directly.
                ExitUtil.banDoubleClick(ExitUtil.MSG_CODE_REGISTER, LoginActivity.this::getMsgCode);
                break;
            case R.id.tvFindPwd:
                // Request code 101 is matched in onActivityResult to refill the number and
                // password returned by ForgetPwdActivity.
                startActivityForResult(new Intent(mContext, ForgetPwdActivity.class), 101);
                break;

            case R.id.tvXieyi1:
                WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_MY_PRIVACY, "", "隐私协议");
                break;

            case R.id.tvXieyi2:
                WebViewActivity.newIntent(mContext, WebViewActivity.TYPE_INFO_PROTOCOL, "", "用户协议");
                break;
        }
    }

    private void refreshShowView() {
        // Register mode shows the agreement and code rows and hides find-password; the active
        // mode's button gets the gradient fill and white text, the other the outlined style.
        getView(R.id.relXieyi).setVisibility(isRegister ? View.VISIBLE : View.GONE);
        getView(R.id.layoutCode).setVisibility(isRegister ? View.VISIBLE : View.GONE);
        getView(R.id.relFindPwd).setVisibility(isRegister ? View.GONE : View.VISIBLE);
        btnLogin.setTextColor(ContextCompat.getColor(mContext, isRegister ? R.color.colorFF4545 : R.color.colorWhite));
        btnRegister.setTextColor(ContextCompat.getColor(mContext, isRegister ? R.color.colorWhite : R.color.colorFF4545));
        btnLogin.setBackgroundResource(isRegister ? R.drawable.shape_stroke_colorff4545_oval : R.drawable.gradient_solid_colorfe9d6e_ff5e5e_oval);
        btnRegister.setBackgroundResource(isRegister ? R.drawable.gradient_solid_colorfe9d6e_ff5e5e_oval : R.drawable.shape_stroke_colorff4545_oval);
    }

    /*
  登录
   */
    private void loginApp() {
        // These locals hide the fields of the same name and fix the values at tap time, so the
        // callback saves what was submitted, not what the fields hold when the reply arrives.
        String tel = editTel.getText().toString();
        String pwd = editPwd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码！");
            return;
        }
        ApiUtil.loginApp(tel, pwd, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // With remember unchecked, an empty string replaces any password saved earlier for
                // this number.
                LoginHelper.getInstance().setRememberPwd(tel, checkbox2.isChecked());
                LoginHelper.getInstance().setTel(tel);
                if (checkbox2.isChecked()) {
                    LoginHelper.getInstance().setPwd(tel, pwd);
                } else {
                    LoginHelper.getInstance().setPwd(tel, "");
                }

                LoginBean loginBean = GsonUtils.fromJson(json, LoginBean.class);
                // The token is set before getUserInfo is called, and the login flag is set and
                // MainActivity started only inside its callback.
                Userinfo.getInstance().setToken(loginBean.getData().getToken());
                Userinfo.getInstance().getUserInfo(() -> {
                    LoginHelper.getInstance().setLogin(true);
                    startActivity(MainActivity.class, true);
                });
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /*
    注册
     */
    private void registerApp() {
        String tel = editTel.getText().toString();
        String pwd = editPwd.getText().toString();
        String code = editCode.getText().toString();
        // Checks run in the order number, code, password, agreement box, stopping at the first
        // failure with one toast.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码！");
            return;
        }
        if (!checkbox1.isChecked()) {
            ToastUtils.show("请阅读《隐私协议》和《用户协议》！");
            return;
        }
        ApiUtil.registerApp(tel, pwd, code, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                ToastUtils.show("注册成功！！");
                // After registering, the screen returns to login mode with the entered number and
                // password still filled in for loginApp.
                isRegister = false;
                refreshShowView();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /*
    获取验证码
     */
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
                // Storing the send time under this number is what lets initView and the
                // TextWatcher resume the cooldown later; the timer then starts with the full
                // 60,000 ms.
                ACacheHelper.putLong(tel, System.currentTimeMillis());
                timerStart(1000 * 60);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void timerStart(long millis) {
        // The button is disabled before the timer starts; only onFinish or the TextWatcher enable
        // it again.
        tvCode.setClickable(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 45,000 ms shows "45s" and 44,500 ms shows "44s"
                // after integer division.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 101 with non-null data is handled. Setting the number first
        // fires the TextWatcher, which loads the stored password; the next line then overwrites it
        // with the returned one, so the order matters.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 101:
                        if (data == null) {
                            return;
                        }
                        editTel.setText(data.getStringExtra("tel"));
                        editPwd.setText(data.getStringExtra("pwd"));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the views of the destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
