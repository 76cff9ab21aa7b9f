/*
 * Passes a click on some other view on to the given CheckBox, so the box's own click handling runs
 * as if it had been tapped directly.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickForwarder implements View.OnClickListener {
    final PackSkuView packSkuView;
    final CheckBox cb;

    CheckBoxClickForwarder(PackSkuView outerClass, CheckBox checkBox) {
        this.packSkuView = outerClass;
        this.cb = checkBox;
    }

    @Override
    public final void onClick(View v) {
        this.cb.performClick();
    }
}
