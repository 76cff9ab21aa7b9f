/*
 * Stops signCircleView, then shows one prize dialog chosen by prizeType: 3 bean, 2 gift, 1 ware
 * (also passed prizeExtra), 0 coupon. Each dialog gets the captured text plus an HTML message with
 * prizeName wrapped in a #F15353 font tag. Any other prizeType shows no dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Html;

class PrizeDialogAfterResetRunnable implements Runnable{
	final JShopSignFragment fragment;
	final String text;

	PrizeDialogAfterResetRunnable(JShopSignFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void run() {
		// The stop call runs before the type check, so it happens even when no dialog follows.
		fragment.signCircleView.stop();
		if (fragment.prizeType == 3) {
			fragment.showBeanPrizeDialog(text,Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>，可在我的示例商城-示例豆内查看"));
		} else if (fragment.prizeType == 2) {
			fragment.showGiftPrizeDialog(text, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>一份"));
		} else if (fragment.prizeType == 1) {
			fragment.showWarePrizeDialog(text, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>一份"), fragment.prizeExtra);
		}else if (fragment.prizeType == 0) {
			fragment.showCouponPrizeDialog(text,Html.fromHtml("获得<font color=#F15353>"
					+ fragment.prizeName + "</font>一张"));
		}
	}

}
