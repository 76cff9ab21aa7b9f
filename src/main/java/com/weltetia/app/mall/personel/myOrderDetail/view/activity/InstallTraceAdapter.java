/*
 * Expandable trace-list adapter for the install tracking screen that adds click tracking and
 * tap-to-toggle behaviour. onGroupToggle flips a group on the activity's expandableList. The
 * list's expand and collapse calls then reach onGroupExpanded and onGroupCollapsed, which run the
 * base handlers and send an install-status event.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.content.Context;

import com.weltetia.app.mall.personel.myOrderDetail.adapter.ExpandableTraceAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class InstallTraceAdapter extends ExpandableTraceAdapter {
    
    final InstallTraceActivity activity;

    InstallTraceAdapter(InstallTraceActivity activity, Context context, ArrayList data) {
        super(context, data);
        this.activity = activity;
    }

    /**
     * Reads the list's current state for this group before acting, so a tap on an open group
     * closes it and a tap on a closed one opens it. The merchandise-product event is sent for
     * every tap in either direction.
     */
    @Override
    public final void onGroupToggle(int groupPosition) {
        if (Log.D) {
            Log.d("InstallTraceActivity", "installTraceList arrowClickMta.");
        }
        JDMtaUtils.onClickWithPageId(activity, "OrderMerchandise_Product", activity.getClass().getName(), "OrderCenter_MerchandiseTrack");
        if (activity.expandableList.isGroupExpanded(groupPosition)) {
            activity.expandableList.collapseGroup(groupPosition);
        } else {
            activity.expandableList.expandGroup(groupPosition);
        }
    }

    /**
     * Calls super before tracking so the base adapter finishes its expand handling first. The
     * event carries "1" to mark expansion.
     */
    @Override
    public final void onGroupExpanded(int groupPosition) {
        if (Log.D) {
            Log.d("InstallTraceActivity", "onGroupExpanded \u5c55\u5f00");
        }
        super.onGroupExpanded(groupPosition);
        JDMtaUtils.onClickWithPageId(activity, "OrderMerchandise_InstallStatus", activity.getClass().getName(), "1", "OrderCenter_MerchandiseTrack");
    }

    /**
     * Mirrors the expansion handler, but the event carries "2", so the two actions differ only in
     * that value.
     */
    @Override
    public final void onGroupCollapsed(int groupPosition) {
        if (Log.D) {
            Log.d("InstallTraceActivity", "onGroupCollapsed \u6536\u8d77");
        }
        super.onGroupCollapsed(groupPosition);
        JDMtaUtils.onClickWithPageId(activity, "OrderMerchandise_InstallStatus", activity.getClass().getName(), "2", "OrderCenter_MerchandiseTrack");
    }
}
