/*
 * Sizes a DraggableGridViewPager to hold count items in rows of four, setting its row count and
 * then its layout height from the screen width, gap and padding.
 */
package com.weltetia.app.mall.coo.comment.view;

import com.weltetia.jdsdk.utils.DPIUtil;

public final class PagerHeightUtil
{
	
	public static void setupPagerHeight(DraggableGridViewPager pager, int count)
	{
		if (pager != null)
		{
			int rowCount = count / 4;
			// Rounds the row count up: 9 items give 2 full rows plus a partial one, so 3 rows.
			if (count % 4 > 0)
			{
				rowCount += 1;
			}
			pager.setRowCount(rowCount);
			int columns = pager.getColumns();
			int gap = pager.getGap();
			int calculatedWidth = DPIUtil.getWidth() - (columns - 1) * gap - pager.getPaddingLeft()
					- pager.getPaddingRight();
			// Items are square: their height equals a quarter of the usable width
			int itemWidth = calculatedWidth / 4;
			int itemHeight = itemWidth;
			// Example: 3 rows of 100 px items with a 10 px gap and no padding give 3 × 100 + 2 ×
			// 10 = 320 px.
			int height = rowCount * itemHeight + (rowCount - 1) * gap + pager.getPaddingTop()
					+ pager.getPaddingBottom();
			// The pager must already have layout params, because the height is written into them
			// directly.
			pager.getLayoutParams().height = height;
		}
	}
}
