package com.weltetia.app.mall.settlement.view.activity;

/**
 * Re-enables the activity's rightTitleButton when run. It reaches the activity through the owning
 * listener and skips the step while the button is null.
 */
class ReEnableButtonRunnable implements Runnable {

    final CouponUseClickListener owner;

    ReEnableButtonRunnable(CouponUseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.rightTitleButton != null) {
            owner.activity.rightTitleButton.setEnabled(true);
        }
    }
}
