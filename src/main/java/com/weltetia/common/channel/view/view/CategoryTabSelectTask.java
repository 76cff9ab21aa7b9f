/*
 * Switches the category floor to another first-level tab. It asks the presenter to load that
 * category into the list, records the tab as the current parent and clears the child selection. It
 * then reads a "from" value out of the category's JSON params and sends a tracking event. Nothing
 * happens when the floor has no presenter.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.presenter.CategoryPresenter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class CategoryTabSelectTask implements Runnable {
    /**
     * Field category.
     */
    final ChannelFloor_Category category;
    /**
     * Field categoryEntity.
     */
    final CategoryEntity categoryEntity;

    /**
     * Constructor for CategoryTabSelectTask.
     *
     * @param category        ChannelFloor_Category
     * @param categoryEntity CategoryEntity
     */
    CategoryTabSelectTask(ChannelFloor_Category category, CategoryEntity categoryEntity) {
        this.category = category;
        this.categoryEntity = categoryEntity;
    }

    /**
     * run method.
     */
    @Override
    public final void run() {
        if (category.getPresenter() != null) {
            ((CategoryPresenter) category.getPresenter()).loadCategory(
                    category.activity,
                    category.listView,
                    null,
                    categoryEntity,
                    category.floorId);
            // The parent is set to the chosen tab and the child fields are reset to empty and 0,
            // so no sub-category stays selected from the previous tab.
            category.parentTitle = categoryEntity.title;
            category.parentIdentityId = categoryEntity.identityId;
            category.childTitle = "";
            category.childIdentityId = 0;
            try {
                // Null params become "". org.json rejects an empty string, so the exception is
                // caught and "from" is set to "".
                String categoryParams = categoryEntity.params == null ? "" : categoryEntity.params;
                JSONObject jsonObject = new JSONObject(categoryParams);
                // A JSON object without a "from" key yields an empty string from optString.
                category.from = jsonObject.optString("from");
            } catch (Exception e) {
                // Params that do not parse as a JSON object end up here, with from cleared.
                category.from = "";
                e.printStackTrace();
            }
            // Tracking errors are caught separately, so they cannot interrupt the load and state
            // changes above.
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
        }
    }
}
