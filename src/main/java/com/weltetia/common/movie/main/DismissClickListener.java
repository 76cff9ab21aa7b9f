/*
 * Button handler that only dismisses the dialog it was built with.
 */
package com.weltetia.common.movie.main;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissClickListener implements View.OnClickListener {

	final MovieActivity activity;

	final JDDialog jdDialog;

	DismissClickListener( MovieActivity activity, JDDialog jdDialog ) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public final void onClick(View v) {
		jdDialog.dismiss();
	}

}
