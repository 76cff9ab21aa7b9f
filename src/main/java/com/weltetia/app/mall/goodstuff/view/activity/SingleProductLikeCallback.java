/*
 * Receives like results from LikeHelper and posts each status, wrapped in a new
 * LikeStatusRunnable, to the activity's handler instead of acting inline; the id argument is not
 * used.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;

/**
 * 点赞结果回调
 */

class SingleProductLikeCallback implements LikeHelper.LikeCallback {

    final SingleProductDetailActivity activity;

    SingleProductLikeCallback(SingleProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, long id) {
        activity.getHandler().post(new LikeStatusRunnable(this, status));
    }
}
