package com.weltetia.app.mall;

class CommonMFragmentAuthorFinishTask implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragmentAuthorFinishTask(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        // Finishes the host activity when run and holds no other state.
        this.this$0.thisActivity.finish();
    }
}
