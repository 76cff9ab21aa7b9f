/*
 * Builds the category floor's product list. It reads the first category, and that category's first
 * sub-category, to record default tab ids and titles and a layout style. It then applies the
 * style, creates and attaches a product adapter, and hands off to tab binding and first-category
 * loading. The defaults are read from category.floorEntity, while the task's own floorEntity goes
 * to the later static helpers.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.ChannelCodes;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;

final class CategoryLoadTask implements Runnable {
    /**
     * Field category.
     */
    final ChannelFloor_Category category;
    /**
     * Field floorEntity.
     */
    final FloorEntity floorEntity;

    /**
     * Constructor for CategoryLoadTask.
     *
     * @param category     ChannelFloor_Category
     * @param floorEntity FloorEntity
     */
    CategoryLoadTask(ChannelFloor_Category category, FloorEntity floorEntity) {
        this.category = category;
        this.floorEntity = floorEntity;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        if (category.floorEntity.categoryList != null && !category.floorEntity.categoryList.isEmpty()) {
            CategoryEntity firstCategory = category.floorEntity.categoryList.get(0);
            if (firstCategory != null) {
                category.firstTabId = firstCategory.identityId;
                category.firstTabTitle = firstCategory.title;
                if (firstCategory.subs != null && !firstCategory.subs.isEmpty()) {
                    category.secondTabId = firstCategory.subs.get(0).identityId;
                    category.secondTabTitle = firstCategory.subs.get(0).title;
                }
            }
            // The layout style changes only when the first category names one; otherwise the
            // floor's existing layoutStyle is kept. A StyleEntity is built only when styleParam is
            // also present.
            if (firstCategory != null && !TextUtils.isEmpty(firstCategory.style)) {
                category.layoutStyle = ChannelCodes.toChannelType(firstCategory.style);
                if (!TextUtils.isEmpty(firstCategory.styleParam)) {
                    category.styleEntity = new StyleEntity(firstCategory.style, firstCategory.styleParam);
                }
            }
        }
        // Runs even when the category list is null or empty, using whatever layoutStyle the floor
        // already had.
        category.applyLayoutStyle(category.layoutStyle);
        category.productAdapter = category.createProductAdapter();
        category.listView.setAdapter(category.productAdapter);
        category.showNavi = ChannelFloor_Category.resolveShowNavi(category, floorEntity);
        ChannelFloor_Category.bindCategoryTabs(category, floorEntity);
        ChannelFloor_Category.loadFirstCategory(category, floorEntity);
    }
}
