/*
 * Handles a tap in the category list. It records the tapped position in a static field of
 * CameraPurchaseActivity and copies the item's draw-rect flag when the item is a WareType. It then
 * saves the category string and the index to shared preferences, calls access$7300 and sends a
 * Scan_list tracking event.
 */
package com.weltetia.app.mall.search;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.WareType;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryAdapterUpdater outer;

    CategoryItemClickListener(CategoryAdapterUpdater outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A failed lookup or cast only skips the flag update; the preference writes, access$7300
        // and the tracking call still run.
        try {
            CameraPurchaseActivity.selectedCategoryIndex = position;
            Object obj = parent.getAdapter().getItem(position);
            if (null != obj && obj instanceof WareType) {
                WareType wareType = (WareType) obj;
                outer.outer.activity.needDrawRect = wareType.getNeedDrawRect();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        final SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
        // Two separate edits, each committed synchronously; the string stored is the activity's
        // whole categoryTypeString, not the tapped item's own type.
        preferences.edit().putString("photoType", outer.outer.activity.categoryTypeString).commit();
        preferences.edit().putInt("photoTypeIndex", position).commit();
        CameraPurchaseActivity.access$7300(outer.outer.activity);
        JDMtaUtils.sendCommonData(outer.outer.activity.getBaseContext(), "Scan_list", outer.outer.activity.categoryTypeString.toString(), "", outer.outer.activity.getBaseContext(), "", CameraPurchaseActivity.class, "");
    }
}
