/*
 * Leaves setup for DashMainActivity: it starts that activity, finishes Step3Activity and cancels
 * the JDDialog so the dialog does not outlive its finished activity.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class Step3DashListener implements View.OnClickListener {

	final Step3Activity activity;
	final JDDialog jdDialog;
	
	Step3DashListener(Step3Activity activity, JDDialog jdDialog) {
		this.activity = activity;
		this.jdDialog = jdDialog;
	}

	@Override
	public void onClick(View v) {
        Intent i = new Intent(activity, DashMainActivity.class);
        activity.startActivity(i);
        activity.finish();
        jdDialog.cancel();
	}

}
