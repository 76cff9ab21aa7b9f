/*
 * Handler for the order-confirm fragment. Message 0 invalidates the scroll view. Message 1 carries
 * the submit response: it starts payment for the amount left after the coupon and jingdou
 * discounts, or opens the movie order list when nothing is left to pay.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class PerformanceOrderConfirmHandler extends Handler{
	
	final PerformanceOrderConfirmFragment fragment;
	
	PerformanceOrderConfirmHandler(PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
    }

	@Override
	public final void handleMessage(Message message) {
		final int what = message.what;
		switch(what) {
			// Case 0 has no break, so it continues into the case 1 check; its obj is null when
			// sent as an empty message, so nothing more happens.
			case 0:
				fragment.scrollView.invalidate();
			case 1:
				if(message.obj != null) {
					JSONObjectProxy json = (JSONObjectProxy)message.obj;
					long id = json.optLong("erpId");
					double payAmount = fragment.totalPrice - fragment.couponDiscount - fragment.jingdouDiscount;
					if(payAmount > 0) {
						// Analytics errors are caught so that payment still starts. The tracked
						// amount is formatted to two decimals, while doPay gets
						// String.valueOf(payAmount), for example 40.0.
						try {
							JDMtaUtils.onSaveProductOrderPage("virtual_movie");
							JDMtaUtils.sendOrderDatas(fragment.mContext, id+"", "" + StringDateUtils.formatDecimal(payAmount, "#####0.00"), "s_virtual_movie", "1", false, "");
							JDMtaCacheTable.delete("s_virtual_movie");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						PayUtils.doPay((Activity)fragment.mContext, String.valueOf(id), "0", "53", String.valueOf(payAmount), null, new PayResultCallback3(this));
					}else {
						OrderListFragmentMovie orderlistFragment = new OrderListFragmentMovie();
						orderlistFragment.type = 3;
						orderlistFragment.reloadPending = true;
						fragment.switchFragment(R.id.movie_fragment, orderlistFragment, false, "MyMovieTicket_Main", null);
					}
				}
			default:
				break;
		}
	}
}
