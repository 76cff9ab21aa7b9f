/*
 * Toggles the activity filter on the product list: it flips the entity's hasClicked flag, edits
 * the presenter's request params, reports the switch-on, restyles the first tab and reloads. The
 * same params object from getParams is edited and then passed to loadWithCurrentFunction.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ActivityFilterEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity entry on the first slot: switches the promotion filter on or off, restyles the tab
 * and searches again. Switching on is reported as type_promotionId_promotionType.
 */
final class ActivityFilterClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final ActivityFilterEntity entity;
    final int type;
    final String filterKey;

    ActivityFilterClick(ProductListFilterTabs tabs, ActivityFilterEntity entity, int type, String filterKey) {
        this.tabs = tabs;
        this.entity = entity;
        this.type = type;
        this.filterKey = filterKey;
    }

    @Override
    public final void onClick(View v) {
        // The toggle state lives on the entity itself, so it lasts as long as that entity does.
        boolean on = !entity.hasClicked;
        entity.hasClicked = on;
        JSONObject params = tabs.presenter.getParams();
        try {
            // If either id is empty, both keys are removed even when switching on; hasClicked and
            // the report below still follow.
            if (on && !TextUtils.isEmpty(entity.promotionId) && !TextUtils.isEmpty(entity.promotionType)) {
                params.put("promotionID", entity.promotionId);
                params.put("promType", entity.promotionType);
            } else {
                params.remove("promotionID");
                params.remove("promType");
            }
            // searchway is set to filter in both directions.
            params.put("searchway", "filter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (on) {
            // E.g. type 1, promotionId 55 and promotionType 2 give the value 1_55_2.
            tabs.presenter.sendSearchStatistics("Searchlist_SpecialActiviy",
                    type + "_" + entity.promotionId + "_" + entity.promotionType, filterKey, ProductListActivity.class);
        }
        tabs.firstFilter.showActivityStyle(on ? 2 : 1);
        tabs.presenter.loadWithCurrentFunction(params, true);
    }
}
