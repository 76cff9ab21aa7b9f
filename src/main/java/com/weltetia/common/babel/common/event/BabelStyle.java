/*
 * Supplies screen-derived sizes, fixed when each nested class first loads, and parseColor, which
 * returns the given default for empty or unparseable colour strings.
 */
package com.weltetia.common.babel.common.event;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelStyle {
    public final static class TabDimens {
        public final static int TAB_HEIGHT = DPIUtil.getWidthByDesignValue720(96);
    }

    public static final class CardDimens {
        public static final int WIDTH = (DPIUtil.getWidth() - DPIUtil.dip2px(20) - DPIUtil.dip2px(2.5f) * 2) / 2;
        /**
         * Keeps a 335:500 aspect ratio; for example, a width of 502 gives 502*500/335 = 749 after
         * integer division.
         */
        public static final int HEIGHT = WIDTH * 500 / 335;
        public static final int BANNER_HEIGHT = DPIUtil.getWidthByDesignValue720(566);
    }

    public static int parseColor(String colorString, int defaultColor) {
        if (!TextUtils.isEmpty(colorString)) {
            try {
                defaultColor = Color.parseColor(colorString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultColor;
    }

}
