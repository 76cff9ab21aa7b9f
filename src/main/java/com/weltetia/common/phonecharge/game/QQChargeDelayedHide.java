/*
 * Runnable that QQChargeSubmitResult posts with a delay; it calls refreshSubmitState and hides
 * delete_click, undoing the visibility that QQChargeLockUi set.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeDelayedHide implements Runnable {

	final QQChargeSubmitResult parent;
	
	QQChargeDelayedHide(QQChargeSubmitResult parent){
		this.parent = parent;
	}
	
	public void run() {
		parent.holder.fragment.refreshSubmitState();
		parent.holder.fragment.delete_click.setVisibility(View.GONE);
	}

}
