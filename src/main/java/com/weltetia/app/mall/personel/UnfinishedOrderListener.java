/*
 * Turns the unfinished-order reply into rows. The list is parsed where the reply arrives and its
 * size is reported; a posted runnable then rebuilds the order block's rows and sets its
 * visibility.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import java.util.ArrayList;

import com.weltetia.common.entity.RecentUnfinishedOrder;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * userUnfinishedOrderList's reply: one row per unfinished order (orderList) in the order block,
 * which shows only when there is one.
 */
final class UnfinishedOrderListener implements HttpGroup.OnEndListener {
	final JDPersonelFragment fragment;
	final ExposureReporter reporter;

	UnfinishedOrderListener(JDPersonelFragment fragment, ExposureReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A missing body is handed to toList as a null array instead of returning early, so the
		// report and the rebuild still run.
		final ArrayList<RecentUnfinishedOrder> orders = RecentUnfinishedOrder.toList(json == null ? null : json.optJSONArray("orderList"));
		reporter.onEnd(String.valueOf(orders.size()));
		fragment.post(new Runnable() {
			@Override
			public void run() {
				// Old rows are removed first, so a repeated reply does not add the same rows
				// twice.
				fragment.unfinishedOrderContainer.removeAllViews();
				for (RecentUnfinishedOrder order : orders) {
					JDPersonelFragment.addUnfinishedOrderView(fragment, order);
				}
				// For example, zero orders hide the whole block, while one or more show it.
				fragment.orderContainer.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
			}
		});
	}
}
