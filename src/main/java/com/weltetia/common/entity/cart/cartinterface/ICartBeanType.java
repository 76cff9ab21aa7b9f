/*
 * Lists the integer codes that cart list items report through getType, grouped by the comments
 * into regular items, utility rows, post-payment rows, freight, services, sold-out rows,
 * empty-cart rows and exception rows. The codes are not declared in numeric order, so new ones
 * must be checked against the whole list to stay distinct.
 */
package com.weltetia.common.entity.cart.cartinterface;

public interface ICartBeanType {
    int CART_TYPE_NONE = -1;

    //普通类型
    int CART_TYPE_SHOP = 1;
    /**
     * Each regular code is the previous one plus one, so SHOP through GIFT_PACKAGE run 1 to 10,
     * and inserting a code mid-chain shifts every code after it.
     */
    int CART_TYPE_SUIT = CART_TYPE_SHOP + 1;
    int CART_TYPE_SKU = CART_TYPE_SUIT + 1;
    int CART_TYPE_GIFT = CART_TYPE_SKU + 1;
    int CART_TYPE_MUST_GIFT = CART_TYPE_GIFT + 1;
    int CART_TYPE_AFFIX = CART_TYPE_MUST_GIFT + 1;
    int CART_TYPE_PROMOTION = CART_TYPE_AFFIX + 1;
    int CART_TYPE_JDBEAN = CART_TYPE_PROMOTION + 1;
    int CART_TYPE_YB = CART_TYPE_JDBEAN + 1;
    int CART_TYPE_GIFT_PACKAGE = CART_TYPE_YB + 1;

    //util类型
    int CART_TYPE_HEADER = 13;
    int CART_TYPE_PACK_BOTTOM = 14;
    int CART_TYPE_LOC = 15;
    int CART_TYPE_BEANSCORE = 16;
    int CART_TYPE_JDCOUPON = 17;
    int CART_TYPE_DIVIVERLINE = 18;
    int CART_TYPE_POP_SERVICE = 19;
    int CART_TYPE_POP_STORE = 20;
    int CART_TYPE_COUNT_DOWN_TIME = 30;


    //支付后凑单类型
    int CART_TYPE_FILTER_EMPTY = 32;
    int CART_TYPE_SELECTED_HEAD = 33;
    int CART_TYPE_UNSELECTED_HEAD = 34;

    //运费
    int CART_TYPE_FREIGHT = 35;

    //家具
    int CART_TYPE_FURNITURE_SERVICES = 25;

    //京东服务
    int CART_TYPE_SERVICE = 26;
    //手机配件
    int CART_TYPE_MOBILE_PARTS = 27;
    //活动售罄
    int CART_TYPE_SOLDOFF_SKU = 28;
    int CART_TYPE_SOLDOFF_MORE = 29;
    //促销点团
    int CART_TYPE_PROMOTION_SPLITED = 31;

    // 空购物车的样式
    int CART_TYPE_EMPTY_BANNER = 51;
    int CART_TYPE_EMPTY_BTN = 50;
    int CART_TYPE_EMPTY_COUPON = 52;

    int CART_TYPE_EXCEPTION = 53;//异常类型

    int CART_TYPE_PROMOTION_PACK = 54;

    /**
     * Evaluates to 54 + 47 = 101, above every other code listed here.
     */
    int CART_TYPE_PLACE_HOLDER = CART_TYPE_PROMOTION_PACK + 47;
    /**
     * Returns one of the codes above for the implementing cart item.
     */
    int getType();
}
