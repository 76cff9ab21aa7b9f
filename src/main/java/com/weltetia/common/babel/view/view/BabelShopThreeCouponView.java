/*
 * Lays out three BabelShopOneCouponView cards side by side in the constructor, sized from the
 * screen width and the hwRate height-to-width ratio. update binds the first three shops of a floor
 * and then applies the floor background. onConfigurationChanged recomputes the sizes and reassigns
 * the params. The card width set here is what each card later reads in bindShop to size its square
 * background and coupon button.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class BabelShopThreeCouponView extends LinearLayout implements FloorView<FloorEntity> {
    private BabelShopOneCouponView babelShopOneCouponView1;
    private BabelShopOneCouponView babelShopOneCouponView2;
    private BabelShopOneCouponView babelShopOneCouponView3;
    private int width ;
    private int height ;
    /**
     * Card height divided by card width.
     */
    private float hwRate = 1.3636364F;

    public BabelShopThreeCouponView(Context context) {
        this(context, null);
    }

    public BabelShopThreeCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelShopThreeCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutUtils.applyFloorStyle(this);
        setOrientation(HORIZONTAL);
        // Three horizontal gaps are subtracted before splitting the screen. With a 1080 px screen
        // and a 30 px gap, width = (1080 - 90) / 3 = 330 and height = (int) (1.3636364 * 330) =
        // 450.
        width = (DensityUtils.getScreenWidth() - LayoutUtils.getHorizontalGap(getContext()) * 3) / 3;
        height = (int) (hwRate * width);
        // One LayoutParams instance is shared by all three cards. Each card, including the last,
        // gets the same right margin.
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.rightMargin = LayoutUtils.getItemMargin(getContext());

        babelShopOneCouponView1 = new BabelShopOneCouponView(getContext());
        babelShopOneCouponView2 = new BabelShopOneCouponView(getContext());
        babelShopOneCouponView3 = new BabelShopOneCouponView(getContext());
        // Adding with explicit params means the cards have params before bindShop, which reads
        // getLayoutParams().width.
        addView(babelShopOneCouponView1, layoutParams);
        addView(babelShopOneCouponView2, layoutParams);
        addView(babelShopOneCouponView3, layoutParams);
    }

    @Override
    public void initView(String proCode) {

    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        // Only the first three shops are bound. With fewer than three, no card is rebound and each
        // keeps whatever it showed before. shopList must be non-null.
        if(entity.shopList.size() >= 3) {
            //三个店铺
            babelShopOneCouponView1.bindShop(entity.shopList.get(0), entity.buttonColor, entity.textColor);
            babelShopOneCouponView2.bindShop(entity.shopList.get(1), entity.buttonColor, entity.textColor);
            babelShopOneCouponView3.bindShop(entity.shopList.get(2), entity.buttonColor, entity.textColor);
        }
        // The background is applied even when no shops were bound. Color.WHITE is passed along
        // with the configured colour string.
        BabelBackgroundUtils.applyBackground(entity.sameColor, this, BabelColorUtils.parseColor(entity.backgroundColor, Color.WHITE));

    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        //横竖屏切换时，更新控件间距、图片大小
        super.onConfigurationChanged(newConfig);
        // Same calculation as the constructor, repeated because the screen width changes on
        // rotation.
        width = (DensityUtils.getScreenWidth() - LayoutUtils.getHorizontalGap(getContext()) * 3) / 3;
        height = (int) (hwRate * width);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.rightMargin = LayoutUtils.getItemMargin(getContext());
        if (babelShopOneCouponView1 != null) {
            // setLayoutParams requests a new layout, so the new width and height take effect
            // without an explicit requestLayout.
            babelShopOneCouponView1.setLayoutParams(layoutParams);
        }
        if (babelShopOneCouponView2 != null) {
            babelShopOneCouponView2.setLayoutParams(layoutParams);
        }
        if (babelShopOneCouponView3 != null) {
            babelShopOneCouponView3.setLayoutParams(layoutParams);
        }
    }
}
