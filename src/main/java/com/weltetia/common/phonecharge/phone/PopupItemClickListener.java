/*
 * Handles a tap on a SharePopupWindow row. It reads the row index from the view's tag and passes
 * it to the popup's ItemClickListener when one is set. It then dismisses the popup whether or not
 * a listener exists.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class PopupItemClickListener implements View.OnClickListener {
	
	final SharePopupWindow popup;
	
	PopupItemClickListener(SharePopupWindow popup) {
		this.popup = popup;
	}

    public final void onClick(View view) {
        // The tag holds the index set in SharePopupWindow's constructor, 0 for help and 1 for
        // share.
        int position = (Integer) view.getTag();
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onItemClick(position);
        }
        popup.dismiss();
    }
}
