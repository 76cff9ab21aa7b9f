package com.weltetia.app.mall.home.floor.common.utils;

import android.view.View;

/**
 * 楼层的样式与可见判断。
 */
public class FloorUtils {

    /** 元素的 styleCode 为 "1" 时用新版样式，同 imgStyle、楼层的 isNewStyle */
    public static boolean isNewStyle(String styleCode) {
        return "1".equals(styleCode);
    }

    /**
     * 视图在 width x height 的屏幕内：complete 为 true 时须整个在内，否则露出一部分即可。
     */
    public static boolean isViewInDisplayArea(View view, int width, int height, boolean complete) {
        return ColorUtil.isInArea(view, width, height, complete ? 100 : 0);
    }
}
