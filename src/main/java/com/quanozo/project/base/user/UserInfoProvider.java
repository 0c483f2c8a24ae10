package com.quanozo.project.base.user;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.storage.SPSaveManager;

/**
 * The signed-in user's token: the app saves it after sign-in, every request sends it.
 */
public class UserInfoProvider {
    private static final String KEY_TOKEN = "user_token";

    public static void saveToken(String token) {
        SPSaveManager.getInstance(ApplicationHolder.getContext()).saveInfo(KEY_TOKEN, token);
    }

    public static String getToken() {
        return SPSaveManager.getInstance(ApplicationHolder.getContext()).getInfo(KEY_TOKEN);
    }
}
