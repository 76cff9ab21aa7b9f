/*
 * Handles a tap on a tag. It resolves the tag name through the item's name-to-type map, opens
 * FxArticleCategoryActivity with the type's id as "selectTypeId", and then logs an analytics
 * click.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FxArticleCategoryActivity;
import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TagSelectListener implements TagGroup.OnTagClickListener
{
	final ArticleTypeTagItem owner;
	final Context context;

	TagSelectListener(ArticleTypeTagItem owner, Context context)
	{
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onTagClick(String tag)
	{
		// Null tags and names missing from the map are ignored, so no activity opens.
		if (tag == null || !owner.articleTypes.containsKey(tag))
			return;
		FaxianEntity.ArticleType articleType = owner.articleTypes.get(tag);
		context.startActivity(new Intent(context, FxArticleCategoryActivity.class)
				.putExtra("selectTypeId", articleType.id));
		// The label is the id and testId joined by an underscore; id 12 with testId "a" gives
		// "12_a". Because of %d, id must be an integer type.
		JDMtaUtils.onClick(context, "Discover_ArticleClassification", owner.eventListener.pageName, String.format("%d_%s", articleType.id, articleType.testId));
	}
}
