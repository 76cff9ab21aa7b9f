/*
 * Permission result for ContactsClickListener. Only a grant has an effect: it opens the contact
 * picker through the listener's fragment. Denial, cancel, ignore and the settings route do nothing
 * here.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.permission.PermissionHelper;

final class ContactsPermissionCallback implements PermissionHelper.PermissionResultCallBack {
	final ContactsClickListener listener;

	ContactsPermissionCallback(ContactsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onGranted() {
		ContactManager.pickContact((MovieActivity) listener.fragment.mContext);
	}

	@Override
	public final void onDenied() {

	}

	@Override
	public final void onCanceled() {

	}

	@Override
	public final void onIgnored() {

	}

	@Override
	public final void onOpenSetting() {

	}
}
