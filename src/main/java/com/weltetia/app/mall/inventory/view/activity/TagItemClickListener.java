package com.weltetia.app.mall.inventory.view.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

/**
 * A tag of the detail (its view's tag is the tag's JSON) opens the list of inventories with that
 * tag; the detail's own id goes along so the list can leave it out.
 */
class TagItemClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;

    TagItemClickListener(InventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof JSONObject) {
            JSONObject tag = (JSONObject) v.getTag();
            Intent intent = new Intent(activity, InventoryTagsActivity.class);
            intent.putExtra("name", tag.optString("name"));
            intent.putExtra("tagid", tag.optString("id"));
            intent.putExtra("detailInventoryId", activity.id);
            activity.startActivity(intent);
        }
    }
}
