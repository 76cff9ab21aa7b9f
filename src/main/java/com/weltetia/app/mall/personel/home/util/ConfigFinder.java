package com.weltetia.app.mall.personel.home.util;

import android.text.TextUtils;

import com.weltetia.common.entity.personal.HomeConfig;

/** Finds the config of a function id among a config's shown items and child groups, at any depth. */
public class ConfigFinder {

    public static HomeConfig find(HomeConfig config, String functionId) {
        if (config == null) {
            return null;
        }
        if (TextUtils.equals(config.functionId, functionId)) {
            return config;
        }
        for (java.util.List<HomeConfig> list : java.util.Arrays.asList(config.showItem, config.chindItem)) {
            for (int i = 0; list != null && i < list.size(); i++) {
                HomeConfig found = find(list.get(i), functionId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
