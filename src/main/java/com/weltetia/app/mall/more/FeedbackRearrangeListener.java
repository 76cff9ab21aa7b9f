/*
 * Keeps the feedback activity's image list in the order the user drags items to in the grid,
 * moving the dragged item in place within that shared list.
 */
package com.weltetia.app.mall.more;

import com.weltetia.app.mall.more.image.PicItem;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;

import java.util.List;

/**
 * 反馈页绑定拖动事件监听
 */
class FeedbackRearrangeListener implements DraggableGridViewPager.OnItemMoveListener
{
	final FeedbackActivity feedbackActivity;
	FeedbackRearrangeListener(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}
	
	@Override
	public void onItemMove(int oldPosition, int newPosition)
	{
		// 拖拽的结果响应方法
		List<PicItem> imgList = feedbackActivity.imageList.getImages();
		if (null != imgList && imgList.size() != 0)
		{
			// 获取开始拖动项
			PicItem picItem = imgList.get(oldPosition);
			// 从原位置移除当前选择拖动项
			imgList.remove(picItem);
			// 将当前拖动项移动到新位置上
			imgList.add(newPosition, picItem);
		}
	}
}
