/*
 * Last link of the retry chain: it reaches the activity through three parent references and calls
 * loadTopicChoices again.
 */
package com.weltetia.app.mall.pavilion;

final class RssReloadRunnable implements Runnable {

	final RssRetryPostRunnable parent;
	
	RssReloadRunnable(RssRetryPostRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.parent.activity.loadTopicChoices();
    }
}
