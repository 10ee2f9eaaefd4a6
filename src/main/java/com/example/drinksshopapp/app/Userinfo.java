/*
 * Lazily created singleton that keeps the signed-in user's profile in memory and the session token
 * in the ACacheHelper cache. The profile is null until getUserInfo succeeds or setUserinfo is
 * called. getUserInfo replaces it from the server reply, then posts a UserInfoRefreshEvent on the
 * default EventBus. Most accessors read fields of the profile's data object and return "" when the
 * profile or its data is missing.
 */
package com.example.drinksshopapp.app;

import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.api.Urls;
import com.example.drinksshopapp.bean.UserInfoBean;
import com.example.drinksshopapp.event.UserInfoRefreshEvent;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.cache.ACacheHelper;

import org.greenrobot.eventbus.EventBus;

public class Userinfo {


    private static Userinfo userinfo;

    public static Userinfo getInstance() {
        if (null == userinfo) {
            synchronized (Userinfo.class) {
                if (null == userinfo) {
                    userinfo = new Userinfo();
                }
            }
        }
        return userinfo;
    }

    /**
     * Held in memory only, never written to the cache, so it is empty after a process restart
     * until getUserInfo runs again.
     */
    private UserInfoBean userInfoBean;


    private Userinfo() {

    }

    public void setToken(String token) {
        ACacheHelper.putString(KeySet.KEY_TOKEN, token);
    }

    public String getToken() {
        return ACacheHelper.getString(KeySet.KEY_TOKEN, "");
    }

    public UserInfoBean getUserinfo() {
        return userInfoBean;
    }

    public void setUserinfo(UserInfoBean infoBean) {
        this.userInfoBean = infoBean;
    }

    public String getUSerId() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getId();
            }
        }
        return "";
    }

    public String getUSerAvatar() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData() && null != userInfoBean.getData().getAvatar()) {
                // Reached only with bean, data and avatar all non-null, which getAvatarUrl itself
                // requires.
                return getAvatarUrl();
            }
        }
        return "";
    }

    public String getAvatarUrl() {
        if (userInfoBean.getData().getAvatar().contains("http://") || userInfoBean.getData().getAvatar().contains("https://")) {
            return userInfoBean.getData().getAvatar();
        } else {
            return Urls.BASEURL + userInfoBean.getData().getAvatar();
        }
    }

    public String getUserNic() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getNickname();
            }
        }
        return "";
    }


    public String getUserStatus() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getRole();
            }
        }
        return "";
    }

    /**
     * With no profile the user counts as general and this returns true; with data present, the
     * role must be non-null and equal "1".
     */
    public boolean isGeneral() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getRole().equals("1");
            }
        }
        return true;
    }

    public boolean isVip() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getRole().equals("2");
            }
        }
        return false;
    }

    public boolean isHeHuo() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                // Roles "3" and "4" both count here, while isHeHuoDirect accepts only "4".
                return userInfoBean.getData().getRole().equals("3")
                        || userInfoBean.getData().getRole().equals("4");
            }
        }
        return false;
    }

    public boolean isHeHuoDirect() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getRole().equals("4");
            }
        }
        return false;
    }

    public void setHeHuo() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                // Changes only the in-memory copy, and the next getUserInfo reply overwrites it;
                // afterwards isHeHuo is true and isHeHuoDirect is false.
                userInfoBean.getData().setRole("3");
            }
        }
    }

    public String getBalance() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                // Returns "" only when the bean or its data is missing; a null field inside data
                // comes back as null.
                return userInfoBean.getData().getBalance();
            }
        }
        return "";
    }

    public String getCarNumb() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getCar();
            }
        }
        return "";
    }

    public String getOnum() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getOnum();
            }
        }
        return "";
    }

    public String getTnum() {
        if (null != userInfoBean) {
            if (null != userInfoBean.getData()) {
                return userInfoBean.getData().getTnum();
            }
        }
        return "";
    }

    public void getUserInfo() {
        getUserInfo(null);
    }

    public interface InfoListener {
        public void success();
    }

    public void getUserInfo(InfoListener listener) {
        ApiUtil.getUserInfo(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                // Parses the whole json reply, not the data argument, and swaps the profile before
                // the event and the listener fire, so both see the new values.
                userInfoBean = GsonUtils.fromJson(json, UserInfoBean.class);
                EventBus.getDefault().post(new UserInfoRefreshEvent());
                if (null != listener) {
                    listener.success();
                }
            }

            // The listener is called only from onSuccess, so on any other outcome the previous
            // profile stays.
            @Override
            public void onFinish() {

            }
        });
    }

}
