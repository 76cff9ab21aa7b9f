/*
 * Loads a first-level category through the floor's CategoryPresenter and records it as the
 * selected tab. It also copies the "from" value of the category's JSON params into fromSource and
 * logs the tab to analytics. Nothing happens when the floor has no presenter.
 */
package com.weltetia.common.channel.view.view;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.presenter.CategoryPresenter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

class CategoryPresenterRunnable implements Runnable {
    final CategoryEntity entity;
    final ChannelFloor_Category category;

    CategoryPresenterRunnable(ChannelFloor_Category category, CategoryEntity entity) {
        this.category = category;
        this.entity = entity;
    }

    public void run() {
        if (this.category.getPresenter() != null) {
            ((CategoryPresenter) this.category.getPresenter()).loadCategory(this.category.mContext, this.category.productListView, null, this.entity, this.category.channelId);
            // The chosen category becomes the first tab. The second-level tab is reset to "" and 0
            // because no sub-category has been chosen yet.
            this.category.firstTabTitle = this.entity.title;
            this.category.firstTabId = this.entity.identityId;
            this.category.secondTabTitle = "";
            this.category.secondTabId = 0;
            try {
                // Null params parse as "", which throws and is caught, so fromSource is cleared to
                // "". If the key "from" is absent, optString gives "".
                JSONObject jsonObject = new JSONObject(this.entity.params == null ? "" : this.entity.params);
                this.category.fromSource = jsonObject.optString("from");
            } catch (Exception e) {
                this.category.fromSource = "";
                e.printStackTrace();
            }
            try {
                // The label has the form identityId_title. Tracking failures are caught and
                // printed, so they never escape run.
                JDMtaUtils.sendCommonData(this.category.mContext, "GeneralChannel_ProductListFirstTab", new StringBuilder(String.valueOf(this.entity.identityId)).append("_").append(this.entity.title).toString(), "", this.category.mContext.getClass().getName(), this.entity.srv, "", "", "GeneralChannel_MixPage", "");
                Log.s("分类埋点GeneralChannel_ProductListFirstTab : " + this.entity.identityId + "_" + this.entity.title);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
