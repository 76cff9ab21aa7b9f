/*
 * "Buy again" click on an order row that, when the network is up, logs the click and opens the
 * product page for the order's sku, tagging the visit with a game-charge order-list source.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

class BuyAgainClickListener2 implements View.OnClickListener {

	final GameOrderAdapter holder;
	final GameOrder order;

	BuyAgainClickListener2(GameOrderAdapter holder, GameOrder order) {
		this.holder = holder;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Without a network the tap does nothing and shows no message.
		if (NetUtils.isNetworkAvailable()) {
			JDMtaUtils.onClickWithPageId(((QBGameOrderListActivity) holder.loader.activity).getBaseContext(), "GameOrderList_BuyAgain",
					holder.loader.activity.getClass().getName(), "QQGameTool_OrderListMain");
			SourceEntity source = new SourceEntity("game_charge", "game_charge_order_list");
			ProductNavigator.openSkuDetail(holder.loader.activity.getThisActivity(), Long.valueOf(order.skuId), order.title, 0, source);
		}
	}

}
