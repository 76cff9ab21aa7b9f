package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.common.database.table.CommentEditTable;

/**
 * The save prompt's "don't save": the stored draft of this ware goes and the page closes.
 */
final class DiscardClickListener implements View.OnClickListener {
	final EvaluateEditAgainActivity activity;
	final String content;

	DiscardClickListener(EvaluateEditAgainActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		CommentEditTable.delete(activity.orderId, activity.productId);
		activity.finish();
	}
}
