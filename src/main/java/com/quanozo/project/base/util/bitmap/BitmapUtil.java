/*
 * Resizes bitmaps against the screen size that ScreenUtil reports, and tiles one drawable into a
 * strip. The resource overload decodes with the wanted config and passes the result to the bitmap
 * overload. That overload picks the target size from the ratios and makes a copy only when the
 * scaled bitmap has a different config.
 */
package com.quanozo.project.base.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.quanozo.project.base.util.device.ScreenUtil;

public class BitmapUtil {

    public static Bitmap bitmapSizeFit(Context context, int resId, PointF ratio, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null) {
            options.inPreferredConfig = config;
        }
        // If decoding fails, null goes in, and the bitmap overload returns it unchanged.
        return bitmapSizeFit(context, BitmapFactory.decodeResource(context.getResources(), resId, options), ratio, config);
    }

    /**
     * Scales source to ratio.x of the device width and ratio.y of the device height; where only
     * one ratio is above 0 the other side keeps the aspect, where neither is the size stays.
     */
    public static Bitmap bitmapSizeFit(Context context, Bitmap source, PointF ratio, Bitmap.Config config) {
        if (source == null) {
            return null;
        }
        float w = source.getWidth();
        float h = source.getHeight();
        float devW = ScreenUtil.getDeviceWidth(context, false);
        float devH = ScreenUtil.getDeviceHeight(context, false);
        // With both ratios set, the aspect is not kept: on a 1080x1920 screen, ratio (0.5, 0.25)
        // gives 540x480 from any source.
        if (ratio.x > 0 && ratio.y > 0) {
            w = devW * ratio.x;
            h = devH * ratio.y;
        } else if (ratio.y > 0) {
            // Width is worked out first because it needs the old height: a 200x100 source, screen
            // height 1920 and ratio.y 0.5 give h = 960 and w = 200 * 960 / 100 = 1920.
            w = w * devH * ratio.y / h;
            h = devH * ratio.y;
        } else if (ratio.x > 0) {
            // Same order for the width-only case: the new height uses the old width before w is
            // replaced.
            h = h * devW * ratio.x / w;
            w = devW * ratio.x;
        }
        // Sizes are rounded, and kept at least 1 pixel each, because createScaledBitmap rejects a
        // zero width or height.
        Bitmap result = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(w)), Math.max(1, Math.round(h)), true);
        // A copy is made only when a config was asked for and the scaled bitmap has a different
        // one.
        return config == null || config == result.getConfig() ? result : result.copy(config, false);
    }

    /**
     * count copies of the drawable side by side, or one under another when vertical.
     */
    public static Bitmap spliceSameBitmaps(Context context, int resId, int count, boolean vertical) {
        Bitmap unit = BitmapFactory.decodeResource(context.getResources(), resId);
        if (unit == null) {
            return null;
        }
        int w = unit.getWidth();
        int h = unit.getHeight();
        // A 100x40 tile with count 3 gives 300x40, or 100x120 when vertical; count must be at
        // least 1, because createBitmap rejects a zero size.
        Bitmap result = Bitmap.createBitmap(vertical ? w : w * count, vertical ? h * count : h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(unit, vertical ? 0 : i * w, vertical ? i * h : 0, null);
        }
        return result;
    }
}
