/*
 * Supplies the flip layout with the product detail's second page. It returns the view it was built
 * with and also keeps the activity and the detail entity.
 */
package com.weltetia.app.mall.product.panel;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.widget.JDFlipPageLayout;

/**
 * The product detail's second page, which the flip layout shows below the first.
 */
public class FlipPageAdapter implements JDFlipPageLayout.Adapter {
    final MyActivity activity;
    final View view;
    final ProductDetailEntity entity;

    public FlipPageAdapter(MyActivity activity, View view, ProductDetailEntity entity) {
        this.activity = activity;
        this.view = view;
        this.entity = entity;
    }

    @Override
    public View getView() {
        // Returns the same view on every call; no view is inflated here.
        return view;
    }
}
