/*
 * Gives RouteParams the names a history stack uses, with cached mapped straight onto the reordered
 * flag so both read the same state.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Bundle;

/**
 * JumpHistoryStack 中的一项，即 RouteParams；cached 即 reordered（页面已被提到前台复用）
 */
public class JumpParams extends RouteParams {

    public JumpParams(Class activityClass, Bundle extras) {
        super(activityClass, extras);
    }

    public boolean isCached() {
        return isReordered();
    }

    public void setCached(boolean cached) {
        setReordered(cached);
    }
}
