/*
 * Forwards a click on the view it is attached to onto the stored CheckBox via performClick, so the
 * box toggles and runs its own click listener.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxProxyClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CheckBox checkBox;
    CheckBoxProxyClickListener(PackSuitView packSuitView, CheckBox checkBox) {
        this.packView = packSuitView;
        this.checkBox = checkBox;
    }
    @Override
    public void onClick(View v) {
        checkBox.performClick();
    }
}
