/*
 * When run, passes a button configuration string to the navigator holder of the fragment's web
 * view through configBtn.
 */
package com.weltetia.app.mall;

class MobileNaviConfigBtnRunnable implements Runnable {

    final CommonMFragment.MobileNavi navi;
    final String configParam;

    MobileNaviConfigBtnRunnable(CommonMFragment.MobileNavi navi, String configParam) {
        this.navi = navi;
        this.configParam = configParam;
    }

    @Override
    public void run() {
        navi.fragment.mJdWebView.getNavigatorHolder().configBtn(configParam);
    }
}
