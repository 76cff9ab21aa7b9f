/*
 * A Runnable that writes a cart count, captured at construction, into the navigator holder of the
 * fragment reached through the chain of outer instances; it is meant to run on the UI thread.
 */
package com.weltetia.app.mall;

class CommonMFragment$AndroidNavi$3$1$1 implements Runnable {
    final CommonMFragment$AndroidNavi$3$1 this$3;
    final int val$count;

    CommonMFragment$AndroidNavi$3$1$1(CommonMFragment$AndroidNavi$3$1 outer, int count) {
        this.this$3 = outer;
        this.val$count = count;
    }

    @Override
    public void run() {
        this.this$3.this$2.this$1.this$0.mJdWebView.getNavigatorHolder().setCartNum(this.val$count);
    }
}
