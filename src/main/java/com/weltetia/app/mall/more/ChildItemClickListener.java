/*
 * Handles clicks on child rows of the settings expandable list. It looks up the row's HomeConfig
 * from the activity's settingsAdapter, records its red-dot version through RedDotStore, and passes
 * the config and the clicked view to MoreSettingActivity.onSettingItemClick.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;

final class ChildItemClickListener implements ExpandableListView.OnChildClickListener {
    final MoreSettingActivity activity;

    ChildItemClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the item's red-dot version before onSettingItemClick handles the click. Returning false lets
     * the default child-click handling run as well.
     */
    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // The cast requires settingsAdapter children to be HomeConfig objects; a null child skips
        // both the red-dot update and the click handling.
        HomeConfig config = (HomeConfig) activity.settingsAdapter
                .getChild(groupPosition, childPosition);
        if (config != null) {
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            MoreSettingActivity.onSettingItemClick(activity, config, v);
        }
        return false;
    }
}
