/*
 * Handles a tap on a list card by opening the detail screen for the item held in the view's tag,
 * then logging a click. The list event supplies the test id, which both the navigation and the
 * tracking label use.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryDetailNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

 class CardClickListener implements View.OnClickListener {
    final InventoryActivity activity;
    final ListEvent response;

    CardClickListener(InventoryActivity activity, ListEvent response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Views whose tag is not an InventoryItem, including a null tag, are ignored. The next
        // cast expects the activity's navigator to be an InventoryDetailNavigator and would throw
        // ClassCastException otherwise.
        if (view.getTag() instanceof InventoryItem) {
            InventoryItem item = (InventoryItem) view.getTag();
            ((InventoryDetailNavigator) activity.getNavigator()).openDetailFromList(activity.getThisActivity(), item, activity.route, activity.bundle, response.testId);
            // The label joins id, test id and position with underscores, for example id 12, test
            // id A, position 0 gives 12_A_0.
            JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListCard", InventoryActivity.class.getName(),
                    item.id + "_" + response.testId + "_" + item.position);
        }
    }
}
