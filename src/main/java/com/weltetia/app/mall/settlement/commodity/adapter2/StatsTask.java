/*
 * Sends one page-exposure record for the commodity list that sums up three flags over all
 * commodities. The flags are: whether any commodity shows a badge icon or is an overseas purchase,
 * whether any has install vendor "JD", and whether any has "POP". The task runs on the thread
 * started by CommodityListHelper.loadCommodities and reads that helper's mainCommodities and
 * groupedCommodities.
 */
package com.weltetia.app.mall.settlement.commodity.adapter2;

import android.text.TextUtils;

import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * 商品列表mta曝光统计
 */
final class StatsTask implements Runnable {
    final CommodityListHelper adapter;

    StatsTask(CommodityListHelper adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {

        boolean hasIcon = false;
        boolean hasPOP = false;
        boolean hasJD = false;
        // Main commodities are scanned first; a null list, meaning there was no "main" entry, is
        // skipped.
        if (adapter.mainCommodities != null) for (OrderCommodity orderCommodity : adapter.mainCommodities) {
            String vendor = orderCommodity.getBigItemInstallVender();
            // Each commodity can set at most one of the two vendor flags, and a flag is never
            // reset once set.
            if (TextUtils.equals("JD", vendor)) {
                hasJD = true;
            } else if (TextUtils.equals("POP", vendor)) {
                hasPOP = true;
            }

            if (orderCommodity.isOverseaPurchase() ||
                    (!TextUtils.isEmpty(orderCommodity.getBigItemInstallIcon())) ||
                    (!TextUtils.isEmpty(orderCommodity.getJDBeanPromotionIcon())) ||
                    (!TextUtils.isEmpty(orderCommodity.getPhoneExclusiveIcon())) ||
                    (!TextUtils.isEmpty(orderCommodity.getRePriceIcon())) ||
                    (!TextUtils.isEmpty(orderCommodity.getVenderCashBackIcon())) ||
                    (!TextUtils.isEmpty(orderCommodity.getReJdBeanIcon()))
                    ) {
                hasIcon = true;
            }

            // Once all three flags are true the result cannot change, so "1_1_1" is sent and the
            // scan stops early.
            if (hasIcon && hasPOP && hasJD) {
                JDMtaUtils.sendPagePv(adapter.context, adapter.context, "1_1_1", "Neworder_ProductListView", "");
                return;
            }
        }

        // Runs the same checks over each grouped list, keeping any flags already set by the main
        // list.
        for (ArrayList<OrderCommodity> orderCommodities : adapter.groupedCommodities) {
            for (OrderCommodity orderCommodity : orderCommodities) {
                String vendor = orderCommodity.getBigItemInstallVender();
                if (TextUtils.equals("JD", vendor)) {
                    hasJD = true;
                } else if (TextUtils.equals("POP", vendor)) {
                    hasPOP = true;
                }

                if ((orderCommodity.isOverseaPurchase()) ||
                        (!TextUtils.isEmpty(orderCommodity.getBigItemInstallIcon())) ||
                        (!TextUtils.isEmpty(orderCommodity.getJDBeanPromotionIcon())) ||
                        (!TextUtils.isEmpty(orderCommodity.getPhoneExclusiveIcon())) ||
                        (!TextUtils.isEmpty(orderCommodity.getRePriceIcon())) ||
                        (!TextUtils.isEmpty(orderCommodity.getVenderCashBackIcon())) ||
                        (!TextUtils.isEmpty(orderCommodity.getReJdBeanIcon()))
                        ) {
                    hasIcon = true;
                }

                if (hasIcon && hasPOP && hasJD) {
                    JDMtaUtils.sendPagePv(adapter.context, adapter.context, "1_1_1", "Neworder_ProductListView", "");
                    return;
                }
            }
        }

        // The label joins the icon, JD and POP flags in that order. For example, an icon plus a
        // "POP" vendor but no "JD" gives "1_0_1", and no commodities at all gives "0_0_0".
        JDMtaUtils.sendPagePv(adapter.context, adapter.context,
                ((hasIcon ? "1" : "0")
                        + "_" + (hasJD ? "1" : "0")
                        + "_" + (hasPOP ? "1" : "0")),
                "Neworder_ProductListView", "");
    }
}
