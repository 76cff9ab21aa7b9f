package com.weltetia.app.mall.guangguang.account;

import android.view.View;

/** The title's back button closes the account page. */
final class EmojiTextWatcher implements View.OnClickListener {
	final AccountActivityV2 activity;

	EmojiTextWatcher(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
