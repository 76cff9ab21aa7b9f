/*
 * Runnable that QQChargeSubmitResult posts with a 500 delay after a successful submit, only to
 * call the fragment's requestPayInfo.
 */
package com.weltetia.common.phonecharge.game;

final class QQChargeDelayedRefresh implements Runnable {

	final QQChargeSubmitResult parent;
	
	QQChargeDelayedRefresh(QQChargeSubmitResult parent){
		this.parent = parent;
	}
	
	public void run() {
		parent.holder.fragment.requestPayInfo();
	}

}
