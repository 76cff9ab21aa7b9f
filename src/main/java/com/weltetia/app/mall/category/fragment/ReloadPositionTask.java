/*
 * Runnable posted after a pull-to-refresh that repositions the fragment to its mPosition.
 */
package com.weltetia.app.mall.category.fragment;

final class ReloadPositionTask implements Runnable {
	final PullRefreshListener refreshListener;
	
	ReloadPositionTask(PullRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	@Override
	public final void run() {
		//重新定位
		refreshListener.fragment.positionCallback.reposition(refreshListener.fragment.mPosition);
	}
}
