/*
 * Opens another inventory detail taken from a JSON entry and logs the click, passing the current
 * page's jump helper and extras on to the new page.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

// 更多清单点击
final class MoreClickListener implements View.OnClickListener {
    final InventoryDetailActivity detailActivity;
    final JSONObject json;

    MoreClickListener(InventoryDetailActivity act, JSONObject jsonData) {
        detailActivity = act;
        json = jsonData;
    }

    @Override
    public final void onClick(View view) {
        detailActivity.getNavigator().openInventoryDetail(detailActivity.getThisActivity(), json.optString("id"), detailActivity.jumpHelper, detailActivity.pageExtras);
        // The logged label is the same id that was opened.
        JDMtaUtils.onClick(detailActivity.getThisActivity(), "Discover_ListDetailMore", InventoryDetailActivity.class.getName(), json.optString("id"));
    }
}
