/*
 * List adapter for game charge orders. It builds each row through the base simple adapter and then
 * fills it by hand from the GameOrder at that position. The action button's label comes from
 * GameChargeDetailActivity.getActionText, and that label decides whether a click pays the order or
 * buys it again. Tapping anywhere else on the row opens the order details. The loader reference
 * lets the click listeners reach the host activity and the pay-back URL.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class GameOrderAdapter extends MySimpleAdapter {
	final GameOrderPageLoader loader;
	final IMyActivity hostActivity;

	GameOrderAdapter(GameOrderPageLoader loader, IMyActivity activity, List data, int resource, String[] from, int[] to, IMyActivity hostActivity) {
		// The loader passes empty from and to arrays, so every field in the row is set in getView
		// below.
		super(activity, data, resource, from, to);
		this.loader = loader;
		this.hostActivity = hostActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = super.getView(position, convertView, parent);
		TextView realPriceText = (TextView) rootView.findViewById(R.id.lib_game_charge_item_real_price);
		TextView timeText = (TextView) rootView.findViewById(R.id.lib_game_charge_item_time);
		TextView statusText = (TextView) rootView.findViewById(R.id.lib_game_charge_order_status);
		ImageView complete = (ImageView) rootView.findViewById(R.id.complete);
		TextView rechargeBtn = (TextView) rootView.findViewById(R.id.charge_btn);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.lib_game_charge_item_img);
		TextView goodName = (TextView) rootView.findViewById(R.id.lib_game_charge_item_name);
		TextView orderId = (TextView) rootView.findViewById(R.id.lib_game_charge_confirm_game);
		GameOrder order = (GameOrder) getItem(position);
		// A null item returns the row without filling any of its views.
		if (order != null) {
			goodName.setText(order.title);
			JDImageUtils.displayImage(order.logo, imageView);
			orderId.setText(order.orderId + "");
			statusText.setText(order.orderStatusStr);
			// Only this exact status text swaps the status label for the completed icon. Each
			// branch sets both views because rows can be reused.
			if ("交易完成".equals(order.orderStatusStr)) {
				statusText.setVisibility(View.GONE);
				complete.setVisibility(View.VISIBLE);
			} else {
				statusText.setVisibility(View.VISIBLE);
				complete.setVisibility(View.GONE);

			}
			// The price comes from the orgin field, formatted and prefixed with a yuan sign.
			realPriceText.setText("¥" + ChargeUtils.formatPrice(String.valueOf(order.orgin)));
			timeText.setText(ChargeUtils.formatTime(order.created));

			rechargeBtn.setText(GameChargeDetailActivity.getActionText(order.orderStatus, order.chargeType));
			rechargeBtn.setVisibility(View.VISIBLE);

			// The choice depends on the displayed label. If getActionText returns any text other
			// than this exact pay label, clicks go to buy-again instead.
			if (rechargeBtn.getText().equals("去支付")) {
				rechargeBtn.setOnClickListener(new GameOrderPayClickListener(this, order));
			} else {
				rechargeBtn.setOnClickListener(new BuyAgainClickListener2(this, order));
			}

			//点击跳转订单详情
			rootView.setOnClickListener(new OrderDetailClickListener(this, order));
		}

		return rootView;
	}
}
