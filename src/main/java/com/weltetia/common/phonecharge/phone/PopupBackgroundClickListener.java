/*
 * Listener for the share popup's background view; its empty onClick means a tap on the background
 * does nothing and leaves the popup open.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class PopupBackgroundClickListener implements View.OnClickListener {
	
	final SharePopupWindow popup;
	
	PopupBackgroundClickListener(SharePopupWindow popup) {
		this.popup = popup;
	}

    public final void onClick(View view) {
    }
}
