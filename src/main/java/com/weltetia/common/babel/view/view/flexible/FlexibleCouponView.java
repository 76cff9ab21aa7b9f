/*
 * Shows up to two coupon texts side by side, each on its own CouponBackground, with the text size
 * scaled by the multiple given to the float constructor. initView builds both texts and must run
 * before update. update reads text1 and, when promotionNum is at least 2, text2 from the JSON
 * string stored under the entity key. Empty text hides its view.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;
import com.weltetia.common.babel.view.view.CouponBackground;

import org.json.JSONObject;

public class FlexibleCouponView extends LinearLayout implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    private TextView couponText1;
    private TextView couponText2;
    /**
     * Scale for the 12sp base text size. Only the (Context, float) constructor sets it; otherwise
     * it keeps its default of 0 when initView reads it.
     */
    private float multiple;

    public FlexibleCouponView(Context context, float multiple) {
        this(context, null);
        // Assigned after the chained constructors return; none of them read it, since it is first
        // used in initView.
        this.multiple = multiple;
    }

    public FlexibleCouponView(Context context,
                              @Nullable
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleCouponView(Context context,
                              @Nullable
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        this.mFlexibleStyleEntity = entity;
        // Each text gets its own background instance, because a view sets the bounds of its
        // background drawable and one shared drawable would take on a single size.
        CouponBackground background1 = new CouponBackground();
        CouponBackground background2 = new CouponBackground();
        couponText1 = new TextView(getContext());
        couponText1.setGravity(Gravity.CENTER);
        couponText1.setTextColor(0xFFFFFFFF);
        // TextView.setTextSize(float) is in sp, so a multiple of 1.5 gives 18sp.
        couponText1.setTextSize(12 * multiple);
        couponText1.setPadding(DensityUtils.scaledSize(12), 0, DensityUtils.scaledSize(12), 0);
        setBgDrawable(couponText1, background1);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(couponText1, params1);

        couponText2 = new TextView(getContext());
        couponText2.setGravity(Gravity.CENTER);
        couponText2.setTextColor(0xFFFFFFFF);
        couponText2.setTextSize(12 * multiple);
        couponText2.setPadding(DensityUtils.scaledSize(12), 0, DensityUtils.scaledSize(12), 0);
        setBgDrawable(couponText2, background2);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5dp gap separates the two coupons.
        params2.leftMargin = DensityUtils.dip2px(getContext(), 5);
        addView(couponText2, params2);

        couponText2.setVisibility(entity.promotionNum < 2 ? GONE : VISIBLE);
    }

    @Override
    public void initView(String widgetData) {
        // do nothing
    }

    @Override
    public void update(@NonNull ProductEntity product) {
        try {
            if (mFlexibleStyleEntity != null) {
                if (product.flexibleData != null) {
                    JSONObject json = new JSONObject(product.flexibleData.get(mFlexibleStyleEntity.key));
                    String text1 = json.optString("text1");
                    setText(couponText1, text1);
                    if (mFlexibleStyleEntity.promotionNum >= 2) {
                        String text2 = json.optString("text2");
                        setText(couponText2, text2);
                    } else {
                        // With fewer than 2 promotions, the second coupon is hidden again on every
                        // update, not only in initView.
                        couponText2.setVisibility(GONE);
                    }
                }
            } else {
                throw new IllegalStateException("Can't call updateBelt before initView");
            }
        } catch (Exception e) {
            // couponText1 is null only when initView never ran; there are then no views to hide.
            if (couponText1 != null) {
                setText(couponText1, null);
                setText(couponText2, null);
            }
        }

    }

    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Returns false for any product.
     */
    @Override
    public boolean isLegal(@NonNull ProductEntity product) {
        return false;
    }

    /**
     * setBackground exists from API 16 (Jelly Bean); older releases use setBackgroundDrawable.
     */
    private void setBgDrawable(TextView view, Drawable drawable) {
        if  (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

}
