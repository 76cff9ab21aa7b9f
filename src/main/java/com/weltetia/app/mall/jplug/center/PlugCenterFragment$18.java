/*
 * Click handler for a dialog button that releases the fragment's shared operation lock and closes
 * the dialog, and does nothing further.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;

class PlugCenterFragment$18 implements View.OnClickListener {
    final PlugCenterFragment outer;
    final CustomDialog cusDialog;

    PlugCenterFragment$18(PlugCenterFragment plugcenterfragment, CustomDialog customdialog) {
        outer = plugcenterfragment;
        cusDialog = customdialog;
    }

    public void onClick(View view) {
        outer.lock.unLock();
        cusDialog.dismiss();
    }
}
