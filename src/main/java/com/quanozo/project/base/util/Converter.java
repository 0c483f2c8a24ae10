/*
 * Turns dp into whole pixels using the display density; 10 dp at density 1.5 gives 15.
 */
package com.quanozo.project.base.util;

import android.content.Context;

public class Converter {

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
