/*
 * Handles the main button of a coupon row. After locking the view against repeated taps and
 * logging tracking events, it goes one of two ways. If the coupon is already taken, received or
 * only in notice, it jumps straight to the coupon's destination. Otherwise, behind a login check,
 * it receives the coupon by one of several paths chosen from the entity's flags. The runnable
 * built in the constructor opens the take-coupon screen and is reused by two of those paths.
 */
package com.weltetia.common.coupons;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CouponTakeClickListener implements View.OnClickListener {
    final CouponItem couponItem;
    final CouponEntity item;
    final CouponCallback refreshRun;
    /**
     * Built once per listener; it puts the entity under "couponJSON" and the page parameter under
     * "from", so CouponEntity must be a type putExtra accepts.
     */
    Runnable runnable;

    CouponTakeClickListener(CouponItem couponItem, CouponEntity item, CouponCallback refreshRun) {
        this.couponItem = couponItem;
        this.item = item;
        this.refreshRun = refreshRun;
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CouponTakeClickListener.this.couponItem.mContext, CouponTakeCouponActivity.class);
                intent.putExtra("couponJSON", CouponTakeClickListener.this.item);
                intent.putExtra("from", CouponTakeClickListener.this.couponItem.page_param);
                CouponTakeClickListener.this.couponItem.mContext.startActivity(intent);
            }
        };
    }

    @Override
    public void onClick(View v) {
        CouponController.lockClick(v, couponItem.mContext);
        if (item.sortType == 3) {
            JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_BlankNote", couponItem.mContext.getClass().getSimpleName(), item.batchId, couponItem.page_param+"_"+item.biInfoOrder, "Coupons_GetCenter");
        }

        if (item.couponTag == 1) {
            JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_LuckyCoupon", couponItem.mContext.getClass().getSimpleName(), item.batchId, "Coupons_GetCenter");
        }

        if (item.isNotice) {
            JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_EyeShopping", couponItem.mContext.getClass().getSimpleName(), item.batchId, "Coupons_GetCenter");
        }

        // Any of these three conditions skips receiving entirely; the couponTag 4 event is logged
        // only on this path.
        if (item.state == 1 || item.receiveFlag == 1 || item.isNotice) {
            if (item.couponTag == 4) {
                JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_ToShop", couponItem.mContext.getClass().getSimpleName(), "Coupons_GetCenter");
            }
            CouponJumpUtil.jump(couponItem.mContext, item, 0, couponItem.page_param);
        } else {
            LoginUser.getInstance().executeLoginRunnable(couponItem.mContext, new Runnable() {
                @Override
                public void run() {
                    // Snapshot of receiveFlag taken before any receive path can change it.
                    item.lastReceiveFlag = item.receiveFlag;
                    String cid = "";
                    String param = "";
                    // mType selects the event id and parameter; e.g. mType 0 with couponSortId 7,
                    // jumpFlag 1 and batchId B9 gives 7_1_B9. An mType other than 0 or 1 logs with
                    // both left empty.
                    if (couponItem.mType == 1) {
                        cid = "CouponGet_CenterCoupon";
                        param = item.couponSortId + "_" + item.jumpFlag + "_" + item.batchId +
                                "_" + (couponItem.categoryName != null ? couponItem.categoryName : "");
                    } else if (couponItem.mType == 0) {
                        cid = "CouponCenter_ToReceive";
                        param = item.couponSortId + "_" + item.jumpFlag + "_" + item.batchId;
                    }
                    JDMtaUtils.onClickWithPageId(couponItem.mContext, cid, couponItem.mContext.getClass().getSimpleName(), param, couponItem.page_param+"_"+item.biInfoOrder, "Coupons_GetCenter");

                    // Checked first, so a bean coupon with sortType 3 or couponTag 1 still gets
                    // the bean dialog rather than the take-coupon screen.
                    if(item.beanGet == 1)
                    {
                        CouponJumpUtil.showJdBeanDialog(couponItem.mContext, item, refreshRun);
                        JDMtaUtils.onClickWithPageId(couponItem.mContext, "CouponCenter_JDBeanPurchase", couponItem.mContext.getClass().getSimpleName(), item.batchId, "Coupons_GetCenter");
                    }
                    else if (item.sortType == 3 || item.couponTag == 1) {
                        runnable.run();
                    } else if (item.sortType == 4){//到家活动优惠券
                        CouponController.requestReceiveDaoJiaCoupon(item, refreshRun);
                    } else {
                        // Passes two runnables: the first sends the receive request with
                        // refreshRun as its callback, the second opens the take-coupon screen;
                        // requestCouponControl decides which one runs.
                        CouponController.requestCouponControl(couponItem.mContext, new Runnable() {
                            @Override
                            public void run() {
                                CouponController.requestReceiveCoupon(couponItem.mContext, item, refreshRun);
                            }
                        }, runnable);

                    }
                }
            });
        }
    }
}
