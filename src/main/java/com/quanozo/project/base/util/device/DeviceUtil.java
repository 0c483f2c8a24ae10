/*
 * Gives a device id that stays the same between calls. It falls back to a random UUID kept in
 * SPSaveManager under device_id, so a generated id lasts as long as the app's preferences do.
 */
package com.quanozo.project.base.util.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanozo.project.base.storage.SPSaveManager;

import java.util.UUID;

public class DeviceUtil {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID, or, where it has none, an id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SPSaveManager manager = SPSaveManager.getInstance(context);
        id = manager.getInfo(KEY_DEVICE_ID);
        // A new UUID is made only when none is stored, so later calls get back the same value.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            manager.saveInfo(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
