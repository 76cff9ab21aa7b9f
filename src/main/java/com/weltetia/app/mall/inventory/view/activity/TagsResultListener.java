package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.model.response.InventoryTagsResult;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryDetailNavigator;

/**
 * Opens the detail of the tapped inventory (the row's tag is its InventoryItem); the tag list's
 * extras go into the jump history.
 */
class TagsResultListener implements View.OnClickListener {
    final InventoryTagsActivity activity;
    final InventoryTagsResult result;

    TagsResultListener(InventoryTagsActivity activity, InventoryTagsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof InventoryItem) {
            ((InventoryDetailNavigator) activity.getNavigator()).openDetailFromList(activity, (InventoryItem) view.getTag(),
                    null, activity.getIntent().getExtras(), result.testId);
        }
    }
}
