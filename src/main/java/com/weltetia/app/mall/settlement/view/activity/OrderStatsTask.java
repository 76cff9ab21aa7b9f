/*
 * Sends per-item order statistics after a successful submit, on a thread of its own started by
 * OrderSubmitTask. For each non-null pack and then each non-null sku, it reports the order id,
 * total money, a prefixed item key and the count, then deletes the cache entry under that same
 * key.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class OrderStatsTask implements Runnable {
	final ArrayList packList;
	final String orderId;
	final String totalMoney;
	final ArrayList skuList;
	final OrderSubmitTask orderTask;

	OrderStatsTask(OrderSubmitTask task, ArrayList packList, String oId, String tMoney, ArrayList skuList) {
		this.orderTask = task;
		this.packList = packList;
		this.orderId = oId;
		this.totalMoney = tMoney;
		this.skuList = skuList;

	}

	public final void run() {
		try {

			// isEasy is true only when the activity's submitProductInfo exists and has a non-empty
			// easy-buy sku id.
			boolean isEasy = false;

			if (this.orderTask.activity.submitProductInfo != null && !TextUtils.isEmpty(this.orderTask.activity.submitProductInfo.getEasyBuySkuId())) {

				isEasy = true;
			}

			if (packList != null) {
				for (CartPackSummary s : (ArrayList<CartPackSummary>) packList) {
					if (s != null) {
						// Example: pack id 12 with num 2 sends key "p_12" and count "2"; skus use
						// the "s_" prefix instead.
						JDMtaUtils.sendOrderDatas(
								this.orderTask.activity.context,
								orderId, totalMoney,
								"p_" + s.getPackId(), "" + s.getNum(),
								isEasy, "");
						JDMtaCacheTable.delete("p_" + s.getPackId());
					}
				}
			}

			if (skuList != null) {
				for (CartSkuSummary s : (ArrayList<CartSkuSummary>) skuList) {
					if (s != null) {
						JDMtaUtils.sendOrderDatas(
								this.orderTask.activity.context,
								orderId, totalMoney,
								"s_" + s.getSkuId(), "" + s.getNum(),
								isEasy, "");
						JDMtaCacheTable.delete("s_" + s.getSkuId());
					}

				}
			}
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}
}
