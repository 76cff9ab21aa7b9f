/*
 * Handles a click on a coupon list item. When the adapter's context is a JshopMemberActivity and
 * the clicked item's left part is tagged with a CouponForPoint, it opens the coupon dialog for
 * that coupon and the activity's member id.
 */
package com.weltetia.common.sample.jshopmember.coupon;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshopmember.JshopMemberActivity;
import com.weltetia.common.sample.jshopmember.entity.CouponForPoint;
import com.weltetia.corelib.utils.Log;

class CouponItemClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponItemClickListener(CouponListAdapter couponlistadapter) {
        adapter = couponlistadapter;
    }

    @Override
    public void onClick(View view) {
        Log.d("JshopMemberCouponAdapter", "holder.itemContent item click");
        // Clicks from any other context are only logged.
        if(adapter.mContext instanceof JshopMemberActivity) {
            // The coupon bound to this item is stored as the tag of its left part
            Object obj = view.findViewById(R.id.coupon_item_left).getTag();
            // A missing tag, or a tag of another type, makes the click do nothing beyond the log.
            if(obj instanceof CouponForPoint) {
                JshopMemberActivity jshopmemberactivity = (JshopMemberActivity)adapter.mContext;
                // The member id is read from the activity at click time.
                com.weltetia.common.sample.jshopmember.callback.MemberUtils.showCouponDialog(jshopmemberactivity, (CouponForPoint)obj, jshopmemberactivity.memberId);
            }
        }
    }
}
