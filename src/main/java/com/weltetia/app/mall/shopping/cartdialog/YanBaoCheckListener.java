/*
 * Reacts to one yanbao plan checkbox and keeps at most one checked plan per skuId in the dialog's
 * yanBaoDots and yanBaoCheckBoxes maps. It reports the chosen dot, or null when cleared, to the
 * OnDotSelectedListener, and refreshes the dialog's footer text after every change.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.corelib.utils.Log;

/**
 * Checked-change listener for yanbao plan checkboxes.
 */
class YanBaoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final YanBaoDialog.YanBaoDotView parent;
	final YanBaoDot dot;
	final String skuId;
	final YanBaoDialog.OnDotSelectedListener listener;

	YanBaoCheckListener(YanBaoDialog.YanBaoDotView parent, YanBaoDot dot, String skuId, YanBaoDialog.OnDotSelectedListener listener) {
		this.parent = parent;
		this.dot = dot;
		this.skuId = skuId;
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (Log.D) {
			Log.d("CartYBDialog", " onCheckedChanged---> isChecked ： "
					+ isChecked);
		}
		// select option
		if (isChecked) {
			ShoppingCartUtil.sendMtaEvent(parent.dialog.mContext, "Shopcart_ExtendedService_ServiceProduct",
					dot.id, parent.dialog.mContext, "");

			// clear check state
			if (parent.dialog.yanBaoCheckBoxes != null) {
				final CheckBox checkBox = parent.dialog.yanBaoCheckBoxes.get(skuId);
				if (checkBox != null) {
					// Unchecking the old box fires that box's own checked-change listener, if it
					// has one, before this method goes on; the entries are then removed here as
					// well.
					checkBox.setChecked(false);
					if (parent.dialog.yanBaoDots != null)
						parent.dialog.yanBaoDots.remove(skuId);
					parent.dialog.yanBaoCheckBoxes.remove(skuId);
				}
			}

			// Notifies only after the old plan is cleared, so the new dot is the last value the
			// listener receives.
			if (listener != null) {
				listener.onDotSelected(dot);
			}

			// save select state
			if (parent.dialog.yanBaoDots != null)
				parent.dialog.yanBaoDots.put(skuId, dot);
			if (parent.dialog.yanBaoCheckBoxes != null)
				parent.dialog.yanBaoCheckBoxes.put(skuId, parent.checkBox);

		} else { // clear
			if (parent.dialog.yanBaoDots != null)
				parent.dialog.yanBaoDots.remove(skuId);
			if (parent.dialog.yanBaoCheckBoxes != null)
				parent.dialog.yanBaoCheckBoxes.remove(skuId);
			if (listener != null) {
				listener.onDotSelected(null);
			}
		}
		parent.dialog.refreshFooterText();
	}
}
