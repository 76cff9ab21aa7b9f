/*
 * Shows the same kind of prize dialog as PrizeDialogAfterResetRunnable, picked by prizeType (3
 * bean, 2 gift, 1 ware with prizeExtra, 0 coupon), but it does not stop signCircleView first. The
 * wording depends on prizeGrade: when it is 0, the gift, ware and coupon messages add a suffix
 * naming continueDay. Bean messages are identical in both branches, and a prizeType outside 0 to 3
 * shows nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Html;

class PrizeDialogRunnable implements Runnable{
	final JShopSignFragment fragment;
	final String text;
	/**
	 * Day count placed in the extra-reward suffix. It is read only when prizeGrade is 0 and
	 * prizeType is 0, 1 or 2; with continueDay 7 the suffix reads "连续7天获得额外奖励".
	 */
	final int continueDay;

	PrizeDialogRunnable(JShopSignFragment fragment, String text, int continueDay) {
		this.fragment = fragment;
		this.text = text;
		this.continueDay = continueDay;
	}

	@Override
	public void run() {
		// prizeGrade 0 selects the messages with the consecutive-day suffix.
		if(fragment.prizeGrade == 0){
			if (fragment.prizeType == 3) {
				fragment.showBeanPrizeDialog(text,Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>，可在我的示例商城-示例豆内查看"));
			} else if (fragment.prizeType == 2) {
				fragment.showGiftPrizeDialog(text, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>一份，连续"+continueDay+"天获得额外奖励"));
			} else if (fragment.prizeType == 1) {
				fragment.showWarePrizeDialog(text, Html.fromHtml("获得<font color=#F15353>"+fragment.prizeName+"</font>一份，连续"+continueDay+"天获得额外奖励"), fragment.prizeExtra);
			}else if (fragment.prizeType == 0) {
				fragment.showCouponPrizeDialog(text,Html.fromHtml("获得<font color=#F15353>"
						+ fragment.prizeName + "</font>一张，连续"
						+ continueDay + "天获得额外奖励"));
			}
		}else{
			// Any non-zero prizeGrade uses the same dialogs without the consecutive-day suffix.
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

}
