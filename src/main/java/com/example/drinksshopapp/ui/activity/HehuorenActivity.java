/*
 * Shows the partner programme page: the user's nickname and avatar, signup entries for users who
 * are neither partner nor VIP, and HTML content loaded from the server. initInfo draws the user
 * state once at start and again on each UserInfoRefreshEvent delivered on the main thread. To
 * receive those events, the screen stays registered with EventBus from initView until onDestroy.
 * The signup entries launch another screen for a result; on success the user info is reloaded and
 * then a HehuoVIpEvent is posted.
 */
package com.example.drinksshopapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.SuccessDataBean;
import com.example.drinksshopapp.event.HehuoVIpEvent;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.DensityUtil;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.WebViewUtils;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.example.drinksshopapp.utils.status.StatusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HehuorenActivity extends BasicActivity {

    /**
     * Request code passed to the signup screen and checked again in onActivityResult.
     */
    private final int INTENT_TYPE = 101;
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_hehuoren;
    }

    @Override
    protected void initView() {
        // Registering first lets initInfo receive refresh events for as long as the screen exists;
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        View viewTop = getView(R.id.viewTop);
        webView = getView(R.id.webView);
        WebViewUtils.initWebView(webView);
        LinearLayout.LayoutParams paramsTop = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        paramsTop.height = StatusUtils.getStatusBarHeight(mContext);
        viewTop.setLayoutParams(paramsTop);
        getView(R.id.ivBack).setOnClickListener(view -> finish());
        // Called with null to draw the current user state at once without waiting for an event;
        // initInfo does not read its argument.
        initInfo(null);
        // The image and the button both open the same screen, with INTENT_TYPE_HHR and request
        // code 101.
        getView(R.id.ivOpenHehuo).setOnClickListener(view -> {
            HehuorenOpenActivity.newIntent(HehuorenActivity.this, HehuorenOpenActivity.INTENT_TYPE_HHR, INTENT_TYPE);
        });
        getView(R.id.btnOpen).setOnClickListener(view -> {
            HehuorenOpenActivity.newIntent(HehuorenActivity.this, HehuorenOpenActivity.INTENT_TYPE_HHR, INTENT_TYPE);
        });
        myPartner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initInfo(UserInfoRefreshEvent event) {
        // Partners and VIPs see the second info block without the signup entries or the money
        // section. layout1 is re-anchored below layoutInfo2 with a 20 dp gap, because layoutInfo1
        // is hidden.
        if (Userinfo.getInstance().isHeHuo() || Userinfo.getInstance().isVip()) {
            getView(R.id.layoutInfo1).setVisibility(View.GONE);
            getView(R.id.layoutInfo2).setVisibility(View.VISIBLE);
            setText(R.id.tvNick2, Userinfo.getInstance().getUserNic());
            GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar2), Userinfo.getInstance().getUSerAvatar());
            getView(R.id.ivOpenHehuo).setVisibility(View.GONE);
            getView(R.id.btnOpen).setVisibility(View.GONE);
            getView(R.id.layoutMoney).setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getView(R.id.layout1).getLayoutParams();
            layoutParams.topToBottom = R.id.layoutInfo2;
            layoutParams.topMargin = DensityUtil.dip2px(20);
            getView(R.id.layout1).setLayoutParams(layoutParams);
        } else {
            // Other users see the first info block, both signup entries and the money section.
            getView(R.id.layoutInfo1).setVisibility(View.VISIBLE);
            getView(R.id.layoutInfo2).setVisibility(View.GONE);
            setText(R.id.tvNick1, Userinfo.getInstance().getUserNic());
            GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar1), Userinfo.getInstance().getUSerAvatar());
            getView(R.id.ivOpenHehuo).setVisibility(View.VISIBLE);
            getView(R.id.btnOpen).setVisibility(View.VISIBLE);
            getView(R.id.layoutMoney).setVisibility(View.VISIBLE);
        }

    }


    private void myPartner() {
        ApiUtil.myPartner(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                SuccessDataBean bean = GsonUtils.fromJson(json, SuccessDataBean.class);
                WebViewUtils.setWebViewXML(webView, bean.getData().getContent());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && INTENT_TYPE == requestCode) {
            // Only a successful result from the signup screen triggers the reload. HehuoVIpEvent
            // is posted from the reload's callback, so listeners run after the user info has been
            // fetched again.
            Userinfo.getInstance().getUserInfo(() -> {
                EventBus.getDefault().post(new HehuoVIpEvent());
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView so the destroyed screen no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean isUseThemestatusBarColor() {
        return false;
    }
}
