package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.personal.HomeConfigFix;

/**
 * A tapped row is the step's choice: the next step's options are asked for with its id.
 */
final class PinnedItemClickListener implements AdapterView.OnItemClickListener {
    final BaseCarActivity activity;

    PinnedItemClickListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeConfigFix item = (HomeConfigFix) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        activity.selectedItem = item;
        activity.newItem.itemId = item.itemId;
        activity.newItem.title = item.title;
        activity.goNextStep();
    }
}
