package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JD delivery tab on the first slot: switches the "self" filter on or off, restyles the tab and
 * searches again. Switching on with type 1 is reported.
 */
final class DeliveryClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;
    final int type;
    final String filterKey;

    DeliveryClick(ProductListFilterTabs tabs, int type, String filterKey) {
        this.tabs = tabs;
        this.type = type;
        this.filterKey = filterKey;
    }

    @Override
    public final void onClick(View v) {
        boolean on = !tabs.presenter.isJdDelivery;
        if (on && type == 1) {
            tabs.presenter.sendSearchStatistics("Searchlist_Filter_JDDelivery", "", filterKey, ProductListActivity.class);
        }
        tabs.presenter.isJdDelivery = on;
        JSONObject params = tabs.presenter.getParams();
        try {
            if (on) {
                params.put("self", "1");
            } else {
                params.remove("self");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tabs.firstFilter.showJdDeliveryStyle(on ? 2 : 1);
        tabs.presenter.loadWithCurrentFunction(params, true);
    }
}
