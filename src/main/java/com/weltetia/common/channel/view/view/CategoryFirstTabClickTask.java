/*
 * Handles a tap on a first-level category tab. It reveals the sub-category grid, clears the grid's
 * selection and records a tracking event for the tab. It then acts as if the tab's first
 * sub-category had been clicked.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryFirstTabClickTask implements Runnable {
    /**
     * Field category.
     */
    final ChannelFloor_Category category;
    /**
     * Field categoryEntity.
     */
    final CategoryEntity categoryEntity;

    /**
     * Constructor for CategoryFirstTabClickTask.
     *
     * @param category        ChannelFloor_Category
     * @param categoryEntity CategoryEntity
     */
    CategoryFirstTabClickTask(ChannelFloor_Category category, CategoryEntity categoryEntity) {
        this.category = category;
        this.categoryEntity = categoryEntity;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        category.showSubGrid();
        // Integer.MAX_VALUE is a value no list position can reach, and it is set before the first
        // sub-category is clicked below.
        category.subAdapter.selectedPosition = Integer.MAX_VALUE;
        // Tracking failures are caught and printed, so they do not stop the click that follows.
        try {
            JDMtaUtils.sendCommonData(
                    category.activity,
                    "GeneralChannel_ProductListFirstTab",
                    String.valueOf(categoryEntity.identityId) + "_" + String.valueOf(categoryEntity.title),
                    "",
                    category.activity.getClass().getName(),
                    categoryEntity.srv,
                    "",
                    "",
                    "GeneralChannel_MixPage",
                    "");
            Log.s(
                    "分类埋点GeneralChannel_ProductListFirstTab : "
                            + categoryEntity.identityId + "_" + categoryEntity.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs subs to be non-null and non-empty. An empty list throws IndexOutOfBoundsException
        // here, outside the try.
        category.onClick(null, categoryEntity.subs.get(0), categoryEntity, 0);
    }
}
