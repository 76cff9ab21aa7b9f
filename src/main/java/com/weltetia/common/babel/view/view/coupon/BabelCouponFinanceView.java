/*
 * Lays out one row of finance coupon tiles across the screen width. update first clears the old
 * tiles and sets the floor background. It then derives the side padding and usable width from the
 * innerBorder flag, turns styleId into a column count and tile width, and derives one tile height
 * from the guide picture's aspect ratio. It adds at most columnCount tiles, each either a plain
 * jump image when a backup picture URL is set or a BabelCouponFinanceImage. The width and padding
 * fields are recomputed on each update and shared by the helpers, so the steps must run in that
 * order.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selroza.risk.biometric.core.BiometricManager;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.floor.BabelImageView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;

/**
 * 领取金融券底层实现
 */
public class BabelCouponFinanceView extends LinearLayout implements FloorView<FloorEntity> {

    /**
     * Width of one tile in pixels, kept from the last styleId that matched.
     */
    private int itemWidth;
    private int columnCount;
    private int layoutPaddingLeft = DensityUtils.dip2px(10.0F);
    private int itemPadding = DensityUtils.dip2px(1.0F);//每个坑位的左右padding
    /**
     * Usable row width, recomputed at the start of every update.
     */
    private int totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2;
    private boolean isHaveInnerPadding;


    public BabelCouponFinanceView(Context context) {
        super(context);
        // Only the one-argument constructor starts the biometric and sensor manager, and it passes
        // the business code shown here.
        startBiometricAndSensor("CLQZX_tongtianta");
    }

    public BabelCouponFinanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelCouponFinanceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(String pageId) {

    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {

        // Old tiles are removed before the null check, so a null coupon list leaves an empty floor
        // that keeps its previous background and padding.
        removeAllViews();
        if (floorEntity.couponList == null) {
            return;
        }
        setBackground(floorEntity);

        isHaveInnerPadding = 1 == floorEntity.p_couponGuideEntity.innerBorder;
        if(isHaveInnerPadding){
            // With inner padding, each side loses one item padding that each tile adds back, and
            // the bottom gets two item paddings. At density 3, 10 dp is 30 px and 1 dp is 3 px, so
            // the sides are 27 px and totalWidth on a 1080 px screen is 1080 - 60 + 6 = 1026.
            setPadding(layoutPaddingLeft - itemPadding, 0, layoutPaddingLeft - itemPadding, 2 * itemPadding);
            totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2 + itemPadding * 2;
        }else{
            setPadding(layoutPaddingLeft, 0, layoutPaddingLeft, 0);
            totalWidth = DensityUtils.getScreenWidth() - layoutPaddingLeft * 2;
        }

        // This must come after totalWidth is set, because the tile width is derived from it.
        initItemWidth(floorEntity.styleId);

        int height = getItemHeight(floorEntity.p_couponGuideEntity.picWidth, floorEntity.p_couponGuideEntity.picHeight);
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
            JDImageUtils.loadImage(floorEntity.p_couponGuideEntity.bgPic, new FinanceBackgroundLoadListener(this));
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
        // styleId "1", "2" or "3" gives one, two or three columns; with totalWidth 1026 the tile
        // widths are 1026, 513 or 342 px. Any other value keeps the previous count and width,
        // which start at 0, so no tile is added.
        if ("1".equals(styleId)) {
            columnCount = 1;
            itemWidth = totalWidth;
        } else if ("2".equals(styleId)) {
            columnCount = 2;
            itemWidth = totalWidth >> 1;
        } else if ("3".equals(styleId)) {
            columnCount = 3;
            itemWidth = totalWidth / 3;
        }
    }

    /**
     * 获取当前单个坑位的高度.
     */
    private int getItemHeight(float picWidth, float picHeight) {
        if (picWidth != 0) {
            // Scales the guide picture's height to the tile width: itemWidth 342 with a 340 by 200
            // picture gives 201. A zero picture width gives 0.
            return (int) (itemWidth * picHeight / picWidth);
        } else {
            return 0;
        }
    }

    /**
     * 获取单个优惠券视图. 若降级图片不为空, 则使用降级图片进行展示, 否则使用BabelCouponFinanceImage.
     */
    private View getCouponView(CouponEntity coupon, FloorEntity floorEntity, int index, int height) {

        View view;
        // A backup picture replaces the coupon tile with a plain image that jumps to coupon.jump.
        if (!TextUtils.isEmpty(coupon.backupPicUrl)) {
            view = new BabelImageView(getContext());
            setCouponLayoutParam(view, index, height);
            ((BabelImageView) view).setJumpImage(coupon.backupPicUrl, coupon.jump, "Babel_FinanceCouponFallback",
                    floorEntity.getMtaActivityId(), floorEntity.getBabelId(), floorEntity.getPageId());
        } else {
            view = new BabelCouponFinanceImage(getContext(), "Babel_FinanceCoupon");
            setCouponLayoutParam(view, index, height);
            ((BabelCouponFinanceImage) view).bind(coupon, floorEntity, columnCount);
        }
        return view;
    }

    private void setCouponLayoutParam(View view, int i, int height) {
        view.setLayoutParams(new LayoutParams(i == 3 ? itemWidth + 2 : itemWidth, height));
        // Each tile's side padding adds back the item padding taken off the row padding.
        if(isHaveInnerPadding) {
            view.setPadding(itemPadding, 0, itemPadding, 0);
        }
    }

    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    private void startBiometricAndSensor(String bizCode){
        // Uses the application context rather than this view's context, along with the pin of the
        // logged-in user.
        BiometricManager.getInstance().startBiometricAndSensor(JdSdk.getInstance().getApplicationContext(), bizCode, LoginUserBase.getUserPin());
    }
}
