/*
 * Lays out three equal product cells in one horizontal row and fills them from a product list. The
 * constructor builds the cells once through initView, sizing each one from the screen width.
 * update then binds the first three list entries, one per cell, and all three share the same
 * PicEntity. On a configuration change the same size formula is run again and pushed into the
 * existing cells' layout params and widths, so the cells follow a new screen width without being
 * rebuilt.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;

import java.util.List;

public class BabelAdvertProduct3Col extends LinearLayout {

    public BabelAdvertProduct3Col(Context context) {
        this(context, null);
    }

    public BabelAdvertProduct3Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelAdvertProduct3Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // initView runs after the field initializers, so dpTen and dpFive already hold their pixel
        // values when setPaddingBottom is called inside it.
        initView();
    }

    private BabelAdvertProduct1Col col1;    //左侧商品
    private BabelAdvertProduct1Col col2;
    private BabelAdvertProduct1Col col3;    //右侧商品

    private Context context;

    private void initView() {
        // Clearing old children keeps a repeated call from stacking new cells next to the earlier
        // ones.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.TRANSPARENT);
        setPaddingBottom(dpFive);

        // Each cell gets a third of the screen width less 30dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 90) / 3 = 330 px of width, and adding 45dp (135 px) gives a
        // height of 465 px.
        int dpTwoColImgWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;
        int dpTwoColItemHeight = dpTwoColImgWidth + DensityUtils.dip2px(45);

        col1 = new BabelAdvertProduct1Col(context, dpTwoColImgWidth);
        LinearLayout.LayoutParams col1LayoutParams = new LinearLayout.LayoutParams(dpTwoColImgWidth, dpTwoColItemHeight);
        col1LayoutParams.rightMargin = DensityUtils.dip2px(5);
        col1.setLayoutParams(col1LayoutParams);
        addView(col1);

        col2 = new BabelAdvertProduct1Col(context, dpTwoColImgWidth);
        LinearLayout.LayoutParams col2LayoutParams = new LinearLayout.LayoutParams(dpTwoColImgWidth, dpTwoColItemHeight);
        col2LayoutParams.rightMargin = DensityUtils.dip2px(5);
        col2.setLayoutParams(col2LayoutParams);
        addView(col2);

        col3 = new BabelAdvertProduct1Col(context, dpTwoColImgWidth);
        LinearLayout.LayoutParams col3LayoutParams = new LinearLayout.LayoutParams(dpTwoColImgWidth, dpTwoColItemHeight);
        col3LayoutParams.rightMargin = DensityUtils.dip2px(5);
        col3.setLayoutParams(col3LayoutParams);
        addView(col3);
    }

    private int dpTen = DensityUtils.dip2px(10);
    private int dpFive = DensityUtils.dip2px(5);


    /**
     * Left, top and right padding stay fixed at 10dp and only the bottom comes from the caller;
     * initView passes 5dp.
     */
    public void setPaddingBottom(int bottom) {
        setPadding(dpTen, dpTen, dpTen, bottom);
    }

    /**
     * The list needs at least three entries, because indexes 0 to 2 are read without a size check
     * and a shorter list throws IndexOutOfBoundsException; entries after the third are ignored.
     */
    public void update(List<ProductData> list, PicEntity picEntity) {

        col1.bindProduct(list.get(0), picEntity);
        col2.bindProduct(list.get(1), picEntity);
        col3.bindProduct(list.get(2), picEntity);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The resize runs only when ViewUtils.isViewValid accepts all three cells; otherwise the
        // cells keep their old size.
        if (ViewUtils.isViewValid(col1) && ViewUtils.isViewValid(col2)
                && ViewUtils.isViewValid(col3)) {
            int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;
            int height = width + DensityUtils.dip2px(45);

            col1.getLayoutParams().width = width;
            col1.getLayoutParams().height = height;
            col1.setWidth(width);

            col2.getLayoutParams().width = width;
            col2.getLayoutParams().height = height;
            col2.setWidth(width);

            col3.getLayoutParams().width = width;
            col3.getLayoutParams().height = height;
            col3.setWidth(width);
        }
    }
}
