/*
 * Runnable that holds a count and, when run, passes it to updateCount on the navigator holder of
 * the web view reached through the held outer object.
 */
package com.weltetia.app.mall.web.javainterface;

/**
 * 把计数交给导航栏处理的Runnable
 *
 */
class CountRunnable implements Runnable {

	final int count;
	final AndroidNavi$3$1 outer;
	
	CountRunnable(AndroidNavi$3$1 o, int count) {
		this.outer = o;
		this.count = count;
	}
	
	@Override
	public void run() {
		outer.this$1.this$0.jdWebView.getNavigatorHolder().updateCount(count);
	}

}
