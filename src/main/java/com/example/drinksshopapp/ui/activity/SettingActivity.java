/*
 * Runs the settings screen. Its rows open account security, three web pages picked by type, a
 * version check and logout. On start it fetches the server's version once; both the version label
 * and the update row compare that number with the installed versionCode. Logout clears the login
 * flag, finishes all activities and opens the login screen.
 */
package com.example.drinksshopapp.ui.activity;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.app.LoginHelper;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.VersationBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.ActivityManager;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.SystemUtil;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.UpdataAPP;
import com.example.drinksshopapp.utils.dialog.DialogUtils;

public class SettingActivity extends BasicActivity {

    /**
     * Null until getVersions succeeds, so tapping the update row before then does nothing.
     */
    private VersationBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle),"设置");
        getView(R.id.tv1).setOnClickListener(v -> startActivity(AccountAndSecurityActivity.class));
        getView(R.id.tv2).setOnClickListener(v -> {
            if (bean==null)return;
            // A server version at or below the installed one counts as current; for example,
            // server 5 with installed 5 shows a toast, while server 6 opens the update dialog.
            if (bean.getData().getVersions()<=SystemUtil.getVersionCode(mContext)){
                ToastUtils.show("已是最新版本!!");
            }else {
                DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {

                    holder.setText(R.id.tvContent,"有新版本");
                    holder.getView(R.id.tvConfirm).setOnClickListener(v1 -> {
                        dialog.dismiss();
                        // The dialog is dismissed first, then UpdataAPP is given the APK address
                        // from the version response.
                        new UpdataAPP(mContext).updateAPP(bean.getData().getAndriodApk());
                    });
                    holder.getView(R.id.tvCancel).setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                });
            }
        });
        getView(R.id.tv3).setOnClickListener(v -> WebViewActivity.newIntent(mContext,WebViewActivity.TYPE_INFO_PROTOCOL,"","用户协议"));
        getView(R.id.tv4).setOnClickListener(v -> WebViewActivity.newIntent(mContext,WebViewActivity.TYPE_MY_PRIVACY,"","隐私协议"));
        getView(R.id.tv5).setOnClickListener(v -> WebViewActivity.newIntent(mContext,WebViewActivity.TYPE_ABOUT_US,"","关于我们"));
        getView(R.id.tv6).setOnClickListener(v -> {
            DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_exit, 40, true, (holder, dialog) -> {
                holder.getView(R.id.tvCancel).setOnClickListener(v1 -> dialog.dismiss());
                holder.getView(R.id.tvConfirm).setOnClickListener(v1 -> {
                    // Clears the login flag before finishing every activity, and only then opens
                    // the login screen.
                    LoginHelper.getInstance().setLogin(false);
                    ActivityManager.getAppManager().finishAllActivity();
                    startActivity(LoginActivity.class);
                    dialog.dismiss();
                });
            });
        });

        getVersions();
    }

    /**
     * 查询服务器上的APP版本
     */
    private void getVersions() {

        ApiUtil.getVersions(new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json, String data) {
                bean = GsonUtils.fromJson(json, VersationBean.class);
                // Uses the same comparison as the update row to choose the label text.
                if (bean.getData().getVersions()<=SystemUtil.getVersionCode(mContext)){
                    setText(R.id.tvVersion,"版本更新");
                }else {
                    setText(R.id.tvVersion,"版本更新(有新版本)");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void upLoadApp() {

        DialogUtils.showDialog(getSupportFragmentManager(), R.layout.dialog_upload_app, (holder, dialog) -> {
        });
    }
}
