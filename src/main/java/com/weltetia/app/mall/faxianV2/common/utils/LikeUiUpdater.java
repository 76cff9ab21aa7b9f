/*
 * Applies one like action code to the entity and the toolbar views. Codes 0 and 2 set hasLiked to
 * 1, add one to likeNum and show the lit icon. Code 1 only shows the lit icon and an already-liked
 * toast. Codes 3 and 4 subtract one, set hasLiked to 0 and show the unlit icon. Any other code
 * changes nothing.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

final class LikeUiUpdater implements Runnable {
    final int actionType;
    final ArticleFooterEntity entity;
    final DiscoverArticleActivity.ArticleToolbarViews viewHolder;
    final IMyActivity myActivity;
    LikeUiUpdater(int actionType, ArticleFooterEntity entity, DiscoverArticleActivity.ArticleToolbarViews viewHolder, IMyActivity myActivity) {
        this.actionType = actionType;
        this.entity = entity;
        this.viewHolder = viewHolder;
        this.myActivity = myActivity;
    }
    @Override
    public void run() {
        switch (actionType) {
            case 0:
            case 2:
            //点亮
                if (entity.likeNum > 100000) {
                    entity.likeNum = 100000;
                }
                entity.likeNum++;
                entity.hasLiked = 1;
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon2);
                viewHolder.likeText.setText(NumberFormatUtils.formatLikeCount(entity.likeNum, 99999, "赞"));
                break;
            case 1:
            //点亮状态
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon2);
                entity.hasLiked = 1;
                // Leaves likeNum and the count text unchanged.
                ToastUtils.longToast(myActivity.getThisActivity(), "你已赞过这篇文章了");
                break;
            // There is no lower bound: from 0 the count goes to -1, and formatLikeCount then shows
            // the default text.
            case 3:
            case 4:
            //熄灭
                entity.likeNum--;
                entity.hasLiked = 0;
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon1);
                viewHolder.likeText.setText(NumberFormatUtils.formatLikeCount(entity.likeNum, 99999, "赞"));
                break;
        }
    }
}
