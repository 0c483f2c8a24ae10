/*
 * Starts the shake_anim animation resource on the given view; each call plays it once.
 */
package com.quanozo.project.base.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.quanozo.netwrok.R;

public class EllaAniUtils {

    public static void shakeAnim(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_anim));
    }
}
