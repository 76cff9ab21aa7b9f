/*
 * Rebuilds the category floor once its data is present. It first reads the first category in the
 * floor's list to set the parent and child tab ids and titles, the item type and the style. It
 * then updates the layout, creates and attaches a fresh product adapter, decides whether the
 * navigation shows and loads the first category.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.channel.common.event.ChannelCodes;

class CategoryUpdateRunnable implements Runnable {
    final FloorEntity entity;
    final ChannelFloor_Category category;

    CategoryUpdateRunnable(ChannelFloor_Category category, FloorEntity entity) {
        this.category = category;
        this.entity = entity;
    }

    public void run() {
        // The tab and style fields come from category.floorEntity, while the navigation steps
        // below use the FloorEntity passed in. With a null or empty list those fields keep their
        // old values, but the rest of run still executes.
        if (!(this.category.floorEntity.categoryList == null || this.category.floorEntity.categoryList.isEmpty())) {
            CategoryEntity firstEntity = this.category.floorEntity.categoryList.get(0);
            if (firstEntity != null) {
                this.category.parentIdentityId = firstEntity.identityId;
                this.category.parentTitle = firstEntity.title;
                if (!(firstEntity.subs == null || firstEntity.subs.isEmpty())) {
                    // The second tab is taken from the first sub when the first category has subs;
                    // otherwise it is cleared.
                    this.category.childIdentityId = firstEntity.subs.get(0).identityId;
                    this.category.childTitle = firstEntity.subs.get(0).title;
                } else {
                    this.category.childIdentityId = 0;
                    this.category.childTitle = "";
                }
            }
            // itemType changes only when the first category has a style. The style object is
            // replaced only if styleParam is also present.
            if (!(firstEntity == null || TextUtils.isEmpty(firstEntity.style))) {
                this.category.itemType = ChannelCodes.toMessageType(firstEntity.style);
                if (!TextUtils.isEmpty(firstEntity.styleParam)) {
                    this.category.styleEntity = new StyleEntity(firstEntity.style, firstEntity.styleParam);
                }
            }
        }
        // The layout is updated for itemType before the new adapter is created and set, so the
        // adapter is built once the type is settled. naviVisible is assigned before
        // updateNaviLayout and loadFirstCategory are called.
        this.category.updateLayoutForType(this.category.itemType);
        this.category.productAdapter = this.category.createProductAdapter();
        this.category.listView.setAdapter(this.category.productAdapter);
        this.category.naviVisible = this.category.hasMultipleCategories(this.entity);
        this.category.updateNaviLayout(this.entity);
        this.category.loadFirstCategory(this.entity);
    }
}
