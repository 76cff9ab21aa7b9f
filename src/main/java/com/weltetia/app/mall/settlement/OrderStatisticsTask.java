/*
 * Reports the checked packs and items of a cart summary to analytics and clears their cached
 * entries, running as a Runnable on its own thread. A pack is sent as one record per item in its
 * matching checked suit, keyed "p_" plus the pack id. A loose item is sent as one record, keyed
 * "s_" plus the item id, and every record shares one easy-buy flag.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.Map;

/*后台上报已选套装和商品的下单统计
* */
final  class OrderStatisticsTask implements Runnable {
    final SubmitOrderProductInfo productInfo;
    final String pageParam;
    final String eventParam;
    /**
     * The second argument is kept in eventParam and the third in pageParam, and run passes them to
     * JDMtaUtils in that order.
     */
    OrderStatisticsTask(SubmitOrderProductInfo commoditySummary, String eventId, String pageParam1) {
        this.productInfo = commoditySummary;
        this.eventParam = eventId;
        this.pageParam = pageParam1;
    }

    @Override
    public void run() {
        try {
            // Easy-buy is on when the summary carries a non-empty easy-buy item id, and the flag
            // then applies to every record this run sends.
            boolean isUseEasyBuy = false;
            if (productInfo != null && !TextUtils.isEmpty(productInfo.getEasyBuySkuId())) {
                isUseEasyBuy = true;
            }
            ArrayList<CartPackSummary> cartPacks = productInfo.getCheckedStatisticsPackList();
            if (cartPacks != null) {
                for (CartPackSummary cartPack : cartPacks) {
                    if (cartPack != null) {
                        // Per-item pack records need the suit map, which only a CartResponseInfo
                        // offers. Other summary types send no pack records but still clear the
                        // pack cache below.
                        if (productInfo instanceof CartResponseInfo) {
                            Map<CartResponseSuit, ArrayList<CartResponseSku>> checkedStatisticsMap = ((CartResponseInfo) productInfo).getCheckedCartPackMap();
                            if (checkedStatisticsMap != null) {
                                for (Map.Entry<CartResponseSuit, ArrayList<CartResponseSku>> suitSkusPair : checkedStatisticsMap.entrySet()) {
                                    if (suitSkusPair != null && suitSkusPair.getKey() != null) {
                                        // A pack with an empty id matches no suit, and each suit
                                        // whose pack id equals this pack's is reported.
                                        if (!TextUtils.isEmpty(cartPack.getPackId())
                                                && cartPack.getPackId()
                                                .equals(suitSkusPair.getKey().getPackId())) {
                                            CartResponseSuit checkedSuit = suitSkusPair.getKey();
                                            ArrayList<? extends CartSkuSummary> checkedSuitSkusList = checkedSuit.getSkus();
                                            if (checkedSuitSkusList != null) {
                                                int categorySize1 = checkedSuitSkusList.size();
                                                for (int i = 0; i < categorySize1; i++) {
                                                    // Each item in the suit is sent with the pack's
                                                    // quantity, not its own. Example: pack 5 with num 2
                                                    // and items 7 and 8 sends (p_5, s_7, 2) and (p_5,
                                                    // s_8, 2).
                                                    JDMtaUtils.sendOrderDatasOnlyForPack(JdSdk.getInstance().getApplicationContext(),
                                                            eventParam, pageParam, "p_" + cartPack.getPackId(), "s_"
                                                            + checkedSuitSkusList.get(i).getSkuId(), "" + cartPack.getNum(),
                                                            isUseEasyBuy, "");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every non-null pack, whether or not a record was sent.
                        JDMtaCacheTable.delete("p_" + cartPack.getPackId());
                    }
                }
            }
            ArrayList<CartSkuSummary> cartSkus = productInfo.getCheckedStatisticsSkuList();
            if (cartSkus != null) {
                for (CartSkuSummary cartSku : cartSkus) {
                    if (cartSku != null) {
                        // A loose item is sent with its own quantity, and then its cache entry is
                        // removed.
                        JDMtaUtils.sendOrderDatas(JdSdk.getInstance().getApplicationContext(), eventParam, pageParam,
                                "s_" + cartSku.getSkuId(), "" + cartSku.getNum(), isUseEasyBuy, "");
                        JDMtaCacheTable.delete("s_" + cartSku.getSkuId());
                    }
                }
            }
        } catch (Throwable e) {
            // Any error ends the run silently unless error logging is on, and records already sent
            // stay sent.
            if(Log.E)e.printStackTrace();
        }
    }
}
