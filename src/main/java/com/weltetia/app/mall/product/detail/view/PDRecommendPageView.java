/*
 * Shows a page of up to six recommendation tiles found by fixed ids. setData stores the list,
 * image options and product. bindData2View then fills the tiles in order, gives the first three a
 * ranked icon when asked, and hides tiles past the end of the list. setData must run before
 * bindData2View, which reads the list's size.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.ProductDetailEntity;

import java.util.List;

public class PDRecommendPageView extends PDBaseLinearView {

    private List<ProductDetailEntity.Recommend> mRecommendList;
    private JDDisplayImageOptions mDisplayImageOptions;
    private ProductDetailEntity mProduct;

    private PDRecommendItemView[] mItemViews;
    /**
     * One id per tile slot; this array must stay as long as mItemViews, which initView walks.
     */
    private int[] mResIds = new int[] {R.id.pd_recommend1, R.id.pd_recommend2, R.id.pd_recommend3,
            R.id.pd_recommend4, R.id.pd_recommend5, R.id.pd_recommend6};

    public PDRecommendPageView(Context context) {
        super(context);

        mItemViews = new PDRecommendItemView[6];  // may show 6
    }

    public PDRecommendPageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mItemViews = new PDRecommendItemView[6];  // may show 6
    }

    /**
     * Sets the data shown by this page.
     *
     * @param data the list of Recommend entities
     * @param options the display options which will display image
     * @param product the product entity for product detail
     */
    public void setData(List<ProductDetailEntity.Recommend> data, JDDisplayImageOptions options, ProductDetailEntity product) {
        mRecommendList = data;
        mDisplayImageOptions = options;
        mProduct = product;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mItemViews.length; i++) {
            mItemViews[i] = (PDRecommendItemView)findViewById(mResIds[i]);
        }
    }

    public void bindData2View(boolean bShowIcon, int recommendType, int transMode) {
        int size = mRecommendList.size();

        PDRecommendItemView itemView;
        ProductDetailEntity.Recommend recommend;
        for (int i = 0; i < mItemViews.length; i++) {
            itemView = mItemViews[i];
            if (i < size) {
                recommend = mRecommendList.get(i);
                // A null entry skips binding, but the tile is still shown and keeps whatever it
                // showed before.
                if (recommend != null) {
                    recommend.setRecommendType(recommendType);
                    itemView.bindData(recommend, mDisplayImageOptions, mProduct);
                }
                // Only slots 0 to 2 get an icon, at a level equal to the slot, and only when
                // transMode is 0.
                if (bShowIcon && i < 3 && transMode == 0) {
                    itemView.setIconLevel(i);
                    itemView.setIconVisibility(View.VISIBLE);
                } else {
                    itemView.setIconVisibility(View.GONE);
                }

                itemView.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the tile's space, so a list of four leaves slots 4 and 5 blank
                // without shifting the other tiles.
                itemView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
