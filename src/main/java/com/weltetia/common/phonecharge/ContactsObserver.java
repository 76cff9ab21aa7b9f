package com.weltetia.common.phonecharge;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * The flow tab reads the contacts again when they change, so numbers keep their names.
 */
final class ContactsObserver extends ContentObserver {
	private final PhoneChargeFlowFragment fragment;

	ContactsObserver(PhoneChargeFlowFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		fragment.loadContacts();
	}
}
