/*
 * Posted by RssListLoadListener on error code 3; it wraps itself in an RssRetryPostRunnable and
 * passes that to LoginUser's executeLoginRunnable with the subscription activity.
 */
package com.weltetia.app.mall.pavilion;

import com.weltetia.app.mall.utils.LoginUser;

final class RssRetryLoginRunnable implements Runnable {

	final RssListLoadListener parent;
	
	RssRetryLoginRunnable(RssListLoadListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		RssRetryPostRunnable retryPost = new RssRetryPostRunnable(this);
	    LoginUser.getInstance().executeLoginRunnable(parent.activity, retryPost);
	}
}
