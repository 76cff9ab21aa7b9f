/*
 * Handles taps on child rows of the activity's expandable list. It looks up the row's HomeConfig,
 * records that item's red-dot version as seen, hides the row's new-item badge and hands the config
 * to HomeJumpHelper with index 2.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.entity.personal.HomeConfig;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final PersonalInfoActivity activity;

    ChildClickListener(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }

    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // The child comes from additionalAdapter and must be a HomeConfig; a null entry makes the
        // tap do nothing.
        HomeConfig homeConfig = (HomeConfig) activity.additionalAdapter.getChild(groupPosition, childPosition);
        if (homeConfig != null) {
            RedDotStore.setRedDotTime(homeConfig.functionId, homeConfig.reddotversion);
            ((com.weltetia.app.mall.personel.home.PersonalItemAdapter.ViewHolder2) view.getTag()).newIconView.setVisibility(View.GONE);
            HomeJumpHelper.handleHomeConfigWithIndex(activity, homeConfig, 2);
        }
        // Returns false, so the list treats the click as not handled.
        return false;
    }
}
