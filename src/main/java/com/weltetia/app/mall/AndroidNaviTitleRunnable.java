/*
 * When run, sets the navigator title of the fragment's web view to the string captured at
 * construction.
 */
package com.weltetia.app.mall;

class AndroidNaviTitleRunnable implements Runnable {
    final CommonMFragment.AndroidNavi navi;
    final String str;

    AndroidNaviTitleRunnable(CommonMFragment.AndroidNavi navi, String str) {
        this.navi = navi;
        this.str = str;
    }

    @Override
    public void run() {
        navi.fragment.mJdWebView.getNavigatorHolder().setNavigatorTitle(str);
    }
}
