/*
 * Reacts to the tag group's height reports by showing the arrow only when the tags wrap onto two
 * or more lines, and by storing the height on the item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;

final class TagHeightListener implements TagGroup.OnTagHeightChangeListener
{
	final ArticleTypeTagItem owner;
	final View arrowView;

	TagHeightListener(ArticleTypeTagItem owner, View arrowView)
	{
		this.owner = owner;
		this.arrowView = arrowView;
	}

	@Override
	public void onHeightChanged(int numLines, int height)
	{
		// One line, or zero, hides the arrow with GONE, which also frees its space.
		if (numLines > 1)
		{
			arrowView.setVisibility(View.VISIBLE);
		} else
		{
			arrowView.setVisibility(View.GONE);
		}
		owner.height = height;
	}
}
