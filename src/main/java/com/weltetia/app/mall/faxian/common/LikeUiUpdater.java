/*
 * Applies a like result code to the shared ArticleFooterEntity and the header views; it runs on
 * the activity's handler, posted by LikeController.onLikeResult.
 */
package com.weltetia.app.mall.faxian.common;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

final class LikeUiUpdater implements Runnable {
    final int resultCode;
    final ArticleFooterEntity entity;
    final DiscoverArticleActivity.ArticleHeaderViews viewHolder;
    final IMyActivity myActivity;

    LikeUiUpdater(int resultCode, ArticleFooterEntity entity, DiscoverArticleActivity.ArticleHeaderViews viewHolder, IMyActivity myActivity) {
        this.resultCode = resultCode;
        this.entity = entity;
        this.viewHolder = viewHolder;
        this.myActivity = myActivity;
    }

    @Override
    public final void run() {
        // 0、2：赞数加一；1：已赞过；3、4：赞数减一
        switch (resultCode) {
            case 0:
            case 2:
                // Clamping before the increment bounds likeNum at 100001, which formatCount shows
                // as "99999+"; for example, 5 becomes 6 and shows "6".
                if (entity.likeNum > 100000) {
                    entity.likeNum = 100000;
                }
                entity.likeNum = entity.likeNum + 1;
                entity.hasLiked = 1;
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon2);
                viewHolder.likeText.setText(CountFormatter.formatCount(entity.likeNum, 99999, "赞"));
                break;
            // Code 1 keeps the count, only marks the article liked, and tells the user it was
            // already liked.
            case 1:
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon2);
                entity.hasLiked = 1;
                ToastUtils.longToast(myActivity.getThisActivity(), "你已赞过这篇文章了");
                break;
            case 3:
            case 4:
                // There is no lower bound: at 0 or below, formatCount shows the fallback "赞"
                // instead of a number.
                entity.likeNum = entity.likeNum - 1;
                entity.hasLiked = 0;
                viewHolder.likeIcon.setImageResource(R.drawable.faxian_article_like_icon1);
                viewHolder.likeText.setText(CountFormatter.formatCount(entity.likeNum, 99999, "赞"));
                break;
        }
    }
}
