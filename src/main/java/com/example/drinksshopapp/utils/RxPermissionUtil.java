/*
 * Requests runtime permissions through RxPermissions and calls the listener once every requested
 * permission has been granted. requestEach emits one result per permission, and granted ones are
 * ticked in a local array. A denial opens a dialog: confirm either asks again or opens the app's
 * system settings page, and cancel exits the app through ActivityManager. code is the request code
 * for that settings screen.
 */
package com.example.drinksshopapp.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.utils.dialog.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class RxPermissionUtil {

    public interface RxPermissionListener {
        void isApply();
    }

    public static void initPermission(AppCompatActivity activity, int code, RxPermissionListener rxPermissionListener,
                                      String... permissions) {

        // One flag per entry of permissions, with the same index. The loop below only makes the
        // false start explicit.
        boolean[] checkApply = new boolean[permissions.length];

        for (int i = 0; i < checkApply.length; i++) {
            checkApply[i] = false;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);

        // 将你需要的权限定义为字符串数组传递到requestEach中，该方法可以判断用户是否勾选了“不再询问”这个CheckBox。
        rxPermissions.requestEach(permissions).subscribe(it -> {
            //当用户同意所有需要申请的权限时
            if (it.granted) {
                // Every slot whose name matches is ticked, so a permission listed twice does not
                // block the all-granted check.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(it.name)) {
                        checkApply[i] = true;
                    }
                }
                boolean isApply = true;

                for (boolean b : checkApply) {
                    if (!b) {
                        isApply = false;
                        break;
                    }
                }

                // Fires only on the emission that completes the set. With two permissions the
                // listener runs once, after the second grant, and if either is denied it never
                // runs for this request.
                if (isApply) {
                    rxPermissionListener.isApply();
                }
            } else if (it.shouldShowRequestPermissionRationale) { // shouldShowRequestPermissionRationale = true 表示拒绝但没有勾选“不再询问”
                //下面会说如何显示已经禁止再询问的dialog
                DialogUtils.showDialog(activity.getSupportFragmentManager(),
                        R.layout.dialog_exit, 40, false, (holder, dialog) -> {
                            // Denied without "don't ask again". Each denied permission opens its
                            // own dialog.
                            holder.setText(R.id.tvContent, "功能受限，是否重新获取权限？");
                            holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                                dialog.dismiss();
                                // Requests the whole list again, not just the denied one. Already
                                // granted permissions come back granted at once and are ticked in
                                // the new call's fresh array.
                                initPermission(activity, code, rxPermissionListener, permissions);
                            });
                            holder.getView(R.id.tvCancel).setOnClickListener(v -> {
                                dialog.dismiss();
                                // Cancel closes the whole app instead of continuing without the
                                // permission.
                                ActivityManager.getAppManager().AppExit();
                            });
                        });
            } else {
                //已经禁止提示了-- 用Intent转到应用的系统设置Activity
                DialogUtils.showDialog(activity.getSupportFragmentManager(),
                        R.layout.dialog_exit, 40, false, (holder, dialog) -> {
                            holder.setText(R.id.tvContent, "功能受限，是否重新获取权限？");
                            holder.getView(R.id.tvConfirm).setOnClickListener(v -> {
                                dialog.dismiss();
                                // Permanently denied, so the system prompt no longer appears and
                                // only the app's settings page can grant it. The return arrives in
                                // the activity's onActivityResult with code, and checking again is
                                // left to that handler.
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivityForResult(intent, code);
                            });
                            holder.getView(R.id.tvCancel).setOnClickListener(v -> {
                                dialog.dismiss();
                                ActivityManager.getAppManager().AppExit();
                            });
                        });
            }
        });
    }
}
