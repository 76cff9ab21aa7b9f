/*
 * Binds the like floor: the image shows the liked or unliked drawable, the text shows the like
 * count or a default word, and a ZanClickListener built for the bound entity is attached to the
 * whole row.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleZanEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

import java.util.Map;

/**
 * 文章详情页，点赞布局 holder
 *
 */
public class ArticleZanHolder extends ArticleBaseHolder {

    private ImageView zanImage;
    private TextView zanText;

    public ArticleZanHolder(View itemView, String webUrl, Map<String, String> params) {
        super(itemView, webUrl, params);
        zanImage = (ImageView) itemView.findViewById(R.id.zan_img);
        zanText = (TextView) itemView.findViewById(R.id.zan_text);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        if (entity instanceof ArticleZanEntity) {
            ArticleZanEntity zan = (ArticleZanEntity) entity;
            bindZan(zan);
            // A new listener per bind, so it always holds the entity currently shown.
            itemView.setOnClickListener(new ZanClickListener(this, zan));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private void bindZan(ArticleZanEntity zan) {
        // A hasLiked of 1 selects the liked drawable; any other value shows the unliked one.
        zanImage.setImageResource(zan.hasLiked == 1 ? R.drawable.article_zaned : R.drawable.article_zan);

        // A null or empty count falls back to the word 赞 ("like").
        String likeNumStr = TextUtils.isEmpty(zan.likeNumStr) ? "赞" : zan.likeNumStr;
        zanText.setText(likeNumStr);
    }
}
