/*
 * Group click listener that returns true for every click, consuming it so tapping a group header
 * never expands or collapses it.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final PersonalSubActivity activity;

    GroupClickBlocker(PersonalSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int pos, long id) {
        return true;
    }
}
