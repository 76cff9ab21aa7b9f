/*
 * A Runnable that passes a navigator description string, captured at construction, to the web
 * view's navigator holder when it runs.
 */
package com.weltetia.app.mall;

class CommonMFragment$AndroidNavi$1 implements Runnable {
    final CommonMFragment.AndroidNavi this$1;
    final String val$str;

    CommonMFragment$AndroidNavi$1(CommonMFragment.AndroidNavi navi, String str) {
        this.this$1 = navi;
        this.val$str = str;
    }

    @Override
    public void run() {
        this.this$1.this$0.mJdWebView.getNavigatorHolder().updateNavigator(this.val$str);
    }
}
