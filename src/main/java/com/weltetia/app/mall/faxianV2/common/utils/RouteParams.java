/*
 * Holds one page left in the discover channel's jump history: the activity class and its extras,
 * fixed at construction, plus a mutable reordered flag.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Bundle;

/**
 * 发现频道跳转历史中的一项：离开的页面及其参数；reordered 表示该页面已被提到前台复用
 */
public class RouteParams {
    private final Class activityClass;
    private final Bundle extras;
    /**
     * False until setReordered is called; JumpParams exposes this same flag as cached.
     */
    private boolean reordered;

    public RouteParams(Class activityClass, Bundle extras) {
        this.activityClass = activityClass;
        this.extras = extras;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isReordered() {
        return reordered;
    }

    public void setReordered(boolean reordered) {
        this.reordered = reordered;
    }

    @Override
    public String toString() {
        // Only the class's simple name is printed, so activities with the same name in different
        // packages look alike in logs.
        return "RouteParams{" + activityClass.getSimpleName() + ", reordered=" + reordered + ", extras=" + extras + "}";
    }
}
