/*
 * Keeps the edit page's image list in the same order as the draggable grid after an item is moved.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;

import java.util.List;

final class ListDragListener implements DraggableGridViewPager.OnItemMoveListener {

	final EvaluateEditActivity activity;

	ListDragListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
        List<CooImage> mDataList = activity.imageLocation.getBitmapList();
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        //将元素移动到新位置
        final CooImage item = mDataList.get(fromPosition);  
        mDataList.remove(item);  
        mDataList.add(toPosition, item);
	}

}
