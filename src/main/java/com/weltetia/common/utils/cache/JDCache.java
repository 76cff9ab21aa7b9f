package com.weltetia.common.utils.cache;

import com.weltetia.common.utils.HttpGroup;

import java.util.LinkedHashMap;

/**
 * One named cache: requests kept by token, sent with the cache's option so that their answers
 * wait in the HTTP cache for the screens that ask for them.
 */
public class JDCache {
    private final String key;
    private final int type;
    private CacheOption option = CacheOption.DEFAULT;
    private final LinkedHashMap<String, HttpGroup.HttpSetting> entries = new LinkedHashMap<String, HttpGroup.HttpSetting>();

    JDCache(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public void setOption(CacheOption option) {
        this.option = option;
    }

    public CacheOption getOption() {
        return option;
    }

    public synchronized void put(String token, HttpGroup.HttpSetting httpSetting) {
        entries.put(token, httpSetting);
    }

    public synchronized HttpGroup.HttpSetting get(String token) {
        return entries.get(token);
    }
}
