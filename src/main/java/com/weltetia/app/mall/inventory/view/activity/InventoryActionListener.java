/*
 * Click handler that reloads the detail page by asking a new DetailInteractor to load the entry
 * whose id the activity holds.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.presenter.api.DetailInteractor;
import com.weltetia.common.BaseActivity;

// 栏目reload监听器
final class InventoryActionListener implements View.OnClickListener {

    final InventoryDetailActivity detailActivity;

    InventoryActionListener(InventoryDetailActivity act) {
        detailActivity = act;
    }

    @Override
    public final void onClick(View view) {
        // The activity's context must be a BaseActivity or the cast fails.
        new DetailInteractor().loadDetail((BaseActivity) detailActivity.getThisActivity(), detailActivity.id);
    }

}
