/*
 * Forwards each click on its view straight to the order activity's onActionClick handler; it keeps
 * no state of its own.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final NewFillOrderActivity activity;
    
    ActionClickListener(NewFillOrderActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.onActionClick();
    }
}
