/*
 * Binds one RecommendCoupon into a list row: the type label and backgrounds, price, limit, quota
 * and dates. It also chooses what a tap does, based on whether the coupon is received and on its
 * couponSort. Tapping an unreceived coupon passes the coupon and this holder's listener to
 * clickedListener.onGetCouponClick. When that listener later gets a take-success event whose id
 * matches this coupon, onFreshUI switches the row to the received state. bind must run before any
 * success event arrives, since the callback and onFreshUI read the coupon field that bind stores.
 */
package com.weltetia.common.recommend.forlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.RecommendDataLoader;
import com.weltetia.common.recommend.RecommendJumper;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendCouponEvent;
import com.weltetia.jdsdk.utils.FontsUtil;

public class RecommendCouponViewHolder extends BaseRecommendViewHolder {

    ImageView receive_img;

    View parentLayout;

    LinearLayout coupon_line1;

    /**
     * The success callback and onFreshUI read this field rather than the value captured at click
     * time. After the holder is rebound, a late success event is therefore matched against the
     * newly bound coupon.
     */
    RecommendCoupon coupon;

    BaseActivity activity;
    // 优惠券类型（东券或京券）
    TextView type_nameTv;
    // CNY
    TextView yangjiaoTv;
    // 优惠券金额
    TextView priceTv;
    // 限制条件
    TextView limitStrTv;
    // 优惠券配额
    TextView quotaStrTv;
    // 优惠券开始时间
    TextView startTimeTv;
    // 优惠券结束时间
    TextView endTimeTv;

    /**
     * Built once per holder and passed along with every take click, so each event it receives is
     * checked against whatever coupon is bound at that moment.
     */
    RecommendDataLoader.OnRecommendCouponListener onRecommendCouponListener;

    public RecommendCouponViewHolder(BaseActivity activity, View view) {
        super(view);
        this.activity = activity;
        parentLayout = view;

        receive_img = (ImageView) view.findViewById(R.id.coupon_receive_img);
        coupon_line1 = (LinearLayout) view.findViewById(R.id.coupon_line1);
        type_nameTv = (TextView) view.findViewById(R.id.coupon_type_name);
        yangjiaoTv = (TextView) view.findViewById(R.id.coupon_yangjiao);
        // The currency sign and the price get the same font setting so the two render alike.
        FontsUtil.changeTextFont(yangjiaoTv, 4097);
        priceTv = (TextView) view.findViewById(R.id.coupon_price);
        FontsUtil.changeTextFont(priceTv, 4097);
        limitStrTv = (TextView) view.findViewById(R.id.coupon_limit_str);
        quotaStrTv = (TextView) view.findViewById(R.id.coupon_quota_str);
        startTimeTv = (TextView) view.findViewById(R.id.coupon_start_time);
        endTimeTv = (TextView) view.findViewById(R.id.coupon_end_time);

        onRecommendCouponListener = new RecommendDataLoader.OnRecommendCouponListener() {
            @Override
            public void onSucceed(RecommendCouponEvent eventBus) {
                if (eventBus == null) {
                    return;
                }

                // Only the take-success key is acted on; any other key leaves the row unchanged.
                switch (eventBus.mKey) {
                    case "recommend_coupon_take_success_key":
                        // The event id must equal couponKey and couponRoleId joined as text; for
                        // example, key "k" and role id "9" must arrive as "k9". A null coupon or
                        // activity ignores the event.
                        if (coupon != null && activity != null && (coupon.couponKey+coupon.couponRoleId).equals(eventBus.mCouponId)) {
                            RecommendCouponViewHolder.this.onFreshUI();
                        }
                        break;
                }
            }
        };
    }

