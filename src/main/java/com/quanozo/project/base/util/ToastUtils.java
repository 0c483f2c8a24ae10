/*
 * Shows a short toast in the middle of the screen, using ApplicationHolder's context so that
 * callers need no Context of their own.
 */
package com.quanozo.project.base.util;

import android.view.Gravity;
import android.widget.Toast;

import com.quanozo.project.base.ApplicationHolder;

public class ToastUtils {

    public static void showCenterToast(String message) {
        Toast toast = Toast.makeText(ApplicationHolder.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
