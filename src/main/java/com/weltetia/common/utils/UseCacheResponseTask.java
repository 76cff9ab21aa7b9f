/*
 * Runnable that delivers a cached response through util.onEndInside, but only if, when it runs,
 * the network response has not come back and the util has not been stopped.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class UseCacheResponseTask implements Runnable {

	final UseCacheHttpGroupUtil util;
	final HttpResponse response;
	
	UseCacheResponseTask(UseCacheHttpGroupUtil util, HttpResponse response) {
		this.util = util;
		this.response = response;
	}

	@Override
	public void run() {
		if (!util.isNetBack && !util.hasStop) {
    		util.onEndInside(response);
		}
	}
}
