/*
 * Coordinates the like toggle: like() starts at most one request, LikeRequestRunnable sends it,
 * LikeResponseListener turns the reply into a result code, and onLikeResult posts that code to
 * LikeUiUpdater on the activity handler and logs a click. The static flag links all of them.
 */
package com.weltetia.app.mall.faxian.common;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class LikeController {
    /**
     * Set by like() and cleared only by LikeResponseListener, so taps made before a reply arrives
     * are ignored.
     */
    public static boolean isLikeInProgress = false;

    /**
     * 刷新点赞界面并上报埋点：0 点赞上报"1"，3 取消赞上报"0"
     */
    static void onLikeResult(int resultCode, IMyActivity myActivity, ArticleFooterEntity entity, DiscoverArticleActivity.ArticleHeaderViews viewHolder) {
        myActivity.getHandler().post(new LikeUiUpdater(resultCode, entity, viewHolder, myActivity));
        // Only codes 0 (liked) and 3 (unliked) are logged, only from DiscoverArticleActivity,
        // labelled articleId_testId; codes 1, 2 and 4 just update the UI.
        if (resultCode == 0) {
            if (myActivity instanceof DiscoverArticleActivity) {
                JDMtaUtils.onClick(myActivity.getThisActivity(), "Discover_ContentPraise",
                        myActivity.getThisActivity().getClass().getName(), "1",
                        ((DiscoverArticleActivity) myActivity).articleId + "_"
                        + ((DiscoverArticleActivity) myActivity).testId);
            }
        } else if (resultCode == 3 && myActivity instanceof DiscoverArticleActivity) {
            JDMtaUtils.onClick(myActivity.getThisActivity(), "Discover_ContentPraise",
                    myActivity.getThisActivity().getClass().getName(), "0",
                    ((DiscoverArticleActivity) myActivity).articleId + "_" + ((DiscoverArticleActivity) myActivity).testId);
        }
    }

    public static void like(final String articleId, final IMyActivity myActivity, final ArticleFooterEntity entity, final DiscoverArticleActivity.ArticleHeaderViews viewHolder) {
        new StringBuilder("isLikeinProgress = ").append(isLikeInProgress);
        if (!isLikeInProgress) {
            isLikeInProgress = true;
            final LikeRequestRunnable requestRunnable = new LikeRequestRunnable(entity, articleId, myActivity, viewHolder);
            // myActivity must be a BaseActivity or this cast throws.
            LoginUser.getInstance().executeLoginRunnable((BaseActivity) myActivity, requestRunnable, 2);
        }
    }
}
