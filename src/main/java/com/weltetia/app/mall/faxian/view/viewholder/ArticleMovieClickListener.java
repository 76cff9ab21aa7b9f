/*
 * Opens the movie page for a tapped movie floor by passing its movieId and a "category" of "jump"
 * to target page 203.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleMovieEntity;
import com.weltetia.common.jump.JumpUtil;

final class ArticleMovieClickListener implements View.OnClickListener {
    final ArticleMovieHolder holder;
    final ArticleMovieEntity entity;

    ArticleMovieClickListener(ArticleMovieHolder articleMovieHolder, ArticleMovieEntity articleMovieEntity) {
        this.holder = articleMovieHolder;
        this.entity = articleMovieEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("movieId", this.entity.movieId);
        bundle.putString("category", "jump");
        // The jump is skipped when the item view's context is not an Activity, so the tap does
        // nothing in that case.
        if (this.holder.itemView.getContext() instanceof Activity) {
            JumpUtil.toTargetPage(this.holder.itemView.getContext(), 203, bundle);
        }
    }
}
