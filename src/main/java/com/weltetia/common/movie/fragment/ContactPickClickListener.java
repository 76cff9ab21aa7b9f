/*
 * Handles taps on the contact icon of SeatChooseFragment. Each tap sends a
 * ChooseSeat_ContacterIcon event, then asks PermissionHelper whether contacts access is granted.
 * If it is, the picker opens at once; otherwise ContactPermissionCallback is left to open it from
 * its onGranted.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Event Hanlder - Contact Picker
 */
final class ContactPickClickListener implements View.OnClickListener {
	final SeatChooseFragment fragment;

	ContactPickClickListener(SeatChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The label joins the ids as movieId_cinemaId, for example 12_34.
		JDMtaUtils.sendCommonData(fragment.mContext, "ChooseSeat_ContacterIcon", "", "", fragment, fragment.movie.movieId + "_" + fragment.cinema.cinemaId, SeatChooseFragment.class.getSimpleName(), "", "ChooseSeat_Main", "");
		boolean hasPermission = PermissionHelper.hasGrantedContacts((MovieActivity)fragment.mContext, PermissionHelper.generateBundle("movie", "SeatChooseFragment", "onClick"), new ContactPermissionCallback(this));
		if(hasPermission) {
			ContactManager.pickContact((MovieActivity) fragment.mContext);
		}
	}
}
