/*
 * View holder for an article comment header. It finds the comment count TextView by its id when
 * created. bindData only acts on ArticleCommentHeaderEntity and ignores every other floor type.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public class ArticleCommentHeaderHolder extends ArticleBaseHolder {
    private final TextView commentNumView;

    public ArticleCommentHeaderHolder(View itemView, String pageId) {
        super(itemView, pageId);
        commentNumView = (TextView) itemView.findViewById(R.id.article_comment_num);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        if (entity instanceof ArticleCommentHeaderEntity) {
            ArticleCommentHeaderEntity headerEntity = (ArticleCommentHeaderEntity) entity;
        }
    }
}
