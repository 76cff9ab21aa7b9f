/*
 * Row button click listener that dispatches on a mode: 0 calls handleUnUse and 1 calls handleUse,
 * and in both cases newGone is then given the row's badge view; any other mode does nothing.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;

import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

class PlugCenterFragment$MyOnClickListener implements View.OnClickListener {
    private CenterPlug centerPlug;
    private int position;
    private int useOrUnuse;
    private View itemView;

    final PlugCenterFragment outer;

    public PlugCenterFragment$MyOnClickListener(PlugCenterFragment plugcenterfragment, CenterPlug centerplug, int i, int j, View view) {
        outer = plugcenterfragment;
        useOrUnuse = -1;
        centerPlug = centerplug;
        position = i;
        useOrUnuse = j;
        // itemView is kept so that the badge is looked up in the clicked row, not in the button
        // view that onClick receives.
        itemView = view;
    }

    public void onClick(View view) {
        switch (useOrUnuse) {
            case 0:
                outer.handleUnUse(centerPlug);
                outer.newGone(centerPlug, itemView.findViewById(2131431319));
                break;
            case 1:
                outer.handleUse(centerPlug);
                outer.newGone(centerPlug, itemView.findViewById(2131431319));
                break;
            default:
                break;
        }
    }
}
