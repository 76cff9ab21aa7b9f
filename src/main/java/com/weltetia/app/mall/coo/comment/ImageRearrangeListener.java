package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;

import java.util.ArrayList;

/**
 * A picture dropped on another cell moves there in the page's picture list.
 */
final class ImageRearrangeListener implements DraggableGridViewPager.OnItemMoveListener {
	final EvaluateEditAgainActivity activity;

	ImageRearrangeListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		ArrayList<CooImage> list = activity.imageLocation.getBitmapList();
		list.add(toPosition, list.remove(fromPosition));
	}
}