    public void bind(RecommendCoupon coupon) {
        this.coupon = coupon;
        // A null coupon leaves every view as the previous bind left it, including the old click
        // listener.
        if (coupon != null) {
            type_nameTv.setText(coupon.type);
            // Only a type text equal to the coupon_jing string gets the red label and red row
            // background; every other type, null included, gets the default drawables.
            int backgroundId1 = TextUtils.equals(coupon.type, activity.getString(R.string.coupon_jing)) ? R.drawable.recommend_couponbtn_bg_red : R.drawable.recommend_couponbtn_bg;
            type_nameTv.setBackgroundResource(backgroundId1);

            int backgroundId2 = TextUtils.equals(coupon.type, activity.getString(R.string.coupon_jing)) ? R.drawable.recommend_coupon_bg_red : R.drawable.recommend_coupon_bg;
            parentLayout.setBackgroundResource(backgroundId2);

            // There are three tap outcomes. A received coupon with couponSort 1, 2 or 3 opens a
            // page, a received coupon of any other sort gets no tap action, and an unreceived
            // coupon asks clickedListener to take it.
            if (coupon.isReceived && (coupon.couponSort == 1 || coupon.couponSort == 2 || coupon.couponSort == 3)) {
                receive_img.setVisibility(View.VISIBLE);
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sort 2 opens the shop; sorts 1 and 3 open the product list.
                        if (coupon.couponSort == 2) {
                            // 跳转到店铺首页
                            RecommendJumper.openCouponShop(coupon, activity);
                        } else {
                            RecommendJumper.openCouponProductList(coupon, activity);
                        }
                    }
                });
            } else if (coupon.isReceived) {
                receive_img.setVisibility(View.VISIBLE);
                // The listener must be cleared explicitly, because a reused row may still carry
                // the take or open listener from an earlier coupon.
                parentLayout.setOnClickListener(null);
            } else {
                // The received mark is hidden so a recycled row does not keep the previous
                // coupon's mark.
                receive_img.setVisibility(View.GONE);
                //点“抢券”领券逻辑
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //抢券操作
                        if (clickedListener != null)
                            clickedListener.onGetCouponClick(coupon,onRecommendCouponListener);
                    }
                });
            }

            priceTv.setText(coupon.getDenomination());
            limitStrTv.setText(coupon.limitStr);
            // The coupon_quota resource is used as a String.format pattern, with quota as its only
            // argument.
            quotaStrTv.setText(String.format(activity.getString(R.string.coupon_quota), coupon.quota));

            //优惠券有效期
            startTimeTv.setText("");
            if(!TextUtils.isEmpty(coupon.startTime)){
                // Only the text before the first space is shown, so "D T" displays "D". An empty
                // time leaves the text blank.
                String[] start_time=coupon.startTime.split(" ");
                if(start_time!=null&&start_time.length>=1){
                    startTimeTv.setText(start_time[0]);
                }
            }

            // Cleared first so a recycled row shows no stale end date when this coupon has none;
            // the end date uses the same first-space split as the start time.
            endTimeTv.setText("");
            if(!TextUtils.isEmpty(coupon.endTime)){
                String[] end_time=coupon.endTime.split(" ");
                if(end_time!=null&&end_time.length>=1){
                    endTimeTv.setText(end_time[0]);
                }
            }

        }
    }


    /**
     * This marks the coupon received locally and repeats the received branch of bind, so both
     * must change together. clickedListener is dereferenced without a null check here.
     */
    final void onFreshUI() {
        receive_img.setVisibility(View.VISIBLE);
        // Marking the model received means a later bind of the same object takes bind's received
        // branches instead of the take branch.
        coupon.isReceived = true;
        clickedListener.onRefresh();

        if (coupon.couponSort == 1 || coupon.couponSort == 2 || coupon.couponSort == 3) {
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coupon.couponSort == 2) {
                        // 跳转到店铺首页
                        RecommendJumper.openCouponShop(coupon, activity);
                    } else {
                        RecommendJumper.openCouponProductList(coupon, activity);
                    }
                }
            });
        } else {
            parentLayout.setOnClickListener(null);
        }
    }

}
