/*
 * Reports where a jump from the order center came from, and maps order list names to the same
 * numeric source codes. The two shorter sendOrderCenterData overloads fill param and then eventId
 * with empty strings and delegate to the five-argument one. That overload picks a source tag from
 * jumpFrom and passes it, together with the page id, param, event id and the caller's class name,
 * to JDMtaUtils.sendCommonData. getOrderListType returns codes that can be passed back as
 * jumpFrom.
 */
package com.weltetia.app.mall.personel.util;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class OrderJumpHelper {

    /**
     * 从订单中心跳转订单相关页面需要统计订单来源
     *
     * @param jumpFrom 订单跳转来源类型。0：订单列表；1：待收货；2：待付款；3：搜索；4：取消订单列表；5：我的购买；6：搜索结果；7：筛选；8：订单详情;(9：关注)
     */
    public static void sendOrderCenterData(Context context, int jumpFrom, String pageId) {
        // Delegates with an empty param, so (ctx, 1, pageId) ends up as (ctx, 1, pageId, "", "").
        sendOrderCenterData(context, jumpFrom, pageId, "");
    }

    /**
     * 从订单中心跳转订单相关页面需要统计订单来源
     *
     * @param jumpFrom 订单跳转来源类型。0：订单列表；1：待收货；2：待付款；3：搜索；4：取消订单列表；5：我的购买；6：搜索结果；7：筛选；8：订单详情;(9：关注)
     */
    public static void sendOrderCenterData(Context context, int jumpFrom, String pageId, String param) {
        // Delegates with an empty event id.
        sendOrderCenterData(context, jumpFrom, pageId, param, "");
    }

    /**
     * 从订单中心跳转订单相关页面需要统计订单来源
     *
     * @param jumpFrom 订单跳转来源类型。0：订单列表；1：待收货；2：待付款；3：搜索；4：取消订单列表；5：我的购买；6：搜索结果；7：筛选；8：订单详情;(9：关注)
     */
    public static void sendOrderCenterData(Context context, int jumpFrom, String pageId, String param, String eventId) {
        // The cases differ only in the source tag passed as the ninth argument. A jumpFrom outside
        // 0 to 9 matches no case, so nothing is sent.
        switch (jumpFrom) {
            case 0:
                // Arguments in order: page id, param, empty string, the calling context's class
                // name, event id, two empty strings, the source tag, and a final empty string.
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_List", "");
                break;
            case 1:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_ToReceive", "");
                break;
            case 2:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_ToPay", "");
                break;
            case 3:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_Search", "");
                break;
            case 4:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_CancelList", "");
                break;
            case 5:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_MyPurchase", "");
                break;
            case 6:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_SearchResult", "");
                break;
            case 7:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_Screen", "");
                break;
            case 8:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "orderCenter_Detail", "");
                break;
            case 9:
                JDMtaUtils.sendCommonData(context, pageId, param,
                        "", context.getClass().getName(), eventId,
                        "", "", "OrderCenter_Follow", "");
                break;
        }
    }

    /**
     * 获取订单列表类型。
     *
     * @param listName 列表名称
     * @return 列表类型。0：订单列表；1：待收货；2：待付款；3：搜索；4：取消订单列表；5：我的购买；6：搜索结果；7：筛选；8：订单详情
     */
    public static int getOrderListType(String listName) {
        // Only three names get their own code: "wait4Delivery" returns 1, which as jumpFrom
        // reports OrderCenter_ToReceive. "newUserAllOrderList" and any unknown name return 0. A
        // null name throws NullPointerException, because a String switch calls hashCode.
        switch (listName) {
            case "canceledOrderList":
                return 4;
            case "wait4Delivery":
                return 1;
            case "wait4Payment":
                return 2;
            case "newUserAllOrderList":
            default:
                return 0;
        }
    }
}
