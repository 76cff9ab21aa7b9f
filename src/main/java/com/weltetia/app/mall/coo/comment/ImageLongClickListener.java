package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on the add cell is consumed; on a picture it is left to the grid, which picks the
 * picture up to move it.
 */
final class ImageLongClickListener implements AdapterView.OnItemLongClickListener {
	final EvaluateEditAgainActivity activity;

	ImageLongClickListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return activity.imageLocation.getBitmapList().get(position).tag == 1;
	}
}
