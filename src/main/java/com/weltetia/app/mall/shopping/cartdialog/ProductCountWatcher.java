/*
 * Checks every edit of the quantity field of the owning EditProductCountDialog and writes back a
 * bounded value: parsed text is capped at maxNum or raised to 1 and passed to applyNum,
 * unparseable text restores the dialog's num, and empty text only disables the decrease button.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 监控用户输入的数量
 */
final class ProductCountWatcher implements TextWatcher {
	final EditProductCountDialog dialog;

	ProductCountWatcher(EditProductCountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		return;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		return;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The watcher is detached while it handles the change, so text written back during this
		// call does not re-enter this method; each path attaches it again.
		dialog.numEdit.removeTextChangedListener(this);
		if (!TextUtils.isEmpty(s.toString())) {
			try {
				int i = Integer.parseInt(s.toString());
				if (dialog.checkLimit(i)) {
					ToastUtils.showToast(
							dialog.context.getString(
									R.string.cart_pack_not_exceed_main_product_num));
					// The early return skips the re-attach at the end, so it has to happen here.
					dialog.numEdit.addTextChangedListener(this);
					return;
				}
				// With maxNum 99, typing 150 becomes 99 and shows a toast; typing 0 or a negative
				// number becomes 1 without a toast.
				if (i > dialog.maxNum) {
					// 最大值判断
					i = dialog.maxNum;
					if(dialog.type==2){
						ToastUtils.showToastY(dialog.context.getString(R.string.cart_pack_num_less_than, dialog.maxNum));
					}else {
						ToastUtils.showToastY(dialog.context.getString(R.string.cart_product_num_less_than, dialog.maxNum));
					}
				} else if (i <= 0) {
					// 最小值判断
					i = 1;
				}
				dialog.applyNum(i);
			} catch (NumberFormatException e) {
				// Text such as a number too large for an int lands here and restores the dialog's
				// num.
				dialog.applyNum(dialog.num);
			}

		} else {
			dialog.reduceView.setEnabled(false);
		}
		dialog.numEdit.addTextChangedListener(this);
	}

}
