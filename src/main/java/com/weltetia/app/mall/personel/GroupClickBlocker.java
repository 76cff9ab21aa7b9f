/*
 * Group-click listener for the activity's expandable list that consumes every group click.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final PersonalInfoActivity activity;

    GroupClickBlocker(PersonalInfoActivity personalInfoActivity) {
        activity = personalInfoActivity;
    }

    /**
     *  屏蔽父列表点击
     */
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself.
        return true;
    }
}
