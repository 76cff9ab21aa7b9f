/*
 * Static helpers that each read one piece of the order and return a tracking string; each one
 * tolerates a null order.
 */
package com.weltetia.app.mall.settlement.util.order;

import android.text.TextUtils;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 结算页埋点参数里与订单有关的各段；取不到时给 "0" 或 "NULL"
 */
public class OrderParamUtil {

    /** 运费 PLUS 提示是否显示：1 显示，0 不显示 */
    public static String getPlusParam(NewCurrentOrder order) {
        // A yunfeiPlus with an empty plusMsg still counts as not shown and gives "0".
        return order != null && order.yunfeiPlus != null && !TextUtils.isEmpty(order.yunfeiPlus.plusMsg) ? "1" : "0";
    }

    /** PLUS 相关实验的分组号，没有时为 NULL */
    public static String getPlusTestParam(NewCurrentOrder order) {
        if (order != null && order.pointData != null && !TextUtils.isEmpty(order.pointData.promotionBarSplitCode)) {
            return order.pointData.promotionBarSplitCode;
        }
        return "NULL";
    }

    /** 收货方式：1 自提，0 配送到地址 */
    public static String getAddressOrderParam(NewCurrentOrder order) {
        // Only a self-pick shipment whose id equals 64 gives "1"; any other id, or no self-pick
        // shipment, gives "0".
        return order != null && order.getSelfPickShipment() != null && order.getSelfPickShipment().id == 64 ? "1" : "0";
    }

    /** 是否有运费凑单：1 有，0 没有 */
    public static String getAppendOrderParam(NewCurrentOrder order) {
        return order != null && order.yunFeiCoudan != null ? "1" : "0";
    }

    /** 运费险是否选用：1 选用，0 未选用 */
    public static String getFreightRiskParam(NewCurrentOrder order) {
        // Returns "1" only when freight risk info exists and its isUsed is true.
        return order != null && order.getFreightRiskInfo() != null && order.getFreightRiskInfo().isUsed() ? "1" : "0";
    }
}
