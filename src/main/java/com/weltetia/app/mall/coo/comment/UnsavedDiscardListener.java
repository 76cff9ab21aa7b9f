package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.common.database.table.CommentEditTable;

/**
 * "不保存" in the leave-page dialog: the typed content is dropped together with any earlier draft,
 * and the page closes.
 */
final class UnsavedDiscardListener implements View.OnClickListener {
	final EvaluateEditActivity activity;
	final String content;

	UnsavedDiscardListener(EvaluateEditActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		CommentEditTable.delete(activity.orderId, activity.mProductId);
		activity.finish();
	}
}
