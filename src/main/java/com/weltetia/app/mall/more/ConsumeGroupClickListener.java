/*
 * Group-click handler that always returns true, marking each group click as handled so the
 * ExpandableListView does not expand or collapse the group.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.ExpandableListView;

final class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MoreSettingActivity activity;

    ConsumeGroupClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        return true;
    }

}
