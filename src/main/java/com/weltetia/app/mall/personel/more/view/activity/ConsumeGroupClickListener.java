/*
 * Returns true for every group click, marking it handled, so the ExpandableListView does not
 * expand or collapse the group on tap.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final MoreSettingActivity activity;

    ConsumeGroupClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
