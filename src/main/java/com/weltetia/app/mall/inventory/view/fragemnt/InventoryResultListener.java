/*
 * Click handler for rows of the inventory list. When the row's tag is an InventoryItem, it asks
 * the fragment's navigator, cast to InventoryDetailNavigator, to open that item's detail with the
 * response's testId, and then records the click.
 */
package com.weltetia.app.mall.inventory.view.fragemnt;

import android.view.View;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryDetailNavigator;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the detail of the tapped list item (the row's tag is its InventoryItem); the list's own
 * arguments go into the jump history.
 */
class InventoryResultListener implements View.OnClickListener {
    final InventoryFragment fragment;
    final ListEvent response;

    InventoryResultListener(InventoryFragment fragment, ListEvent response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Rows whose tag is not an InventoryItem do nothing.
        if (view.getTag() instanceof InventoryItem) {
            InventoryItem item = (InventoryItem) view.getTag();
            ((InventoryDetailNavigator) fragment.getNavigator()).openDetailFromList(view.getContext(), item, null, fragment.getArguments(), response.testId);
            // The tracked value joins the item id, testId and item position with underscores, so
            // id 12, testId A and position 3 give 12_A_3.
            JDMtaUtils.onClick(view.getContext(), "Discover_ListCard", InventoryActivity.class.getName(),
                    item.id + "_" + response.testId + "_" + item.position);
        }
    }
}
