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


    /**
     * 一行两个坑位的模板样式：商品实体给这些样式两列的间距装饰（类型4），拍卖、试用楼层同样；
     * detailed_list_2 的广告成对显示（奇数时去掉最后一个）
     */
    public static boolean isRowTwoType(String templateAndStyleId) {
        if (templateAndStyleId == null) {
            return false;
        }
        switch (templateAndStyleId) {
            case "shangpin_wuxianxiala_0":
            case "bookingProduct_2":
            case "preSaleProduct_2":
            case "shangpin_putong_0":
            case "shangpin_putong_8":
            case "shangpin_cuxiao_5":
            case "shangpin_wuxianxiala_1-1":
            case "shangpin_wuxianxiala_1-2":
            case "shangpin_miaosha_10":
            case "group_buying_0":
            case "shangpin_wuxianxiala_flexible_0":
            case "staggered_waterfall_flow_0":
            case "staggered_waterfall_flow_1":
            case "product_auction_0":
            case "advert_try_0":
            case "detailed_list_2":
                return true;
            default:
                return false;
        }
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
        /** 有背景楼层时滚到某楼层，楼层上方留出的背景 */
        public static final int BACKGROUND_FLOOR_OFFSET = DPIUtil.dip2px(10);
    }

    /** Sizes of the list's floors that follow the screen width. */
    public static final class BabelListHeightHelper {
        /** A two-column card's width ({@link Dimens#cardWidth}). */
        public static int getWidth() {
            return Dimens.cardWidth;
        }

        /** A two-column card's height ({@link Dimens#cardHeight}). */
        public static int getHeight() {
            return Dimens.cardHeight;
        }

        /**
         * A slot's width in a row of three (BabelThreePitView): a third of the width left after 9dp of padding at
         * both ends and two 9dp gaps. At density 2 on a 720px screen: (720 - 72) / 3 = 216.
         */
        public static int getListWidth() {
            return (DPIUtil.getWidth() - DPIUtil.dip2px(36)) / 3;
        }

        /** A slot in a row of three keeps a 216:376 ratio. */
        public static int getListHeight() {
            return getListWidth() * 376 / 216;
        }

        /** A composed ad (ttt_compose_ad) fills its slot in a row of three. */
        public static int getFloorHeight() {
            return getListHeight();
        }
    }

    public static final class Offsets {
        /** 列表扩展时顶部多出的一行（吸顶的tab） */
        public static final int HEADER_OFFSET = 1;
    }
}
