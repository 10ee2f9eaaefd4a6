/*
 * Lazily created singleton with no fields that keeps login state in the ACacheHelper cache. Some
 * keys are fixed, while others are derived from a phone number.
 */
package com.example.drinksshopapp.app;

import com.example.drinksshopapp.utils.cache.ACacheHelper;

public class LoginHelper {


    private static LoginHelper helper;

    public static LoginHelper getInstance() {
        if (null == helper) {
            synchronized (LoginHelper.class) {
                if (null == helper) {
                    helper = new LoginHelper();
                }
            }
        }
        return helper;
    }

    private LoginHelper() {
    }

    public void setLogin(boolean login) {
        ACacheHelper.putBoolean(KeySet.KEY_ISLOGIN, login);
    }

    public boolean isLogin() {
        return ACacheHelper.getBoolean(KeySet.KEY_ISLOGIN, false);
    }

    public boolean isRememberPwd(String tel) {
        // The key is the phone number followed by remember_pwd, so tel "123" reads
        // "123remember_pwd"; a number never stored gives false.
        return ACacheHelper.getBoolean(tel + KeySet.KEY_REMEMBER_PWD, false);
    }

    public void setRememberPwd(String tel, boolean isRemember) {
        ACacheHelper.putBoolean(tel + KeySet.KEY_REMEMBER_PWD, isRemember);
    }

    public void setTel(String tel) {
        ACacheHelper.putString(KeySet.KEY_TEL, tel);
    }

    public String getTel() {
        return ACacheHelper.getString(KeySet.KEY_TEL, "");
    }

    public void setPwd(String tel,String pwd) {
        // The password is stored under the bare phone number as key, and getPwd returns "" when
        // nothing is saved.
        ACacheHelper.putString(tel, pwd);
    }

    public String getPwd(String tel) {
        return ACacheHelper.getString(tel, "");
    }

}
