/*
 * When the network is available, a tap logs a "buy again" click event for the order detail page
 * and then opens the product page for the order's skuId. It reads the activity and its order
 * through holder.listener.activity. With no network the tap does nothing.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

class BuyAgainClickListener implements View.OnClickListener {

	final OrderResponseRunnable holder;
	
	BuyAgainClickListener(OrderResponseRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// 再次购买点击事件
		if(NetUtils.isNetworkAvailable()){
			// The event id and the page id are fixed strings, and null is passed as the event
			// parameter.
			JDMtaUtils.onClickWithPageId(holder.listener.activity.getBaseContext() , "QQGameChargeOrder_BuyAgain", holder.listener.activity.getClass().getName(), null, "QQGameTool_OrderDetailMain");
			
			// The SourceEntity tags the navigation with the game charge order detail origin.
			SourceEntity source = new SourceEntity("game_charge","game_charge__order_detail");
			ProductNavigator.jump(holder.listener.activity, Long.valueOf(holder.listener.activity.order.skuId), holder.listener.activity.order.title, 0, source);
		}
	}

}
