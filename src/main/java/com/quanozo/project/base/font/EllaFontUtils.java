/*
 * Returns the platform's default bold typeface; the context is not used.
 */
package com.quanozo.project.base.font;

import android.content.Context;
import android.graphics.Typeface;

public class EllaFontUtils {

    public static Typeface getEllaBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
