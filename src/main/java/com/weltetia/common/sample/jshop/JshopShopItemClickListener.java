package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * A shop row opens that shop's home, its entry of the list as the shop's JSON; the header and
 * footer rows open nothing.
 */
class JshopShopItemClickListener implements AdapterView.OnItemClickListener {

    final JshopBrandListActivity activity;

    JshopShopItemClickListener(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof JSONObject) {
            Intent intent = new Intent(activity, JshopMainShopActivity.class);
            intent.putExtra("brand.json", item.toString());
            intent.putExtra("source", activity.source);
            activity.startActivity(intent);
        }
    }
}
