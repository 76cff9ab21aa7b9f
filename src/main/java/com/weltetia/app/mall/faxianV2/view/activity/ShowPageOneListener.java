/*
 * On click, makes the activity's content view the only child of its content layout, then has the
 * floor presenter show page one.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

import com.weltetia.app.mall.faxianV2.article.list.FaxianFloorPresenter;

final class ShowPageOneListener implements View.OnClickListener {
	final FaxianFollowActivity followActivity;

	ShowPageOneListener(FaxianFollowActivity activity) {
		this.followActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clearing first also detaches contentView if it is already there, since adding a view
		// that still has a parent throws.
		followActivity.contentLayout.removeAllViews();
		followActivity.contentLayout.addView(followActivity.contentView);
		((FaxianFloorPresenter) followActivity.getPresenter()).showPageOne();
	}
}
