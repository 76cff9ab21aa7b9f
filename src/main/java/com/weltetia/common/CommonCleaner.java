/*
 * Finishes every tracked page except the current one and the main frame.
 */
package com.weltetia.common;

/**
 * 支付完成后进入订单列表时，关掉购买流程留在其下的页面（商品、购物车、结算、收银台），返回时回到主框架
 */
public class CommonCleaner {

    public static void clear() {
        BaseFrameUtil.getInstance().finishOthers();
    }
}
