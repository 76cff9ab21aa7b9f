/*
 * Click handler for a dialog's confirm button: it releases the lock and dismisses the dialog
 * before calling showHandlingDialog with the same plug, so any lock check that follows finds the
 * lock free.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;

import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

class PlugCenterFragment$9 implements View.OnClickListener {
    final PlugCenterFragment outer;
    final CenterPlug centerPlug;
    final CustomDialog cusDialog;

    PlugCenterFragment$9(PlugCenterFragment plugcenterfragment, CustomDialog customdialog, CenterPlug centerplug) {
        outer = plugcenterfragment;
        cusDialog = customdialog;
        centerPlug = centerplug;
    }

    public void onClick(View view) {
        outer.lock.unLock();
        cusDialog.dismiss();
        outer.showHandlingDialog(centerPlug);
    }
}
