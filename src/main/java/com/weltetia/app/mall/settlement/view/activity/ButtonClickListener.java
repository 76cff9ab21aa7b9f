/*
 * Turns each click on its view into a call to the activity's scheduleRefresh; the click does
 * nothing else.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    
    final NewFillOrderActivity activity;
    
    ButtonClickListener(NewFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.scheduleRefresh();
    }
}
