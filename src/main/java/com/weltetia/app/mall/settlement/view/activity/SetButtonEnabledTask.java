/*
 * Sets the bottom layout's enabled state to the value captured at construction, so the change can
 * be posted to run later.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class SetButtonEnabledTask implements Runnable {
    final NewFillOrderActivity activity;
    
    final boolean enabled;
    
    SetButtonEnabledTask(NewFillOrderActivity activity, boolean enabled){
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.bottomLayout.setEnabled(enabled);
    }

}
