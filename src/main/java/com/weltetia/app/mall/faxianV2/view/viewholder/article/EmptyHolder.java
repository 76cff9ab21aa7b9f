/*
 * Placeholder for floors with nothing to show: bindData ignores the entity and leaves the item as
 * inflated.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

/**
 * 文章详情页，空布局 holder
 *
 */
public class EmptyHolder extends ArticleBaseHolder {

    public EmptyHolder(View itemView, String webUrl) {
        super(itemView, webUrl);
    }

    @Override
    public void bindData(IFloorEntity entity) {
    }
}
