package com.weltetia.app.mall.faxian.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleMarginEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Turns an ArticleMarginEntity into a blank vertical gap. Its height comes from
 * DPIUtil.getWidthByDesignValue720 applied to the entity's margin.
 */
public class MarginHolder extends ArticleBaseHolder
{
	public MarginHolder(View rootView)
	{
		super(rootView);
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{ 
		int margin = ((ArticleMarginEntity) entity).margin;
    	int height = DPIUtil.getWidthByDesignValue720(margin);
    	// The layout params are replaced on each bind with full-width RecyclerView params, so the
    	// gap height follows the current entity.
    	itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
    }
}
