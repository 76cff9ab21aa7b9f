/*
 * Handles a tap on the contacts icon. It records an analytics event, then opens the contact picker
 * at once if contacts permission is already granted. It also passes ContactsPermissionCallback,
 * whose onGranted opens the same picker.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ContactsClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;

	ContactsClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {

			JDMtaUtils.sendCommonData(fragment.mContext, "E-couponOrderConfirm_ContacterIcon", "", "", fragment, "", OrderSubmitFragment.class.getSimpleName(), "", "E-couponOrderConfirm_Main", "");
			// Both casts require mContext to be a MovieActivity.
			if (PermissionHelper.hasGrantedContacts((MovieActivity) fragment.mContext, PermissionHelper.generateBundle("movie", "OrderSubmitFragment", "onClick"), new ContactsPermissionCallback(this))) {
				ContactManager.pickContact((MovieActivity) fragment.mContext);
			}
	}
}
