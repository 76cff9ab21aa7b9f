/*
 * Routes taps on expandable list children to the settings activity. The child is fetched from the
 * activity's adapter, and only when it is a HomeConfig is its red-dot time recorded and the
 * activity asked to perform that item's action.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.app.mall.personel.util.RedDotStore;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final MoreSettingActivity activity;

    ChildClickListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        Object object = activity.adapter.getChild(groupPosition, childPosition);
        if (null != object) {
            HomeConfig config = null;
            if (object instanceof HomeConfig) {
                config = (HomeConfig) object;
            }

            if (null != config) {
                RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
                activity.performListItemClick(config, v);
            }
        }
        // Returns false for every child, including null or non-HomeConfig ones, so the list always
        // sees the click as unhandled.
        return false;
    }
}
