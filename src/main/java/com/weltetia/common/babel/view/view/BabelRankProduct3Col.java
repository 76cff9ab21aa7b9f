/*
 * Builds a padded horizontal row of three equal-width BabelRankProduct1Col columns and fills them
 * from a product list. The constructor creates the columns once. update binds the first three
 * products with positions 1 to 3. onConfigurationChanged recomputes the shared column width after
 * a rotation and resizes the existing columns.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;

import java.util.List;

public class BabelRankProduct3Col extends LinearLayout {

    /**
     * Padding in px, applied to all four sides of the row.
     */
    private int dpEleven = DensityUtils.dip2px(11);
    /**
     * Column width: the screen width minus dip2px(50), split three ways. For a 1080 px screen
     * where dip2px(50) is 150, each column is (1080 - 150) / 3 = 310 px.
     */
    private int width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(50)) / 3;

    /**
     * Kept so initView can build the columns with the same context passed to the constructor.
     */
    private Context context;

    private BabelRankProduct1Col col1;
    private BabelRankProduct1Col col2;
    private BabelRankProduct1Col col3;

    // 构造方法
    public BabelRankProduct3Col(Context context) {
        this(context, null);
    }

    public BabelRankProduct3Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelRankProduct3Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Clearing existing children means a repeated call replaces the three columns instead of
        // adding three more.
        if (getChildCount() > 0)
            removeAllViews();

        setOrientation(HORIZONTAL);
        setPadding(dpEleven, dpEleven, dpEleven, dpEleven);

        //第一个商品列
        col1 = new BabelRankProduct1Col(context);
        // Each column is taller than it is wide by dip2px(43). With the 310 px width above and
        // dip2px(43) = 129, a column is 310 x 439 px. Each column gets its own LayoutParams
        // object, so one column's params can change without affecting the others.
        LayoutParams lp = new LayoutParams(width, width + DensityUtils.dip2px(43));
        col1.setLayoutParams(lp);
        addView(col1);

        //第二个商品列
        col2 = new BabelRankProduct1Col(context);
        lp = new LayoutParams(width, width + DensityUtils.dip2px(43));
        col2.setLayoutParams(lp);
        addView(col2);

        //第三个商品列
        col3 = new BabelRankProduct1Col(context);
        lp = new LayoutParams(width, width + DensityUtils.dip2px(43));
        col3.setLayoutParams(lp);
        addView(col3);
    }

    public void update(List<ProductData> productData, PicEntity picBean) {
        setBackgroundColor(Color.WHITE);
        int imgWidth = width - DensityUtils.dip2px(4) * 2;

        // The list must hold at least three entries, or get throws IndexOutOfBoundsException. The
        // third argument gives the column's position, 1 to 3.
        col1.bindData(productData.get(0), picBean, 1);
        col2.bindData(productData.get(1), picBean, 2);
        col3.bindData(productData.get(2), picBean, 3);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        //横竖屏切换时，更新控件间距、图片大小

        super.onConfigurationChanged(newConfig);
        // Only the width is recomputed. Each column keeps the height it was given in initView.
        width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(50)) / 3;
        if (col1 != null) {
            col1.getLayoutParams().width = width;
            col1.updateImageWidth();
        }
        if (col2 != null) {
            col2.getLayoutParams().width = width;
            col2.updateImageWidth();
        }
        if (col3 != null) {
            col3.getLayoutParams().width = width;
            col3.updateImageWidth();
        }
        // Changing the width field of an existing LayoutParams does not trigger a new layout on
        // its own, so it is requested here after all three columns are updated.
        requestLayout();
    }
}
