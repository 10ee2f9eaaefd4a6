/*
 * Reads the signing certificates of an installed package and turns the first one into a hex digest
 * fingerprint. getSingInfo fetches the signatures through the application context, and
 * getSignatureString hashes the bytes with MessageDigest and hex-encodes them. For SHA1 and SHA256
 * the result is upper case with a colon between byte pairs; for md5 it is lower case with no
 * separators.
 */
package com.example.drinksshopapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.example.drinksshopapp.app.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: 获取应用签名信息工具类
 */
public class AppInfoUtils {
    //获取应用SHA1
    public static final String SHA1 = "SHA1";
    //获取应用MD5
    public static final String MD5 = "md5";
    //获取应用SHA256
    public static final String SHA256 = "SHA256";

    /**
     * @param packageName 需要获取信息应用的包名
     * type，获取应用信息的类型
     */
    public static String getSingInfo(String packageName, String type) {
        // Returns null when the package is not found or has no signatures, and only the first
        // certificate is used.
        Signature[] signatures = getSignatures(MyApplication.getInstance(), packageName);
        if (signatures != null && signatures.length > 0) {
            return getSignatureString(signatures[0], type);
        }
        return null;

    }


    /**
     * @param context     上下文
     * @param packageName 需要获取信息应用的包名
     *
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the package is not installed, because NameNotFoundException is
            // caught.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param sig       签名
     * @param algorithm 算法
     *
     */
    public static String getSignatureString(Signature sig, String algorithm) {
        byte[] signatureBytes = sig.toByteArray();
        // This value is returned when MessageDigest does not know the algorithm name.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (digest != null) {
                byte[] digestBytes = digest.digest(signatureBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 forces three hex digits, and substring keeps the last two.
                    // For example, 0x0A becomes 0x10A, then "10a", then "0a", so leading zeros are
                    // kept.
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        // The match is on the exact constant text, so "md5" and any other name fall to default and
        // stay unchanged.
        switch (algorithm) {
            case SHA1:
            case SHA256:
                //每两位加上冒号分隔
                fingerprint = fingerprint.replaceAll("(.{2})", "$1\\:").toUpperCase();
                //移除最后一个:号
                if (fingerprint.lastIndexOf(":") == fingerprint.length() - 1) {
                    // Removes the trailing colon. For example, "ab12" becomes "AB:12:" and then
                    // "AB:12".
                    fingerprint = fingerprint.substring(0, fingerprint.length() - 1);
                }
                break;
            default:
                break;
        }
        return fingerprint;
    }


}
