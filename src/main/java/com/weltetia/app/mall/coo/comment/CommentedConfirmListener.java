/*
 * Dismisses the already-evaluated dialog, opens EvaluateDetailActivity with this product's id and
 * comment guid, and finishes the editor so it is no longer on the back stack.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.view.View;

/**
 * The product is already evaluated: opens that evaluation instead of this editor.
 */
final class CommentedConfirmListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	CommentedConfirmListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentDialog.dismiss();
		Intent intent = new Intent(activity, EvaluateDetailActivity.class);
		intent.putExtra("wareId", activity.mProductId);
		intent.putExtra("product_comment_guid", activity.commentGuid);
		activity.startActivity(intent);
		activity.finish();
	}
}
