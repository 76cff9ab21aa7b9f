/*
 * Handles a tap on a category tab by looking up the tapped view's Integer tag as a tab id to find
 * its position. It sends a click record, clears the view's enabled flag, then selects that tab.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LiangfanCategoryClickListener implements View.OnClickListener {

    final MiaoShaLiangfanCategoriesHorizontalView categoriesView;
    final LiangfanTabEntity tabEntry;
    final int index;

    LiangfanCategoryClickListener(MiaoShaLiangfanCategoriesHorizontalView categoriesView, LiangfanTabEntity tabEntry, int index) {
        this.categoriesView = categoriesView;
        this.tabEntry = tabEntry;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a null tag fails on unboxing.
        final int position = categoriesView.indexOfTabId((Integer) v.getTag());
        // The label joins the category name, position and construction index, for example
        // "Bags_1_3".
        JDMtaUtils.onClickWithPageId(categoriesView.context, "DiscountGroup_Tab", "MiaoShaLiangfanFragment", tabEntry.getCategoryName() + "_" + position + "_" + index, "DiscountGroup_Main");
        categoriesView.enabled = false;
        categoriesView.selectTab(position, true);
    }
}
