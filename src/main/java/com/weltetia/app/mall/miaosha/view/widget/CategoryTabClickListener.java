/*
 * Handles a click on one category tab by logging a click event labelled with the tab's category
 * name, then asking the tabs view to select the tab whose index matches the clicked view's id.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 粮饭tab点击监听
 */
final class CategoryTabClickListener implements View.OnClickListener {
    final MiaoShaLiangfanCategoriesHorizontalView tabsView;
    /** 被点击tab的实体 */
    final LiangfanTabEntity tabEntity;

    CategoryTabClickListener(MiaoShaLiangfanCategoriesHorizontalView view, LiangfanTabEntity entity) {
        tabsView = view;
        tabEntity = entity;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(tabsView.context, "DiscountGroup_Tab", "MiaoShaLiangfanFragment", tabEntity.getCategoryName(), "DiscountGroup_Main");
        // Cleared before selectTab runs, so the tabs view's enabled flag is already false while
        // the selection happens.
        tabsView.enabled = false;
        tabsView.selectTab(tabsView.indexOfTabId(view.getId()), true);
    }
}
