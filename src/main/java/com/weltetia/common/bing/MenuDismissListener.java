package com.weltetia.common.bing;

import android.widget.PopupWindow;

import com.weltetia.app.mall.R;

/**
 * The "more" menu closed: its anchor is no longer shown pressed.
 */
final class MenuDismissListener implements PopupWindow.OnDismissListener {

	private final JDXBChatActivity activity;

	MenuDismissListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.findViewById(R.id.more_anchor).setSelected(false);
	}
}
