/*
 * Fills a movie card with poster, name, director, actors, release date and score, and passes
 * clicks to the entity's own onClick. The container is hidden when the entity is null or all seven
 * checked fields are empty. Otherwise it is shown and its views are rewritten from the current
 * entity.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleMovieEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 文章ItemHolder
 *
 */

public class ArticleMovieHolder extends ArticleBaseHolder {

    private SimpleDraweeView img;
    private TextView name;
    private TextView directorView;
    private TextView actorView;
    private TextView time;
    private LinearLayout container;

    private TextView scoreIntegerView;
    private TextView scoreDecimalView;
    private TextView stateView;



    public ArticleMovieHolder(final View itemView, String pageId) {
        super(itemView, pageId);
        img = itemView.findViewById(R.id.discover_artilce_movie_img);
        name = itemView.findViewById(R.id.discover_article_movie_name);
        directorView = (TextView)itemView.findViewById(R.id.discover_article_movie_director);
        actorView = (TextView)itemView.findViewById(R.id.discover_article_movie_actor);
        time = itemView.findViewById(R.id.discover_article_movie_time);
        container = itemView.findViewById(R.id.discover_article_movie_container);

        scoreIntegerView = itemView.findViewById(R.id.discover_article_movie_score_integer);
        scoreDecimalView = itemView.findViewById(R.id.discover_article_movie_score_decimal);
        stateView = itemView.findViewById(R.id.discover_article_movie_state);
        // The director and actor views are made visible once here, and bindData never hides them.
        directorView.setVisibility(View.VISIBLE);
        actorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        // The cast runs before the null check. A null entity casts to null and takes the hidden
        // branch.
        ArticleMovieEntity data = (ArticleMovieEntity) entity;
        // The card is hidden only when actors, name, release date, poster URL, director, grade and
        // movieId are all empty. One non-empty field is enough to show it.
        if (data == null || (TextUtils.isEmpty(((ArticleMovieEntity) data).actors) && TextUtils.isEmpty(((ArticleMovieEntity) data).movieName) &&
                TextUtils.isEmpty(((ArticleMovieEntity) data).releaseDate) && TextUtils.isEmpty(((ArticleMovieEntity) data).jdPicAddr)
                && TextUtils.isEmpty(((ArticleMovieEntity) data).director) && TextUtils.isEmpty(((ArticleMovieEntity) data).grade)
                && TextUtils.isEmpty(((ArticleMovieEntity) data).movieId))) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            String movieName = data.movieName;
            String director = data.director;
            String actors = data.actors;
            if (!TextUtils.isEmpty(data.jdPicAddr)) {
                JDImageUtils.displayImage(data.jdPicAddr, img);
            } else {
                // With no poster URL, a placeholder drawable is set instead, so a reused card does
                // not keep the previous poster.
                ExceptionDrawable ed = new ExceptionDrawable("示例商城");
                img.setImageDrawable(ed);
            }
            name.setText(movieName);
            directorView.setText(director);
            actorView.setText(actors);
            // The state label and the date are shown or hidden together, driven only by
            // releaseDate.
            if(TextUtils.isEmpty(data.releaseDate)){
                stateView.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
            } else {
                stateView.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                time.setText(data.releaseDate);
            }
            // The score is shown as separate integer and decimal parts taken straight from the
            // entity. grade is used only in the empty check and is not displayed.
            scoreIntegerView.setText(data.score_integer);
            scoreDecimalView.setText(data.score_decimal);

            // A new listener on each bind captures the current entity.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.onClick(v.getContext());
                }
            });
        }
    }


}
