/*
 * When run, hands a cart string to the navigator holder of the fragment's web view through
 * setCart.
 */
package com.weltetia.app.mall;

class AndroidNaviSetCartRunnable implements Runnable {

    final CommonMFragment.AndroidNavi navi;
    final String str;

    AndroidNaviSetCartRunnable(CommonMFragment.AndroidNavi navi, String str) {
        this.navi = navi;
        this.str = str;
    }

    @Override
    public void run() {
        navi.fragment.mJdWebView.getNavigatorHolder().setCart(str);
    }
}
