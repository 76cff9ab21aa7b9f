/*
 * Runnable that scans the main commodities and then every commodity group to build a three-flag
 * page-view label, which it sends through JDMtaUtils. Each flag starts at 0 and is only ever set
 * to 1. Once all three are 1, the scan stops early and sends "1_1_1".
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.text.TextUtils;

import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * 订单商品统计的Runnable
 */
class CommodityStatsRunnable implements Runnable {

    private final OrderCommodityActivity activity;

    CommodityStatsRunnable(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int iconsF = 0;
        int jdF = 0;
        int popF = 0;
        // A null main list is skipped, and only the groups are scanned.
        if (activity.mainCommodities != null) for (OrderCommodity orderCommodity : activity.mainCommodities) {
            //是否包含自营
            String installVd = orderCommodity.getBigItemInstallVender();
            // An installer vendor of "JD" sets the JD flag and "POP" sets the POP flag; any other
            // value, including null, sets neither.
            if(TextUtils.equals("JD", installVd))
                jdF = 1;
            else if(TextUtils.equals("POP", installVd))
                popF = 1;

            // Any overseas purchase or any non-empty badge icon field sets the icon flag.
            if(orderCommodity.overseaPurchase || !TextUtils.isEmpty(orderCommodity.bigItemInstallIcon) || !TextUtils.isEmpty(orderCommodity.JDBeanPromotionIcon) || !TextUtils.isEmpty(orderCommodity.phoneExclusiveIcon) || !TextUtils.isEmpty(orderCommodity.rePriceIcon) || !TextUtils.isEmpty(orderCommodity.venderCashBackIcon) || !TextUtils.isEmpty(orderCommodity.reJdBeanIcon)) {
                iconsF = 1;//包含任意角标
            }
            if(iconsF == 1 && popF == 1 && jdF == 1) {
                //全部都满足条件，不需要遍历后面的商品
                JDMtaUtils.sendPagePv(activity.getThisActivity(), this, "1_1_1", "Neworder_ProductListView", "");
                return;
            }

        }
        // Groups are scanned with the flags carried over from the main list, so a flag set there
        // still counts.
        for (ArrayList<OrderCommodity> mainCommodities : activity.commodityGroups) {
            for (OrderCommodity orderCommodity : mainCommodities) {
                //是否包含自营
                String installVd = orderCommodity.getBigItemInstallVender();
                if(TextUtils.equals("JD", installVd))
                    jdF = 1;
                else if(TextUtils.equals("POP", installVd))
                    popF = 1;

                if(orderCommodity.overseaPurchase || !TextUtils.isEmpty(orderCommodity.bigItemInstallIcon) || !TextUtils.isEmpty(orderCommodity.JDBeanPromotionIcon) || !TextUtils.isEmpty(orderCommodity.phoneExclusiveIcon) || !TextUtils.isEmpty(orderCommodity.rePriceIcon) || !TextUtils.isEmpty(orderCommodity.venderCashBackIcon) || !TextUtils.isEmpty(orderCommodity.reJdBeanIcon)) {
                    iconsF = 1;//包含任意角标
                }

                if(iconsF == 1 && popF == 1 && jdF == 1) {
                    //全部都满足条件，不需要遍历后面的商品
                    JDMtaUtils.sendPagePv(activity.getThisActivity(), this, "1_1_1", "Neworder_ProductListView", "");
                    return;
                }
            }
        }
        // Reached only when some flag stayed 0. The label order is icons_jd_pop: a JD main item
        // without badges plus a grouped POP item gives "0_1_1".
        JDMtaUtils.sendPagePv(activity.getThisActivity(), this, iconsF + "_" + jdF+ "_"+ popF, "Neworder_ProductListView", "");
    }
}
