/*
 * A view holder that binds nothing, built with a null item view passed to its base.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;

public class CommentFooterHolder extends ArticleBaseHolder{
	@Override
	public final void bindEntity(IFloorEntity entity) {}

	protected CommentFooterHolder() {
		super(null);
	}

}
