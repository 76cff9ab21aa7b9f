/*
 * Base for the article page's RecyclerView holders. Subclasses look up their views in the
 * constructor and fill them from an IFloorEntity in bindEntity.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;

public abstract class ArticleBaseHolder extends RecyclerView.ViewHolder {

    public ArticleBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindEntity(IFloorEntity entity);

}
