/*
 * Base holder for comment list rows. Subclasses fill their views in bind, which CommentAdapter
 * calls with the entity at that position, or with null for the footer.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public abstract class BaseCommentViewHolder extends RecyclerView.ViewHolder {

    public BaseCommentViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(IFloorEntity entity);
}
