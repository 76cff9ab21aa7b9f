/*
 * Fills in the gift-card row of the fill-order page from the current order. It hides the row when
 * the order has neither card list or forbids gift cards. Otherwise it sets the icon and label,
 * counts usable cards, and shows either the total deducted by the selected cards or a prompt. The
 * count is also copied into autoParamFive while autoParamReported is false. Any exception is
 * caught and printed, leaving the row as far as it got.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.utils.PriceUtils;

import java.util.ArrayList;

final class GiftCardDisplayTask implements Runnable {

    final NewFillOrderActivity activity;
    
    GiftCardDisplayTask(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        ArrayList<GiftCartInfo> list = null;
        ArrayList<GiftCartInfo> eCardList = null;
        try {
            list = activity.currentOrder.getGiftInfo();
            eCardList = activity.currentOrder.getEGiftInfo();
            // The row is shown if either list is non-null, even when both lists are empty.
            if ((list == null && eCardList == null)
                    || activity.currentOrder.getForbidGiftCard()) {
                activity.giftLayout.setVisibility(View.GONE);
            } else {
                activity.giftLayout.setVisibility(View.VISIBLE);
                if (activity.currentOrder.getForbidBalance()
                        && activity.currentOrder.getForbidJdBean()) {
                    activity.dividerView
                            .setVisibility(View.GONE);
                } else {
                    activity.dividerView
                            .setVisibility(View.VISIBLE);
                }

                activity.invoiceIcon.setImageDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.jdcard));
                // The usedElecCoupons label from the reply takes precedence. An empty or missing
                // value falls back to the local card name string.
                String labelStr = activity
                        .getJsonStringOrNull("usedElecCoupons");
                if (TextUtils.isEmpty(labelStr)) {
                    labelStr = activity.getResources()
                            .getString(
                                    R.string.fill_order_jdcard_name);
                }
                activity.giftSenderLabel.setText(labelStr);
                int availableNum = 0;
                // E-cards are counted only when the order marks them available; gift cards below
                // are counted regardless of that flag.
                if (activity.currentOrder.iseCardAvailable()) {
                    if (eCardList != null) {
                        if (eCardList.size() > 0) {
                            for (GiftCartInfo info : eCardList) {
                                // A card counts when its type is not 3 and its leaveMoney is
                                // positive, and a null leaveMoney is skipped. For example, e-cards
                                // with 10.00 and 0.00 left plus one gift card with 5.00 give
                                // availableNum 2.
                                if (info.type != 3
                                        && info.leaveMoney != null
                                        && info.leaveMoney.doubleValue() > 0.0) {
                                    availableNum++;
                                }
                            }
                        }
                    }
                }

                if (list != null) {
                    if (list.size() > 0) {

                        for (GiftCartInfo info : list) {
                            if (info.type != 3
                                    && info.leaveMoney != null
                                    && info.leaveMoney
                                            .doubleValue() > 0.0) {
                                availableNum++;
                            }
                        }
                    }
                }
                // Once autoParamReported is true, later redraws leave autoParamFive unchanged.
                if (activity.autoParamReported == false) {
                    activity.autoParamFive = availableNum;
                }

                // The tip colour is reset first; red is applied below only when a deduction is
                // shown.
                activity.giftSenderTip.setTextColor(activity
                        .getResources()
                        .getColor(R.color.c_262629));

                if (availableNum > 0) {
                    ArrayList<GiftCartInfo> useableGifts = GiftCartInfo
                            .lookupSelectedForList(list);
                    ArrayList<GiftCartInfo> useableECards = GiftCartInfo
                            .lookupSelectedForList(eCardList);
                    double tip = 0.0;
                    // tip sums discountCurUsed with PriceUtils.add2, using e-card discounts first.
                    // Gift-card discounts are summed only if the e-card total is zero or less. For
                    // example, e-cards using 3 and 2 give a tip of 5 and gift cards are ignored;
                    // with no e-card use, a gift card using 4 gives 4.
                    if (activity.currentOrder.iseCardAvailable()) {
                        tip = 0.0;
                        for (int i = 0; i < useableECards.size(); i++) {
                            tip = PriceUtils.add2(tip,
                                    useableECards.get(i).discountCurUsed);
                        }
                    }
                    if (tip <= 0.0) {
                        for (int i = 0; i < useableGifts.size(); i++) {
                            tip = PriceUtils
                                    .add2(tip,
                                            useableGifts.get(i).discountCurUsed);
                        }
                    }
                    // If any card is selected, the tip is shown as a minus amount in red, even
                    // when it sums to zero. With none selected, the fill_order_coupon_unuseable
                    // text is shown.
                    if (useableGifts.size() > 0
                            || useableECards.size() > 0) {
                        activity.giftSenderTip.setText("-" + "¥"
                                + PriceUtils.formatPrice(tip));
                        activity.giftSenderTip.setTextColor(activity
                                .getResources().getColor(
                                        R.color.c_F23030));
                    } else {
                        activity.giftSenderTip
                                .setText(activity
                                        .getString(R.string.fill_order_coupon_unuseable));
                    }
                    // The receiver label shows the count followed by the fill_order_coupon_useable
                    // text.
                    String couponTip = availableNum
                            + activity.getString(R.string.fill_order_coupon_useable);
                    activity.giftReceiverLabel.setText(couponTip);
                    activity.giftReceiverLabel
                            .setVisibility(View.VISIBLE);
                    activity.giftSenderTip.setVisibility(View.VISIBLE);
                } else {
                    // With no usable card, the prompt is shown and the count label is hidden.
                    activity.giftSenderTip
                            .setText(activity
                                    .getString(R.string.fill_order_coupon_null_can_useable));
                    activity.giftSenderTip.setVisibility(View.VISIBLE);
                    activity.giftReceiverLabel.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
}
