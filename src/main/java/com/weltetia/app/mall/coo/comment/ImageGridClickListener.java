/*
 * Opens the large-image view for one grid cell, capturing the list and its expected size when the
 * cell is bound.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import java.util.ArrayList;

final class ImageGridClickListener implements View.OnClickListener {

	final EvaluateDetailActivity activity;
	final ArrayList list;
	final int expectedSize;
	final int index;

	ImageGridClickListener(EvaluateDetailActivity activity, ArrayList imageList, int expectSize, int imageIndex) {
		this.activity = activity;
		list = imageList;
		expectedSize = expectSize;
		index = imageIndex;
	}

	@Override
	public void onClick(View v) {
		// The size check ignores taps when the list changed after binding: expected 3 but now 2
		// means nothing opens.
		if (list != null && list.size() == expectedSize) {
			activity.showLargeImage(index, list);
		}
	}
}
