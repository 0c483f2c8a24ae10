/*
 * Reports the screen's pixel width and height from DisplayMetrics. With real false the resources'
 * metrics are read; with real true the WindowManager's default display fills in its real metrics.
 */
package com.quanozo.project.base.util.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getDeviceHeight(Context context, boolean real) {
        return getMetrics(context, real).heightPixels;
    }

    public static int getDeviceWidth(Context context, boolean real) {
        return getMetrics(context, real).widthPixels;
    }

    /**
     * real: the whole display, system bars included; else the size the app's content gets.
     */
    private static DisplayMetrics getMetrics(Context context, boolean real) {
        if (!real) {
            return context.getResources().getDisplayMetrics();
        }
        // A fresh DisplayMetrics is filled by getRealMetrics, so the resources' shared metrics are
        // never changed.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
