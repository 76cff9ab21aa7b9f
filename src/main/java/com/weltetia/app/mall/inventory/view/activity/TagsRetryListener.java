package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

/**
 * Retry on the fail layout reloads the tag list from page one.
 */
class TagsRetryListener implements View.OnClickListener {
    final InventoryTagsActivity activity;

    TagsRetryListener(InventoryTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listPresenter.showPageOne();
    }
}
