/*
 * Resets titleIndex, the tap count that DeviceIdCopyClickListener increments, back to zero.
 */
package com.weltetia.app.mall.miaosha.activity;

class ClickCounterResetRunnable implements Runnable {

     final MiaoShaWithCommonTitleActivity activity;

     ClickCounterResetRunnable(MiaoShaWithCommonTitleActivity activity) {
    	this.activity = activity;
    }

     @Override
    public void run() {
         activity.titleIndex = 0;
     }
}
