/*
 * Binds a list of article types into one row of tags and keeps the state that its listener classes
 * read and write. Each bind maps every tag name to its article type in articleTypes, so that
 * TagSelectListener can resolve a clicked name. The bind also gives the tag group a height
 * listener that records the height on this item and shows or hides the arrow. While isOpen is
 * false, the tag group is pinned to a single 24dp line and the arrow is rotated to arrowRotation.
 * The arrow container's click listener receives this item, the arrow and the tag group.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArticleTypeTagItem extends AdapterItem<ArrayList<FaxianEntity.ArticleType>>
{
	/**
	 * Keyed by tag name: if two types share a name, the later one overwrites the earlier, so a
	 * click on that name opens the last type.
	 */
	HashMap<String, FaxianEntity.ArticleType> articleTypes = new HashMap<>();
	boolean isOpen = false;
	/**
	 * Written by TagHeightListener with the height the tag group reports.
	 */
	public int height;
	/**
	 * Target angle for animateArrow.
	 */
	float arrowRotation = 0;

	@Override
	public int getLayoutId()
	{
		return R.layout.fx_item_taggroup;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view)
	{
		return new ViewHolder(view);
	}

	@Override
	public void bindView(RecyclerView.ViewHolder holder, Context context)
	{
		ViewHolder vh = (ViewHolder) holder;
		if (data == null )
			return;
		final TagGroup tagGroup = (TagGroup) vh.getView(R.id.tag_group);
		final View arrowView = vh.getView(R.id.arrow);
		final int len = data.size();
		String tags[] = new String[len];
		for (int i = 0; i < len; i++)
		{
			FaxianEntity.ArticleType articleType = data.get(i);
			tags[i] = articleType.name;
			articleTypes.put(articleType.name, articleType);
		}
		tagGroup.setTags(tags);
		tagGroup.setOnTagClickListener(new TagSelectListener(this, context));
		tagGroup.setOnTagHeightChangeListener(new TagHeightListener(this, arrowView));

		// Collapsed state: the height is fixed at 24dp, so any wrapped lines of tags are cut off
		// until the row opens.
		if (!isOpen)
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(24));
			tagGroup.setLayoutParams(layoutParams);
			arrowView.clearAnimation();
			animateArrow(arrowView);
		}
		vh.getView(R.id.arrow_layout).setOnClickListener(new ArrowClickListener(this, context, arrowView, tagGroup));
	}


	final void animateArrow(View arrowView)
	{
		// Animates over 250 ms to arrowRotation. It eases in and out, and starts from whatever
		// angle the arrow currently has.
		arrowView.animate().setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).rotation(arrowRotation).start();
	}
}
