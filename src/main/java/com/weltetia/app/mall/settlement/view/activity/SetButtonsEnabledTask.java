/*
 * Applies two enabled states captured at construction: the first flag goes to the submit button
 * and the second to the bottom layout.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class SetButtonsEnabledTask implements Runnable {
    final NewFillOrderActivity activity;
    
    final boolean enabledFlag1;
    
    final boolean enabledFlag2;
    
    SetButtonsEnabledTask(NewFillOrderActivity activity,
            boolean enabledFlag1, boolean enabledFlag2){
        this.activity = activity;
        this.enabledFlag1 = enabledFlag1;
        this.enabledFlag2 = enabledFlag2;
    }

    @Override
    public void run() {
        activity.submitButton.setEnabled(enabledFlag1);
        activity.bottomLayout.setEnabled(enabledFlag2);
    }

}
