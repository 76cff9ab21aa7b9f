/*
 * Dialog button listener that closes the dialog whichever button was pressed.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	DismissClickListener() {
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
