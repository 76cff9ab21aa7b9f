/*
 * Click handler that deletes the saved comment draft for the activity's order, keyed with "-1",
 * and then finishes the activity.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.common.database.table.CommentEditTable;

final class DeleteDraftClickListener implements View.OnClickListener {
	final EvaluateActivity activity;

	DeleteDraftClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
	    CommentEditTable.delete(activity.orderId, "-1");
	    activity.finish();
	}
}
