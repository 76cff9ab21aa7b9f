/*
 * Holder whose bindEntity does nothing, so its view shows exactly what the layout it was built
 * from shows.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;

public class EmptyHolder extends ArticleBaseHolder
{
	public EmptyHolder(View rootView)
	{
		super(rootView);
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{ 
		return;
    }
}
