/*
 * Opens the detail page for the inventory item held in the clicked view's tag, passing along the
 * activity's jumpHelper and pageExtras, then reports the click to JDMtaUtils with the item id.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.navigator.InventoryDetailNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InventoryItemClickListener implements View.OnClickListener {
  final InventoryActivity activity;

  InventoryItemClickListener(InventoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Views without an InventoryItem tag, including a null tag, are ignored.
    if (v.getTag() instanceof InventoryItem) {
      InventoryItem item = (InventoryItem) v.getTag();

      activity.getNavigator();
      InventoryDetailNavigator.openInventoryDetail(activity.getThisActivity(), item, activity.jumpHelper, activity
          .pageExtras);
      JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ListCard", InventoryActivity.class.getName(), item.id);
    }
  }
}
