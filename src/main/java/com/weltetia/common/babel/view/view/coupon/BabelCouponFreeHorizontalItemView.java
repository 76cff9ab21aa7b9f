/*
 * Builds one cell of a horizontally scrolling free-coupon row. bindCoupon clears the cell, works
 * out a height from the floor's coupon-guide settings and adds a single child view. The child is a
 * fallback image when the coupon has a degrade picture, a BabelCouponAutoView when cpContent is
 * "1", and otherwise a BabelCouponImage with a bottom-centred margin. Every child gets the fixed
 * item width and the computed height, and the first position gets a wider left padding.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.model.entity.floor.CouponFreeFloorEntity;
import com.weltetia.common.babel.view.view.floor.BabelImageView;

public class BabelCouponFreeHorizontalItemView extends RelativeLayout {

    /**
     * Fixed cell width. getItemHeight scales picture aspect ratios against it.
     */
    private int itemWidth = DensityUtils.scaleSize(280.0f);
    /**
     * Height used when cpContent is "1" and picBgColor is not "2".
     */
    private int itemHeight = DensityUtils.scaleSize(154.0f);
    private int itemPadding = DensityUtils.dip2px(1.0f);

    public BabelCouponFreeHorizontalItemView(Context context) {
        super(context);
    }

    /**
     * Removing the old children first keeps a recycled cell at exactly one coupon view per bind.
     * floorEntity.p_couponGuideEntity must be non-null, because it is read here without a check.
     */
    public void bindCoupon(CouponEntity couponEntity, CouponFreeFloorEntity floorEntity, int position) {
        removeAllViews();
        addView(getCouponView(couponEntity, floorEntity, position,
                getItemHeight(floorEntity.p_couponGuideEntity.cpContent,
                        floorEntity.p_couponGuideEntity.picBgColor,
                        floorEntity.p_couponGuideEntity.picWidth,
                        floorEntity.p_couponGuideEntity.picHeight)));
    }

    private View getCouponView(CouponEntity couponEntity, CouponFreeFloorEntity floorEntity, int position, int height) {
        View view;
        if (!TextUtils.isEmpty(couponEntity.degradePic)) {
            // 优惠券降级图片
            BabelImageView imageView = new BabelImageView(getContext());
            setCouponLayoutParam(imageView, position, height);
            // The fallback picture carries the coupon's jump target together with the floor's
            // activity, babel and page ids.
            imageView.setJumpImage(couponEntity.degradePic, couponEntity.jump, "Babel_FreeCouponFallback", floorEntity.getMtaActivityId(),
                    floorEntity.getBabelId(), floorEntity.getPageId());
            view = imageView;
        } else {
            // With cpContent "1" the auto view is used. The 25 passed to its bind is the same
            // column-count argument the image branch passes.
            if ("1".equals(floorEntity.p_couponGuideEntity.cpContent)) {
                view = new BabelCouponAutoView(getContext(), "Babel_FreeSlideCoupon",
                        "Babel_FreeSlideUse");
                setCouponLayoutParam(view, position, height);
                ((BabelCouponAutoView) view).bindCoupon(couponEntity, floorEntity, 25);
            } else {
                // setMarginInfo runs before bind because BabelCouponImage only shows its use
                // overlay when marginInfo is already non-null. The column count 25 is not 3, so
                // status badges go to the bottom right.
                view = new BabelCouponImage(getContext(), "Babel_FreeSlideCoupon",
                        "Babel_FreeSlideUse");
                ((BabelCouponImage) view).setMarginInfo(getMarginInfo(height));
                setCouponLayoutParam(view, position, height);
                ((BabelCouponImage) view).bind(couponEntity, floorEntity, 25);
            }
        }
        return view;
    }

    private void setCouponLayoutParam(View view, int position, int height) {
        LayoutParams sLayoutParams = new LayoutParams(itemWidth, height);
        view.setLayoutParams(sLayoutParams);
        // The first item gets a scaled 20-unit left inset, and every other item gets 1dp on each
        // side. There is no vertical padding.
        view.setPadding(position == 0 ? DensityUtils.scaleSize(20.0f) : itemPadding, 0, itemPadding, 0);
    }


    /**
     * Returns 0 for any cpContent other than "0" or "1", and for a zero picWidth in the adaptive
     * cases. Example with an item width of 560px: picWidth 750 and picHeight 412 give 560 * 412 /
     * 750 = 307.
     */
    private int getItemHeight(String cpContent, String picBgColor, float picWidth, float picHeight) {
        int height = 0;
        if ("0".equals(cpContent)) {
            //自适应
            if (picWidth != 0) {
                height = (int) (itemWidth * picHeight / picWidth);
            }
        } else if ("1".equals(cpContent)) {
            if ("2".equals(picBgColor)) {
                //自适应
                if (picWidth != 0) {
                    height = (int) (itemWidth * picHeight / picWidth);
                }
            } else {
                height = itemHeight;
            }
        }
        return height;
    }

    private MarginInfo getMarginInfo(int viewHeight) {
        MarginInfo marginInfo = new MarginInfo();
        marginInfo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The bottom margin is 7.5% of the view height, truncated. For example, 300px gives 22.
        marginInfo.bottomMargin = (int) (viewHeight * 7.5 / 100);
        return marginInfo;
    }

}
