/*
 * Shows the current user's avatar and nickname from the Userinfo singleton and refreshes them
 * whenever a UserInfoRefreshEvent is posted on the default EventBus. The screen registers for
 * events in initView and unregisters in onDestroy. Tapping the nickname or the address opens their
 * edit screens. Tapping the avatar picks a photo, uploads it and then saves the returned path as
 * the user's avatar, after which the local user info is reloaded.
 */
package com.example.drinksshopapp.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.api.Urls;
import com.example.drinksshopapp.app.Userinfo;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.ImageUtil;
import com.example.drinksshopapp.utils.glide.GlideUtils;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 用户信息
 */

public class UserInfoActivity extends BasicActivity implements View.OnClickListener {

    private TextView tvNick;
    private TextView tvAddress;
    private ImageView ivAvatar;

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar),getView(R.id.tvTitle),  "个人信息");
        ivAvatar = getView(R.id.ivAvatar);
        tvNick = getView(R.id.tvNick);
        tvAddress = getView(R.id.tvAddress);
        ivAvatar.setOnClickListener(this);
        tvNick.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        // Fills the views once at start; the event argument is not read, so null is accepted.
        refreshInfo(null);
        // Registration comes after the first fill; later refreshes come from posted events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshInfo(UserInfoRefreshEvent event) {
        //头像
        GlideUtils.setBackgroudCircle(getView(R.id.ivAvatar), Userinfo.getInstance().getUSerAvatar(), R.mipmap.icon_avatar_default);
        //昵称
        tvNick.setText(Userinfo.getInstance().getUserNic());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNick://修改昵称

                startActivity(EditNickActivity.class);
                break;
            case R.id.tvAddress://地址管理

                startActivity(AddressListActivity.class);
                break;
            case R.id.ivAvatar://设置头像
                // The picker's callback hands over the chosen file, which is uploaded at once.
                ImageUtil.getPhoto(this, file -> editAvatar(file));
                break;
        }
    }

    /**
     * Step one of the avatar change: uploads the file, and on success passes the returned data to
     * editInfo.
     */
    private void editAvatar(File file) {
        ApiUtil.upLoad(file, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                Log.e("", "str = " + json + "; data = " + data);
                // The upload's data string becomes the value saved as the avatar.
                editInfo(data);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void editInfo(final String value) {
        // value is the uploaded path; the avatar is shown from Urls.BASEURL + value, so the path
        // is relative to that base.
        ApiUtil.editUserInfo(value, 2, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // The new image is shown straight away, before the reloaded user info arrives.
                GlideUtils.setBackgroudCircle(ivAvatar, Urls.BASEURL + value);
                //更新本地用户信息
                Userinfo.getInstance().getUserInfo();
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
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }
}
