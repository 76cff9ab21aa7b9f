/*
 * Handles the copy button. When the popup's anchor is a TextView with non-empty text, that text
 * goes to copyToClipboard. The popup is then dismissed and a click event logged in every case,
 * whether or not anything was copied.
 */
package com.weltetia.app.mall.settlement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class CopyClickListener implements View.OnClickListener {

	final CopyPopupWindow copyPopup;

	final Activity context;

	CopyClickListener(CopyPopupWindow copyPopup, Activity context) {
		this.copyPopup = copyPopup;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (copyPopup.anchorView != null) {
			if (copyPopup.anchorView instanceof TextView) {
				TextView tv = (TextView) copyPopup.anchorView;
				CharSequence copyText = tv.getText();
				// Empty text is skipped, leaving the clipboard as it was.
				if (!TextUtils.isEmpty(copyText)) {
					copyPopup.copyToClipboard(copyText.toString(), context);
				}
			}

		}
		copyPopup.dismiss();
		JDMtaUtils.onClickWithPageId(copyPopup.context, "ShipPaytype_Copy", copyPopup.context.getClass().getSimpleName(), "NeworderSelfPickAddressList");
	}
}
