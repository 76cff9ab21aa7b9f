/*
 * Runnable that sets a view's enabled and clickable flags to one value;
 * FillOrderValidator.setViewEnabled posts it to the activity.
 */
package com.weltetia.app.mall.settlement.address;

import android.view.View;

final class SetViewEnabledTask implements Runnable {
    final View view;
    final boolean value;

    SetViewEnabledTask(View view, boolean value) {
        this.view = view;
        this.value = value;
    }

    @Override
    public final void run() {
        this.view.setEnabled(this.value);
        this.view.setClickable(this.value);
    }
}
