/*
 * Handles a tap on the remind button of a coupon still in its notice phase. It sends a reminder
 * broadcast with the time left, shows a centered toast, and marks the button as set and disabled.
 * It also records a click event.
 */
package com.weltetia.common.coupons;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class CouponRemindClickListener implements View.OnClickListener {
    final CouponItem couponItem;
    final CouponEntity item;
    final long time;
    final TextView itemTakeText;

    CouponRemindClickListener(CouponItem couponItem, CouponEntity item, long time, TextView itemTakeText) {
        this.couponItem = couponItem;
        this.item = item;
        this.time = time;
        this.itemTakeText = itemTakeText;
    }

    @Override
    public void onClick(View view) {
        // Stays 0 if reading the id fails.
        int couponId = 0;

        try {
            couponId = (int) item.id;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Setting isSetReminders here makes every later tap a no-op, so at most one reminder is
        // sent per entity.
        if (item.isNotice && !item.isSetReminders) {
            item.isSetReminders = true;
            // leftTime is in seconds and is scaled to milliseconds; e.g. 3600 with time 600000
            // gives 3,000,000.
            long leftTime = item.leftTime * 1000L - time;
            CouponAlarm.sendUpdateBroadcast(couponItem.mContext, couponId,leftTime);
            ToastUtils.showToastInCenter(couponItem.mContext, (byte) 2,
                    couponItem.mContext.getString(R.string.my_coupon_text_setalarm), Toast.LENGTH_SHORT);
            itemTakeText.setText("已设置");
            itemTakeText.setEnabled(false);
            JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_RemindMe", couponItem.mContext.getClass().getSimpleName(), item.batchId, couponItem.page_param+"_"+item.biInfoOrder, "Coupons_GetCenter");
        }

    }
}
