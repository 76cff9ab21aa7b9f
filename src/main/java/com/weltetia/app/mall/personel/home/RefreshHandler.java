/*
 * Handler owned by PersonalItemAdapter; every message it handles triggers notifyDataSetChanged on
 * the adapter, whatever the message contains.
 */
package com.weltetia.app.mall.personel.home;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final PersonalItemAdapter owner;

	RefreshHandler(PersonalItemAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.owner.notifyDataSetChanged();
		super.handleMessage(msg);
	}
}
