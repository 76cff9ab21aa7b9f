/*
 * Permission result callback used by ContactPickClickListener: when contacts access is granted it
 * opens the contact picker on the fragment's MovieActivity through ContactManager.pickContact.
 * Denial, cancel, ignore and the settings route do nothing.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.permission.PermissionHelper;

final class ContactPermissionCallback implements PermissionHelper.PermissionResultCallBack {

	final ContactPickClickListener clickListener;

	ContactPermissionCallback(final ContactPickClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onGranted() {
		// mContext is cast to MovieActivity, so the fragment must be hosted there.
		ContactManager.pickContact((MovieActivity) clickListener.fragment.mContext);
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
