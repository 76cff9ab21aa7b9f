/*
 * Handles taps on submenu rows: it reads the tapped row's JSON entry from the SubMenuAdapter's
 * menu array, then passes that entry's "configs" object, the whole array and the position to the
 * activity's menu action handler.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopListItemClickListener implements AdapterView.OnItemClickListener {
    ShopListItemClickListener(JshopMainShopActivity a, ListView lv) {
        activity = a;
        listView = lv;
    }
    private final JshopMainShopActivity activity;
    private final ListView listView;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The submenu closes before the lookups, so it closes even when the item has no data.
        activity.hideSubmenu();

        final SubMenuAdapter adapter = (SubMenuAdapter)listView.getAdapter();
        final JSONArray infoList = adapter.getMenus();
        if(infoList == null)
            return;

        // optJSONObject returns null for an index out of range or an entry that is not an object,
        // which ends the click here; configs may itself be null and is passed on as it is.
        final JSONObject menuInfo = infoList.optJSONObject(position);
        if(menuInfo == null)
            return;

        final JSONObject config = menuInfo.optJSONObject("configs");
        activity.handleMenuAction(config, infoList, position);
    }
}
