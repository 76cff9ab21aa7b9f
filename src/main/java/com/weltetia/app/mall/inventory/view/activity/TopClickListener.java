/*
 * Scrolls the activity's list back to its top when clicked.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

 class TopClickListener  implements View.OnClickListener {
    final InventoryActivity activity;

    TopClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a null recycler view the click does nothing.
        if (activity.recyclerView != null) {
            activity.recyclerView.toTop();
        }
    }
}
