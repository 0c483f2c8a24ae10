/*
 * Reads the channel, version and device model, using the package manager through
 * ApplicationHolder's context. A NameNotFoundException from the lookup is not thrown on: the
 * methods return null instead, or 0 for the version code.
 */
package com.quanozo.project.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's channel (meta-data CHANNEL in the manifest), version and the phone it runs on.
 */
public class AppInfo {

    /**
     * Returns null both when the manifest has no meta-data and when the package lookup fails.
     */
    public static String getChannel() {
        try {
            Context context = ApplicationHolder.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPhoneResource() {
        // Manufacturer and model are joined by a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 stands for "unknown" when the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Shared by both version getters; flags 0 asks for the basic package info, which is enough for
     * the name and code.
     */
    private static PackageInfo getPackageInfo() {
        try {
            Context context = ApplicationHolder.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
