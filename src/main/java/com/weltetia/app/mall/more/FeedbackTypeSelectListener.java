/*
 * Dialog item handler that records the chosen feedback type on the activity, shows its label in
 * typeView and closes the dialog.
 */
package com.weltetia.app.mall.more;

import android.content.DialogInterface;

final class FeedbackTypeSelectListener implements DialogInterface.OnClickListener {
	final FeedbackTypeClickListener typeClickListener;
	FeedbackTypeSelectListener(FeedbackTypeClickListener typeClickListener) {
		super();
		this.typeClickListener = typeClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes contactTypes, the array the dialog was built from, so storing it makes the
		// next dialog open with this item checked.
		typeClickListener.activity.typeIndex = which;
		typeClickListener.activity.typeView.setMessage(typeClickListener.activity.contactTypes[which]);
		dialog.dismiss();
	}
}
