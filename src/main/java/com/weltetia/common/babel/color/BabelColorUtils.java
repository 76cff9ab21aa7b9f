package com.weltetia.common.babel.color;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class BabelColorUtils {

    /**
     * Returns defaultColor for a null or empty string, and for any string that Color.parseColor
     * rejects; that failure is only printed.
     */
    public static int parseColor(String color, int defaultColor) {
        int result = defaultColor;
        if (!TextUtils.isEmpty(color)){
            try{
                result = Color.parseColor(color);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;

    }

    public static int getColor(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }


    /** Size of a card in a two-column layout. */
    public static final class Dimens {
        /**
         * Half of the screen width left after 20dp of outer margin and two 2.5dp inner gaps. At
         * density 2 on a 720px screen: (720 - 40 - 10) / 2 = 335.
         */
        public static final int cardWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(20) - DPIUtil.dip2px(2.5f)*2) / 2;
        /**
         * Keeps a 335:500 width-to-height ratio, with integer truncation; a 335px card is 500px
         * high.
         */
        public static final int cardHeight = cardWidth * 500 / 335;
    }
}
