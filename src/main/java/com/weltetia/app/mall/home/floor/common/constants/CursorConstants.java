/*
 * Holds one pixel size, computed once at class load by scaling the design value 12 for this
 * screen.
 */
package com.weltetia.app.mall.home.floor.common.constants;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 轮播楼层指示点的默认尺寸（720 设计稿 12，与焦点图楼层的点一样大）。
 */
public final class CursorConstants {
    public static final int DEFAULT_CURSOR_SIZE = DPIUtil.getWidthByDesignValue720(12);
}
