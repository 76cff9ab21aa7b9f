package com.weltetia.app.mall;

class CommonMFragmentShopFinishTask implements Runnable {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragmentShopFinishTask(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    public void run() {
        // Finishes the host activity when run and holds no other state.
        this.this$0.thisActivity.finish();
    }
}
