/*
 * Shows the clear button while its text field holds any text and hides it once the field is empty.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class ClearButtonWatcher implements TextWatcher {
	final InvoiceFormController owner;
	final ImageView clearView;

	ClearButtonWatcher(InvoiceFormController controller, ImageView view) {
		owner = controller;
		clearView = view;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// GONE rather than INVISIBLE, so the hidden button takes no layout space.
		if (s.length() > 0) {
			clearView.setVisibility(View.VISIBLE);
		} else {
			clearView.setVisibility(View.GONE);
		}
	}
}
