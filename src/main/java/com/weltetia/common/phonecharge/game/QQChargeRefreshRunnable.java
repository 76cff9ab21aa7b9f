/*
 * Runnable whose only work is the fragment's reloadChargeInfo call.
 */
package com.weltetia.common.phonecharge.game;

final class QQChargeRefreshRunnable implements Runnable {

	final QBChargeFragment fragment;
	
	QQChargeRefreshRunnable(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void run() {
		fragment.reloadChargeInfo();
	}

}
