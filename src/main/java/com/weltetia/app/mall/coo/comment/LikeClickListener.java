package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Handles the like tap: blocks repeats, records analytics, and sends the praise request, first
 * asking for login when needed.
 */
final class LikeClickListener implements View.OnClickListener {

	final EvaluateDetailActivity activity;

	LikeClickListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Returns before the analytics event, so repeated taps on an already praised comment are
		// not counted.
		if (!activity.comment.canPraise) {
			ToastUtils.showToast(activity.getString(R.string.coo_clickuseful_duplicate));
			return;
		}
		JDMtaUtils.onClick(activity, "CommentsShare_Likebutton", EvaluateDetailActivity.class.getName());

		if (!LoginUser.hasLogin()) {
			// After login, LoginSuccessRunnable calls requestPraise, so both branches end in the
			// same request.
			LoginUser.getInstance().executeLoginRunnable(activity, new LoginSuccessRunnable(this));
		} else {
			activity.requestPraise();
		}
	}
}
