/*
 * Closes the dialog that SettlementResponseListener shows when the weixin channel cannot be used.
 * If the pay callback is a PayFlow, it also reports cancellation to it. The callback is reached
 * through SettlementCallback as parent.parent.
 */
package com.weltetia.app.mall.utils.pay;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayFlow;

final class CancelClickListener implements View.OnClickListener {
	private final SettlementResponseListener parent;
	final JDDialog dialog;

	CancelClickListener(SettlementResponseListener parent, JDDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parent.parent.payCallback != null
				&& parent.parent.payCallback instanceof PayFlow) {
			((PayFlow) parent.parent.payCallback).onCancel();
		}
	}
}
