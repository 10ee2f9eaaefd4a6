/*
 * Lists installed packages through the application's PackageManager and turns each one into an
 * AppInfo holding its label, package name and icon.
 */
package com.example.drinksshopapp.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.example.drinksshopapp.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class AppPackageUtils {
    public static List<AppInfo> getAppInfos(){
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        // This flag also includes packages that were uninstalled but kept their data.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        List<AppInfo> infos = new ArrayList<>();

        for (PackageInfo packageInfo : packageInfos) {
            // The label and icon are loaded for each package in turn, so the time taken grows with
            // the number of installed apps.
            String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            String packageName = packageInfo.packageName;
            Drawable icon = packageInfo.applicationInfo.loadIcon(pm);

            infos.add(new AppInfo(appName, packageName, icon));
        }

        return infos;
    }

}
