/*
 * Starts a like or unlike request for an article and routes the outcome back to the UI. like is
 * guarded by the static likeInProgress flag, wraps the request in a LikeRequestTask and hands it
 * to the login check, which runs it once the user is logged in. LikeResponseListener later calls
 * onLikeResult and clears the flag. onLikeResult posts a LikeUiUpdater to the activity's handler
 * and, on the article detail screen, sends a click event for codes 0 and 3.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.util.Log;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class ArticleLikeHelper {
    /**
     * Shared by every caller. While it is true, further taps are ignored, and only
     * LikeResponseListener's onEnd and onError set it back to false.
     */
    public static boolean likeInProgress = false;
    /**
     * myActivity must also be a BaseActivity, because it is cast to one for the login check.
     */
    public static void like(final String itemId, final IMyActivity myActivity, final ArticleFooterEntity entity,
                     final DiscoverArticleActivity.ArticleToolbarViews viewHolder) {
        Log.v("yibin6","isLikeinProgress = "+likeInProgress);
        if(!likeInProgress) {
            likeInProgress = true;
            //当前正在处理的标记
            Runnable loginRunnable = new LikeRequestTask(
                entity,
                itemId,
                    myActivity,
                viewHolder
            );
            //检查登录状态，没有登录就去登录，登录完毕再触发runnable
            LoginUser.getInstance().executeLoginRunnable((BaseActivity) myActivity, loginRunnable, 2);
        }

    }

    /**
     * Action codes are: 0 and 2 light the like, 1 means already liked, and 3 and 4 turn it off
     * (see LikeUiUpdater). The view change is posted to the activity's handler so it runs on that
     * handler's thread.
     */
    static void onLikeResult(int i, IMyActivity myActivity, ArticleFooterEntity entity,
                                     DiscoverArticleActivity.ArticleToolbarViews viewHolder) {
        Runnable uiUpdater = new LikeUiUpdater(i, entity, viewHolder, myActivity);
        myActivity.getHandler().post(uiUpdater);

        //点亮--mta
        if (i == 0) {

            //确认是详情页面
            if(myActivity instanceof DiscoverArticleActivity){
                // A value of 1 marks lighting. The label joins articleId and testId with an
                // underscore, e.g. 123_4.
                JDMtaUtils.onClick(myActivity.getThisActivity(), "Discover_ContentPraise", myActivity.getThisActivity().getClass().getName(), "1", ((DiscoverArticleActivity) myActivity).articleId + "_" + ((DiscoverArticleActivity) myActivity).testId);
            }
        }
        //熄灭--mta
        else if (i == 3) {
            //确认是详情页面
            if(myActivity instanceof DiscoverArticleActivity){
                // Sends the same event with value 0 for turning the like off.
                JDMtaUtils.onClick(myActivity.getThisActivity(), "Discover_ContentPraise", myActivity.getThisActivity().getClass().getName(), "0", ((DiscoverArticleActivity) myActivity).articleId + "_" + ((DiscoverArticleActivity) myActivity).testId);
            }
        }
    }
}
