/*
 * Finishes the fragment's activity when run, taking thisActivity from the fragment at that moment.
 */
package com.weltetia.app.mall;

class CommonMFragmentInventoryFinishTask implements Runnable {
    final /* synthetic */ CommonMFragment fragment;

    CommonMFragmentInventoryFinishTask(CommonMFragment commonMFragment) {
        this.fragment = commonMFragment;
    }

    public void run() {
        this.fragment.thisActivity.finish();
    }
}
