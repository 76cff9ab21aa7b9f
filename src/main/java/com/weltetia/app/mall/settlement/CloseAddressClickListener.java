/*
 * Click handler for the address dialog's close area. It reaches the controller through its
 * ShowAddressRunnable and posts the dismissal, and it does nothing when no dialog exists.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

final class CloseAddressClickListener implements View.OnClickListener{
    /**
     * 父Runnable
     */
    final ShowAddressRunnable parent;
    CloseAddressClickListener(ShowAddressRunnable parent){
        this.parent = parent;
    }
    @Override
    public final void onClick(View view) {
        if (this.parent.controller.bottomDialog != null) {
            this.parent.controller.myActivity.post(new ShowBottomViewRunnable(this.parent.controller));
        }
    }
}
