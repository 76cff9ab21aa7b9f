/*
 * Holds mutable static flags and order values shared between screens; any code may read or set
 * them directly. clearOrderInfo resets only the easy-buy and price fields to their starting
 * values.
 */
package com.weltetia.jdsdk.constant;

/**
 * 下单流程与消息在页面之间共享的状态。
 */
public class Constants {
    /**
     * 消息列表需要重新拉取一次消息盒子的消息。
     */
    public static boolean mustFreshMessage = false;
    /**
     * 有新商品加入购物车。
     */
    public static boolean hasNewTocart = false;

    /**
     * 快速购买（一键购）与其地址的新增/修改状态，以及快速购买的商品 id。
     */
    public static boolean bEasyBuy = false;
    public static boolean bAddEasyBuy = false;
    public static boolean bModifyEasyBuy = false;
    public static String easyBuyProdId = "";

    /**
     * 当前订单的总价与送货服务价（元，文本）。
     */
    public static String dYTotalPrice = "0";
    public static String dYDeliveryServiceDetailPrice = "0";

    /**
     * 退出登录时清除订单信息。
     */
    public static void clearOrderInfo() {
        // mustFreshMessage and hasNewTocart are not reset here and keep their values across
        // logout.
        bEasyBuy = false;
        bAddEasyBuy = false;
        bModifyEasyBuy = false;
        easyBuyProdId = "";
        dYTotalPrice = "0";
        dYDeliveryServiceDetailPrice = "0";
    }
}
