package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final PersonalInfoActivity activity;

    ChildClickListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    /**
     * Saving the red dot version and hiding the new icon before the jump marks the item as seen.
     */
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        HomeConfig homeconfig = (HomeConfig) activity.additionalAdapter.getChild(groupPosition, childPosition);
        if (homeconfig != null) {
            RedDotStore.setRedDotTime(homeconfig.functionId, homeconfig.reddotversion);
            ((com.weltetia.app.mall.personel.home.PersonalItemAdapter.ViewHolder2) view.getTag()).newIconView.setVisibility(View.GONE);
            HomeJumpHelper.handleHomeConfigWithIndex(activity, homeconfig, 2);
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}
