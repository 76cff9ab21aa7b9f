/*
 * Binds the article page's slogan banner: it sets the slogan text and makes the whole row
 * clickable through a listener holding the entity.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;

/**
 * 文章详情页横幅标语的实现
 */
public class ArticleBannerHolder extends ArticleBaseHolder {

    private View rootView;
    private TextView sloganText;

    public ArticleBannerHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        sloganText = (TextView) itemView.findViewById(R.id.slogan_text);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        // instanceof is already false for null. For null or any other entity, nothing changes, so
        // the row keeps its previous text and listener.
        if (entity != null && entity instanceof ArticleBannerEntity) {
            ArticleBannerEntity data = (ArticleBannerEntity) entity;
            sloganText.setText(data.slogan);
            rootView.setOnClickListener(new ArticleBannerClickListener(this, data));
        }
    }

}
