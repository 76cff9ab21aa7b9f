/*
 * Handles taps on app grid cells. It clears the tapped cell's red dot and records the app's use
 * time through the activity. When the entry has a jump target, it opens that target and logs the
 * click with the target's srv value. The list is read at tap time and must hold AppEntry objects
 * at the tapped positions.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppCenterActivity activity;
    final List list;

    AppItemClickListener(AppCenterActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the list size have no entry and are ignored.
        if (position < list.size()) {
            AppEntry entry = (AppEntry) list.get(position);
            view.findViewById(R.id.appcenter_reddot).setVisibility(View.GONE);
            activity.recordAppTime(entry.appCode);
            JumpEntity je = entry.getJump();
            if (je != null) {
                JumpUtil.execJump(activity.activity, je, 2);
                JDMtaUtils.onClickWithPageId(activity.activity, "Applications_Applications",
                        getClass().getName(), je.srv, "Applications_Main");
            }
        }
    }

}
