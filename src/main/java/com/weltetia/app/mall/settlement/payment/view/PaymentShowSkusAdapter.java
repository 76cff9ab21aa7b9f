/*
 * Renders each PaymentShowSkus group on the payment page by supplying two pieces through the
 * SettlementDetailAdapter overrides. For each item it gives a nested PaymentProductAdapter over
 * the group's SKUs, and a gray 13sp label added to the given layout that says whether the group
 * supports cash on delivery.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.BaseListAdapter2;
import com.weltetia.app.mall.settlement.SettlementDetailAdapter;
import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.common.entity.settlement.PaymentShowSkus;

import java.util.List;

public final class PaymentShowSkusAdapter extends SettlementDetailAdapter {
	
	public PaymentShowSkusAdapter(List<?> list, Context context) {
		super(list, context);
	}

	@Override
	protected final BaseListAdapter2 createDetailAdapter(Object item, Context context) {
		PaymentShowSkus paymentShowSkus = (PaymentShowSkus) item;
		// Sets the inherited divider flag to true each time a group's adapter is built; product
		// images use the static PaymentEvent.imageDomain as read at this moment.
		showDividerLine = true;
		return new PaymentProductAdapter(paymentShowSkus.skuList, context, PaymentEvent.imageDomain);
	}

	@Override
	protected final void fillDetailView(Object item, LinearLayout listView) {
		PaymentShowSkus paymentShowSkus = (PaymentShowSkus) item;
		TextView textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#686868"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// Only id 1 gets the "supports cash on delivery" label; every other id, 0 included, gets
		// the "not supported" text.
		if(paymentShowSkus.id == 1) {
			textView.setText("支持货到付款的商品");
		} else {
			textView.setText("不支持货到付款的商品");
		}
	
		// A new TextView is appended on every call, so filling the same layout twice adds two
		// labels.
		listView.addView(textView);	
	}
	
	
}
