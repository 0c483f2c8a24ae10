/*
 * Stores and reads cached strings by key through the SPSaveManager instance for the application
 * context, so put and get share one key space.
 */
package com.quanozo.netwrok.http;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.storage.SPSaveManager;

public class NetworkCacheHelper {

    public void put(String cacheKey, String cacheValue) {
        SPSaveManager.getInstance(ApplicationHolder.getContext()).saveInfo(cacheKey, cacheValue);
    }

    public String get(String cacheKey) {
        return SPSaveManager.getInstance(ApplicationHolder.getContext()).getInfo(cacheKey);
    }
}
