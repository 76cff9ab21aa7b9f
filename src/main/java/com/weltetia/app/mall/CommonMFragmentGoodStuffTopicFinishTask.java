/*
 * Finishes the fragment's activity when run; only the fragment is held, and its thisActivity is
 * read at run time.
 */
package com.weltetia.app.mall;

class CommonMFragmentGoodStuffTopicFinishTask implements Runnable {
    final /* synthetic */ CommonMFragment fragment;

    CommonMFragmentGoodStuffTopicFinishTask(CommonMFragment commonMFragment) {
        this.fragment = commonMFragment;
    }

    public void run() {
        this.fragment.thisActivity.finish();
    }
}
