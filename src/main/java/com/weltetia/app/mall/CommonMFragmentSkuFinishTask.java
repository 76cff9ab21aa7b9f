package com.weltetia.app.mall;

class CommonMFragmentSkuFinishTask implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragmentSkuFinishTask(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        // Finishes the host activity when run and holds no other state.
        this.this$0.thisActivity.finish();
    }
}
