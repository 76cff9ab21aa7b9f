/*
 * Button handler for the seat-released dialog. It unwinds the fragment back stack toward
 * SeatChooseFragment, notifies that page with a ChooseContact broadcast, and closes the dialog.
 */
package com.weltetia.common.movie.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

final class ReleaseSeatDialogListener implements View.OnClickListener {
	final SeatCountdownTimer timer;
	final JDDialog dialog;
	
	ReleaseSeatDialogListener(SeatCountdownTimer timer, JDDialog dialog) {
		this.timer = timer;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		FragmentManager fragmentManager = ((FragmentActivity)timer.fragment.mContext).getSupportFragmentManager();
		ArrayList<Fragment> fragments = (ArrayList<Fragment>) fragmentManager.getFragments();
		if (fragments.size() > 0) {
			// pop back until the seat chooser is on top, then tell it to refresh
			for (int i = -1 + fragments.size(); i > 0; i--) {
				Fragment fragment = fragments.get(i);
				if (fragment != null) {
					MovieCityState.fragment = fragment;
					if (fragment.getClass().getSimpleName().equals(SeatChooseFragment.class.getSimpleName())) {
						Intent localIntent1 = new Intent("ChooseContact");
						localIntent1.putExtra("from", SeatChooseFragment.class.getSimpleName());
						timer.fragment.mContext.sendBroadcast(localIntent1);
						break;
					}
					fragmentManager.popBackStack();
				}
			}
		}
		// The dialog is dismissed whether or not a SeatChooseFragment was found.
		dialog.dismiss();
	}
}
