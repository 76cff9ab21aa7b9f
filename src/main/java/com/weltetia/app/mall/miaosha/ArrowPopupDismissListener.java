/*
 * Routes each dismissal of the category popup to the activity's dismissPopup, using the arrow
 * listener's activity reference.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.PopupWindow;

final class ArrowPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final MiaoShaArrowClickListener arrowListener;
	
	ArrowPopupDismissListener(MiaoShaArrowClickListener listener) {
		this.arrowListener = listener;
	}

	@Override
	public final void onDismiss() {
		MiaoShaCategoryInnerActivity.dismissPopup(arrowListener.activity);
	}
}
