/*
 * Lays out one horizontal row of free coupons. update clears the old tiles, sets the background
 * and derives the side padding and usable width from innerBorder. It maps the guide's layoutStyle
 * to a column count and tile width, and picks one tile height from cpContent and picBgColor.
 * Before building tiles, it stores the ratio of tile width to guide picture width in the floor's
 * p_multiple. It then adds at most columnCount tiles: a fallback jump image, a
 * BabelCouponAutoView, or a BabelCouponImage whose gravity and margins depend on the column count.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.model.entity.floor.CouponFreeFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.floor.BabelImageView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 优惠券楼层底层实现
 */
public class BabelCouponFreeEqualView extends LinearLayout implements FloorView<CouponFreeFloorEntity> {

    private int itemWidth;
    private int columnCount;
    /**
     * The fixed tile height used when cpContent is "1" and picBgColor is not "2".
     */
    private int layoutHeight = DensityUtils.scaleSize(154.0F);
    private int layoutPaddingLeft = DensityUtils.dip2px(10.0F);
    private int itemPadding = DensityUtils.dip2px(1.0F);//每个坑位的左右padding
    private int totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2;
    private boolean isHaveInnerPadding;



    public BabelCouponFreeEqualView(Context context) {
        super(context);
    }

    public BabelCouponFreeEqualView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelCouponFreeEqualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(String pageId) {
        // Puts the tiles side by side in one row.
        setOrientation(HORIZONTAL);
    }

    @Override
    public void update(@NonNull CouponFreeFloorEntity floorEntity) {
        // Old tiles are removed before the null check, so a null coupon list leaves an empty floor
        // that keeps its previous background and padding.
        removeAllViews();
        if (floorEntity.couponList == null) {
            return;
        }
        setBackground(floorEntity);

        isHaveInnerPadding = 1 == floorEntity.p_couponGuideEntity.innerBorder;
        if(isHaveInnerPadding){
            // Same padding rule as the finance view: at density 3 on a 1080 px screen, the sides
            // are 27 px and totalWidth is 1026.
            setPadding(layoutPaddingLeft - itemPadding, 0, layoutPaddingLeft - itemPadding, 2 * itemPadding);
            totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2 + itemPadding * 2;
        }else{
            setPadding(layoutPaddingLeft, 0, layoutPaddingLeft, 0);
            totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2;
        }

        //每个坑位的宽高, 横向放几张优惠券.
        initItemWidth(floorEntity.p_couponGuideEntity.layoutStyle);
        // This must come after initItemWidth, because the picture-based height scales with
        // itemWidth.
        int height = getItemHeight(floorEntity.p_couponGuideEntity.cpContent, floorEntity.p_couponGuideEntity.picBgColor, floorEntity.p_couponGuideEntity.picWidth, floorEntity.p_couponGuideEntity.picHeight);
        if (floorEntity.p_couponGuideEntity.picWidth > 0) { //算一个倍数.
            // Stored on the entity before the tiles are built and bound below, for example as the
            // ratio of 342 to 340. A zero or negative picture width skips this and leaves any
            // earlier value.
            floorEntity.p_multiple = itemWidth / floorEntity.p_couponGuideEntity.picWidth;
        }

        // Adds the smaller of columnCount and the coupon count; extra coupons are not shown.
        for (int i = 0; i < columnCount; i++) {
            if (i >= floorEntity.couponList.size()) {
                return;
            }
            View babelCouponImg = getCouponView(floorEntity.couponList.get(i), floorEntity, i, height);
            addView(babelCouponImg);
        }
    }

    /**
     * 设置整个楼层背景. 这里设置背景完全铺满.
     * @param floorEntity FloorEntity.
     */
    private void setBackground(FloorEntity floorEntity) {

        if (floorEntity.p_couponGuideEntity.isBgIsPic()) {
            // Scales to full screen width: a 1080 px screen with floor width 750 and height 300
            // gives 432. A zero width gives 0.
            int height = floorEntity.width != 0 ? DensityUtils.getScreenWidth() * floorEntity.height / floorEntity.width : 0;
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
            JDImageUtils.loadImage(floorEntity.p_couponGuideEntity.bgPic, new FreeEqualBackgroundLoadListener(this));
        }
        else {
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            setBackgroundDrawable(null);
            if (floorEntity.isBgColorSameWithPageBg(floorEntity.p_couponGuideEntity.backgroundColor)) {
                this.setBackgroundColor(Color.TRANSPARENT);
            } else {

                setBackgroundColor(BabelColorUtils.parseColor(floorEntity.p_couponGuideEntity.backgroundColor, Color.TRANSPARENT));
            }
        }
    }

