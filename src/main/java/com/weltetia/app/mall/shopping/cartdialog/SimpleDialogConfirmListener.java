/*
 * Confirm button of SimpleProductCountDialog: parses the field, bounds the value by maxNum and
 * minNum, reports it through the callback, hides the keyboard and dismisses.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SimpleDialogConfirmListener implements View.OnClickListener {
	final SimpleProductCountDialog dialog;

	SimpleDialogConfirmListener(SimpleProductCountDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int i;
		try {
			i = Integer.parseInt(dialog.numEdit.getText().toString());
		} catch (NumberFormatException e) {
			// Empty or unparseable text leaves the dialog open and reports nothing.
			return;
		}
		// When minNum is not below maxNum, only the upper cap applies. For example, with minNum 5
		// and maxNum 3, an input of 4 reports 3.
		if (dialog.minNum >= dialog.maxNum) {
			if (i > dialog.maxNum) {
				i = dialog.maxNum;// 最大值判断
			}
			dialog.callback.onCountSelected(i);
			if (dialog.numEdit != null && dialog.inputMethodManager != null) {
				dialog.inputMethodManager.hideSoftInputFromWindow(
						dialog.numEdit.getWindowToken(), 0);
			}
			dialog.jdDialog.dismiss();
		} else {
			//选择区间
			if (i > dialog.maxNum) {
				i = dialog.maxNum;// 最大值判断
			}
			if (i < dialog.minNum) {
				i = dialog.minNum;
				// For example, with minNum 3 and input 1, a toast appears and the dialog stays
				// open; the field itself is not rewritten. With minNum 1, an input of 0 reports 1
				// and closes.
				if (dialog.minNum > 1) {
					//提示数量不能少于最小购买数
					ToastUtils.showToastY(dialog.context.getString(R.string.cart_product_num_more_than, dialog.minNum));
				} else {
					dialog.callback.onCountSelected(i);
					if (dialog.numEdit != null && dialog.inputMethodManager != null) {
						dialog.inputMethodManager.hideSoftInputFromWindow(
								dialog.numEdit.getWindowToken(), 0);
					}
					dialog.jdDialog.dismiss();
				}
			} else {
				dialog.callback.onCountSelected(i);
				if (dialog.numEdit != null && dialog.inputMethodManager != null) {
					dialog.inputMethodManager.hideSoftInputFromWindow(
							dialog.numEdit.getWindowToken(), 0);
				}
				dialog.jdDialog.dismiss();
			}
		}

	}
}
