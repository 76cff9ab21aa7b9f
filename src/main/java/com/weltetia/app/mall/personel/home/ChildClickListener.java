/*
 * Handles taps on child rows of the personal sub page list. For a row with a config, it records
 * the item's red-dot version as seen and hides the row's dot at once. It then navigates through
 * HomeConfigNavigator.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.app.mall.personel.home.config.HomeConfigNavigator;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.app.mall.personel.util.RedDotStore;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final PersonalSubActivity activity;

    ChildClickListener(PersonalSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        HomeConfig config = (HomeConfig) activity.adapter.getChild(groupPosition, childPosition);
        if (null != config) {
            // Storing reddotversion makes the adapter's check reddotversion > stored value false,
            // so the dot stays hidden when the row is bound again.
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            //点击后隐藏红点
            HomeConfigExpandableAdapter.ChildViewHolder holder = (HomeConfigExpandableAdapter.ChildViewHolder)v.getTag();
            // The tag is the ChildViewHolder that HomeConfigExpandableAdapter.getChildView
            // attaches.
            holder.newIconView.setVisibility(View.GONE);
            HomeConfigNavigator.handleConfigClick(activity, config);
        }

        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
