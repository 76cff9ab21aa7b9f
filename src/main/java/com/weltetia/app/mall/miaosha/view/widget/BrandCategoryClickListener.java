/*
 * Handles a tap on a brand category tab by turning the tapped view's Integer tag into a tab
 * position. It then sends a click record carrying that position and selects the tab, with
 * automatic selection switched off first.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.BrandTabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BrandCategoryClickListener implements View.OnClickListener {

    final MiaoShaBrandCategoriesHorizontalView categoriesView;
    final BrandTabEntity tabEntry;
    final int index;

    BrandCategoryClickListener(MiaoShaBrandCategoriesHorizontalView categoriesView, BrandTabEntity tabEntry, int index) {
        this.categoriesView = categoriesView;
        this.tabEntry = tabEntry;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer; a null tag fails on unboxing before anything else
        // runs.
        final int position = categoriesView.indexOfTab((Integer) v.getTag());
        // The label joins the category name, the resolved position and the construction index with
        // underscores, for example "Shoes_2_5".
        JDMtaUtils.onClickWithPageId(categoriesView.context, "BrandSpecial_TabClick", "BrandSpecial_Main", tabEntry.getCategoryName() + "_" + position + "_" + index, "DiscountGroup_Main");
        categoriesView.autoSelect = false;
        categoriesView.selectTab(position, true);
    }
}
