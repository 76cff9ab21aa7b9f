/*
 * Runnable built from a ChargeInfoRequestListener that locks submitting: it disables submitButton,
 * clears submitEnabled and shows delete_click until QQChargeDelayedHide hides it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class QQChargeLockUi implements Runnable {

	final ChargeInfoRequestListener holder;
	
	QQChargeLockUi(ChargeInfoRequestListener holder){
		this.holder = holder;
	}
	
	public void run() {
		holder.fragment.chargeActivity.submitButton.setEnabled(false);
        holder.fragment.submitEnabled = false;
        holder.fragment.delete_click.setVisibility(View.VISIBLE);
	}

}
