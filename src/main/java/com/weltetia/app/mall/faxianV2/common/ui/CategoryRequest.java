package com.weltetia.app.mall.faxianV2.common.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The callbacks of one category request by event: "getCategorys" (an OnCommonCallback) and
 * "error" (an OnErrorCallListener). clear drops them, so a late answer reaches no closed page.
 */
public class CategoryRequest {
    private final Map<String, Object> callbacks = new HashMap<String, Object>();

    public synchronized CategoryRequest addCallback(String event, Object callback) {
        callbacks.put(event, callback);
        return this;
    }

    public synchronized Object getCallback(String event) {
        return callbacks.get(event);
    }

    public synchronized void clear() {
        callbacks.clear();
    }
}
