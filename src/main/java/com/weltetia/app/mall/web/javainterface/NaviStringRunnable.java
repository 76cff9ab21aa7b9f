/*
 * Runnable that holds a string and, when run, passes it to handleNaviString on the navigator
 * holder of the given AndroidNavi's web view.
 */
package com.weltetia.app.mall.web.javainterface;

/**
 * 把字符串交给导航栏处理的Runnable
 *
 */
class NaviStringRunnable implements Runnable {

	final String text;
	final AndroidNavi navi;

	NaviStringRunnable(final AndroidNavi navi, final String text) {
		this.navi = navi;
		this.text = text;
	}

	@Override
	public void run() {
		navi.jdWebView.getNavigatorHolder().handleNaviString(text);
	}

}