    private void initItemWidth(String styleId) {
        // layoutStyle "0", "1" or "2" gives one, two or three columns, one lower than the styleId
        // codes in BabelCouponFinanceView. Other values keep the previous count and width, which
        // start at 0, so no tile is added.
        if ("0".equals(styleId)) {
            columnCount = 1;
            itemWidth = totalWidth;
        } else if ("1".equals(styleId)) {
            columnCount = 2;
            itemWidth = totalWidth >> 1;
        } else if ("2".equals(styleId)) {
            columnCount = 3;
            itemWidth = totalWidth / 3;
        }
    }


    /**
     * 获取优惠券的高度.
     * @param cpContent 优惠券内容
     * @param bgColor 优惠券背景颜色
     * @param picWidth 图片宽度
     * @param picHeight 图片高度
     */
    private int getItemHeight(String cpContent, String bgColor, float picWidth, float picHeight) {
        // cpContent "0", or "1" with picBgColor "2", scales the picture height to the tile width:
        // itemWidth 513 with a 500 by 300 picture gives 307. Other "1" cases use the fixed
        // layoutHeight, and any other cpContent, null included, gives 0.
        if ("0".equals(cpContent) || ("1".equals(cpContent) && "2".equals(bgColor))) {
            if (picWidth != 0) {
                return (int) (itemWidth * picHeight / picWidth);
            } else {
                return 0;
            }
        } else if ("1".equals(cpContent)) {
            return layoutHeight;
        }
        return 0;
    }

    /**
     * 获取单个优惠券视图. 若降级图片不为空, 则使用降级图片进行展示; cpContent为1时使用BabelCouponAutoView,
     * 否则使用BabelCouponImage.
     */
    private View getCouponView(CouponEntity coupon, CouponFreeFloorEntity floorEntity, int i, int height) {
        View view;
        // A degradePic wins over cpContent, and cpContent then picks the auto view for "1" and the
        // image view for anything else.
        if (!TextUtils.isEmpty(coupon.degradePic)) {
            view = new BabelImageView(getContext());
            setCouponLayoutParam(view, i, height);
            ((BabelImageView) view).setJumpImage(coupon.degradePic, coupon.jump, "Babel_FreeCouponFallback", floorEntity.getMtaActivityId(),
                    floorEntity.getBabelId(), floorEntity.getPageId());
        } else if ("1".equals(floorEntity.p_couponGuideEntity.cpContent)) {
            view = new BabelCouponAutoView(getContext(), "Babel_FreeCoupon", "Babel_FreeCouponUse");
            setCouponLayoutParam(view, i, height);
            ((BabelCouponAutoView) view).bindCoupon(coupon, floorEntity, columnCount);
        } else {
            view = new BabelCouponImage(getContext(), "Babel_FreeCoupon", "Babel_FreeCouponUse");
            ((BabelCouponImage) view).setMarginInfo(getMarginInfo(columnCount));
            setCouponLayoutParam(view, i, height);
            ((BabelCouponImage) view).bind(coupon, floorEntity, columnCount);
        }
        return view;
    }

    private void setCouponLayoutParam(View view, int i, int height) {
        view.setLayoutParams(new LayoutParams(i == 3 ? itemWidth + 2 : itemWidth, height));
        if(isHaveInnerPadding) {
            view.setPadding(itemPadding, 0, itemPadding, 0);
        }
    }

    /**
     * 获取优惠券的边距信息.
     */
    private MarginInfo getMarginInfo(int columnCount) {
        MarginInfo marginInfo = new MarginInfo();
        // Three columns place the content at the bottom centre, 10 dp up. One or two columns place
        // it vertically centred at the right, 20 dp in.
        if (columnCount == 3) {
            marginInfo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            marginInfo.bottomMargin = DensityUtils.dip2px(10.0F);
        } else {
            marginInfo.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            marginInfo.rightMargin = DensityUtils.dip2px(20.0F);
        }
        return marginInfo;
    }

    public boolean isLegal(@NonNull CouponFreeFloorEntity entity) {
        return false;
    }
}
