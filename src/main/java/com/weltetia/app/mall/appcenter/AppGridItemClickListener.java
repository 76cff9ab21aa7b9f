/*
 * Handles taps on one section's app grid: for a position inside its item list it hides the tapped
 * cell's red dot, has the activity record the app code, runs the entry's jump, and reports a click
 * event. The section index given at construction tags each event.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class AppGridItemClickListener implements AdapterView.OnItemClickListener {
    final AppCenterActivity activity;
    final List items;
    final int sectionIndex;

    AppGridItemClickListener(AppCenterActivity activity, List items, int sectionIndex) {
        this.activity = activity;
        this.items = items;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size do nothing, matching the blank cells the grid adapter
        // draws there.
        if (position < items.size()) {
            AppEntry appEntry = (AppEntry) items.get(position);
            view.findViewById(R.id.appcenter_reddot).setVisibility(View.GONE);
            activity.recordAppTime(appEntry.getAppCode());
            JumpUtil.execJump(activity.activity, appEntry.getJump(), 2);
            // The event parameter joins section index and app code with an underscore, so section
            // 3 with code a1 gives 3_a1.
            JDMtaUtils.onClickWithPageId(activity.activity, "Applications_Applications", getClass().getName(), sectionIndex + "_" + appEntry.getAppCode(), "Applications_Main");
        }

    }
}
