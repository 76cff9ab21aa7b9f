/*
 * Shows the comment count header in the article detail page, writing the count from an
 * ArticleCommentHeaderEntity.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;

/**
 * 文章详情中查看评论数的实现
 */
public class ArticleCommentHeaderHolder extends ArticleBaseHolder {

    private final TextView commentNum;

    public ArticleCommentHeaderHolder(View itemView) {
        super(itemView);
        commentNum = (TextView) itemView.findViewById(R.id.article_comment_num);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        // Other entity types leave the previous text in place.
        if (entity instanceof ArticleCommentHeaderEntity) {
            ArticleCommentHeaderEntity data = (ArticleCommentHeaderEntity) entity;
            // Builds text like "共12条" ("12 in total") for a commentNum of 12; the value is
            // concatenated as is, without formatting.
            commentNum.setText("共" + data.commentNum + "条");
        }
    }

}
