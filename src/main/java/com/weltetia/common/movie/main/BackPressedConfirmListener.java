/*
 * Confirm-button handler for the back-press dialog: it runs the activity's own back handling
 * through callSuperOnBackPressed, then dismisses the dialog.
 */
package com.weltetia.common.movie.main;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class BackPressedConfirmListener implements View.OnClickListener {

	final MovieActivity activity;

	final JDDialog jdDialog;
	
	BackPressedConfirmListener( MovieActivity activity, JDDialog jdDialog ) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public final void onClick(View v) {
		activity.callSuperOnBackPressed();
		jdDialog.dismiss();
	}

}
