/*
 * Lays out three compact group-buying product cards side by side in one row. initView sizes the
 * row and adds three ProductGroupBuyingBigView children, each switched to its compact layout.
 * update then binds products 0, 1 and 2 of the WaresEntity in that order and paints the row with
 * the first product's background color. onConfigurationChanged recomputes the card width, which
 * depends on the current screen width, and reapplies it.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class ProductGroupBuyingThreeView extends LinearLayout implements FloorView<WaresEntity> {

    /**
     * layoutParams1 is for the first card; layoutParams2 is shared by the second and third and
     * adds the 10dp gap on their left.
     */
    private LinearLayout.LayoutParams layoutParams1;
    private LinearLayout.LayoutParams layoutParams2;

    private ProductGroupBuyingBigView productGroupBuyingBigView1;
    private ProductGroupBuyingBigView productGroupBuyingBigView2;
    private ProductGroupBuyingBigView productGroupBuyingBigView3;

    public ProductGroupBuyingThreeView(Context context) {
        this(context, null);
    }

    public ProductGroupBuyingThreeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductGroupBuyingThreeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(String style) {
        initLayoutParam();

        productGroupBuyingBigView1 = new ProductGroupBuyingBigView(getContext());
        addView(productGroupBuyingBigView1, layoutParams1);

        productGroupBuyingBigView2 = new ProductGroupBuyingBigView(getContext());
        addView(productGroupBuyingBigView2, layoutParams2);

        productGroupBuyingBigView3 = new ProductGroupBuyingBigView(getContext());
        addView(productGroupBuyingBigView3, layoutParams2);

        // Each child gets STYLE_THREE and then its compact layout, the same compact call that
        // onConfigurationChanged repeats.
        productGroupBuyingBigView1.initView("STYLE_THREE");
        productGroupBuyingBigView2.initView("STYLE_THREE");
        productGroupBuyingBigView3.initView("STYLE_THREE");

        productGroupBuyingBigView1.applyCompactLayout();
        productGroupBuyingBigView2.applyCompactLayout();
        productGroupBuyingBigView3.applyCompactLayout();
    }

    @Override
    public void update(@NonNull WaresEntity entity) {
        // Requires productInfoList to hold at least three entries. A missing or unparsable color
        // on the first entry falls back to fully transparent.
        setBackgroundColor(BabelColorUtils.parseColor(entity.productInfoList.get(0).p_backgroundColor, 0x00000000));

        productGroupBuyingBigView1.update(entity.productInfoList.get(0));
        productGroupBuyingBigView2.update(entity.productInfoList.get(1));
        productGroupBuyingBigView3.update(entity.productInfoList.get(2));
    }

    @Override
    public boolean isLegal(@NonNull WaresEntity entity) {
        return false;
    }

    public void initLayoutParam() {
        setPadding(DensityUtils.dip2pxScaled(20), DensityUtils.dip2pxScaled(10), DensityUtils.dip2pxScaled(20), 0);
        // Screen width minus 60dp (20dp padding on each side plus two 10dp gaps), split three
        // ways. For example, if 60dp scales to 180px on a 1080px screen, each card is (1080 - 180)
        // / 3 = 300px wide.
        int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2pxScaled(60)) / 3;

        layoutParams1 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams2 = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = DensityUtils.dip2pxScaled(10);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        initLayoutParam();

        // Children stay null until initView has run, so a configuration change before that only
        // recomputes the params.
        if (productGroupBuyingBigView1 != null) {
            productGroupBuyingBigView1.setLayoutParams(layoutParams1);
            productGroupBuyingBigView1.applyCompactLayout();
        }

        if (productGroupBuyingBigView2 != null) {
            productGroupBuyingBigView2.setLayoutParams(layoutParams2);
            productGroupBuyingBigView2.applyCompactLayout();
        }

        if (productGroupBuyingBigView3 != null) {
            productGroupBuyingBigView3.setLayoutParams(layoutParams2);
            productGroupBuyingBigView3.applyCompactLayout();
        }
    }
}
