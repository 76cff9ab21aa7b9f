/*
 * Click handler for the tag list's back arrow that defers to onBackPressed, so any back handling
 * the activity overrides applies here too.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

/**
 * Back arrow of the tag list.
 */
class TitleBackClickListener implements View.OnClickListener {
    final InventoryTagsActivity activity;

    TitleBackClickListener(InventoryTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
