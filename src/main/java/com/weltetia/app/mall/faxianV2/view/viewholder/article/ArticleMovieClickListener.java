/*
 * Handles a tap on a movie floor. It puts the entity's movieId and a fixed category of "jump" into
 * a Bundle and opens target page 203 through JumpUtil.toTargetPage.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleMovieEntity;
import com.weltetia.common.jump.JumpUtil;

class ArticleMovieClickListener implements View.OnClickListener {

    final ArticleMovieHolder holder;
    final ArticleMovieEntity entity;


    ArticleMovieClickListener(ArticleMovieHolder holder, ArticleMovieEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("movieId", entity.movieId);
        bundle.putString("category", "jump");
        // Navigation happens only when the item view's context is an Activity; otherwise the tap
        // does nothing.
        if(holder.itemView.getContext() instanceof Activity) {
            JumpUtil.toTargetPage(holder.itemView.getContext(), 203, bundle);
        }
    }
}
