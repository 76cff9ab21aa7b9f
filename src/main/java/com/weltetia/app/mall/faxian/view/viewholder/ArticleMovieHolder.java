/*
 * Binds the movie info card in the article detail page from an ArticleMovieEntity. The card is
 * shown when at least one of seven fields is non-empty and hidden otherwise. When shown, it sets
 * the poster or a placeholder, the name, director, actors, release date with its state label, and
 * the split score. It then attaches a click listener carrying the entity.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleMovieEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 文章详情页电影信息的实现
 */

public class ArticleMovieHolder extends ArticleBaseHolder {

    private SimpleDraweeView movieImage;
    private TextView name;
    private TextView director;//导演
    private TextView actors;
    private TextView scoreInteger;
    private TextView scoreDecimal;
    private TextView state;
    private LinearLayout container;
    private TextView releaseTime;// 上映时间

    public ArticleMovieHolder(View itemView) {
        super(itemView);
        movieImage = (SimpleDraweeView) itemView.findViewById(R.id.discover_artilce_movie_img);
        name = (TextView) itemView.findViewById(R.id.discover_article_movie_name);
        director = (TextView) itemView.findViewById(R.id.discover_article_movie_director);
        actors = (TextView) itemView.findViewById(R.id.discover_article_movie_actor);
        releaseTime = (TextView) itemView.findViewById(R.id.discover_article_movie_time);
        container = (LinearLayout) itemView.findViewById(R.id.discover_article_movie_container);

        scoreInteger = (TextView) itemView.findViewById(R.id.discover_article_movie_score_integer);
        scoreDecimal = (TextView) itemView.findViewById(R.id.discover_article_movie_score_decimal);

        state = (TextView) itemView.findViewById(R.id.discover_article_movie_state);
        // The director and actor rows are made visible once here; bindEntity only changes their
        // text, never their visibility.
        director.setVisibility(View.VISIBLE);
        actors.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        // Casting null does not throw, so a null entity reaches the else branch below; a non-movie
        // entity throws ClassCastException here.
        ArticleMovieEntity data = (ArticleMovieEntity) entity;
        if (entity != null) {
            // Any one non-empty field among actors, name, release date, picture, director, grade
            // and movieId is enough to show the card. grade and movieId count here even though
            // neither is displayed below.
            if ((!TextUtils.isEmpty(((ArticleMovieEntity) entity).actors))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).movieName))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).releaseDate))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).jdPicAddr))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).director))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).grade))
                    || (!TextUtils.isEmpty(((ArticleMovieEntity) entity).movieId))) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
                // Returning early leaves the other views and the click listener as an earlier bind
                // set them; they are hidden only because their container is gone.
                return;
            }


            String movieName = data.movieName;
            String directorName = data.director;
            String actorsName = data.actors;

            if (!TextUtils.isEmpty(data.jdPicAddr)) {
                JDImageUtils.displayImage(data.jdPicAddr, movieImage);
            } else {
                // With no picture address, a placeholder drawable with a fixed label stands in for
                // the poster.
                ExceptionDrawable drawable = new ExceptionDrawable("示例商城");
                movieImage.setImageDrawable(drawable);
            }
            name.setText(movieName);
            director.setText(directorName);
            actors.setText(actorsName);
            // The state label and release time are shown or hidden together, keyed only on whether
            // releaseDate is empty.
            if (TextUtils.isEmpty(data.releaseDate)) {
                state.setVisibility(View.GONE);
                releaseTime.setVisibility(View.GONE);
            } else {
                state.setVisibility(View.VISIBLE);
                releaseTime.setVisibility(View.VISIBLE);
                releaseTime.setText(data.releaseDate);
            }
            // The score arrives already split into integer and decimal parts, which are shown as
            // given, without being recomputed from grade.
            scoreInteger.setText(data.score_integer);
            scoreDecimal.setText(data.score_decimal);
            // A fresh listener on each bind keeps a recycled card's click tied to the movie now
            // shown.
            container.setOnClickListener(new ArticleMovieClickListener(this, data));
        } else {
            container.setVisibility(View.GONE);
        }
    }

}
