/*
 * Handles a click on the comment control by starting a new DetailInteractor request for the
 * activity's id, passing the activity cast to BaseActivity.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.view.View;

import com.weltetia.app.mall.inventory.presenter.request.DetailInteractor;
import com.weltetia.common.BaseActivity;

class InventoryDetailCommentClickListener implements View.OnClickListener {
    final InventoryDetailActivity activity;

    InventoryDetailCommentClickListener(InventoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DetailInteractor().requestDetail((BaseActivity) activity.getThisActivity(), activity.id);
    }
}
