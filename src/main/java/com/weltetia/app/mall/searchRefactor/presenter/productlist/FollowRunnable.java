/*
 * Deferred favorite action that FollowClickListener hands to the login flow. When run, it reads
 * the presenter and the item from that listener. The presenter's UI at that moment must be a
 * BaseActivity for the cast.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.common.BaseActivity;

/**
 * 登录成功后执行的业务逻辑 Runnable。
 * <p>
 * 当用户未登录时，登录完成后自动触发此 Runnable 完成实际关注操作。
 */
final class FollowRunnable implements Runnable {

    private final FollowClickListener clickListener;

    FollowRunnable(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        SearchViewHelper.addToFavorite(
                (BaseActivity) clickListener.presenter.getUI(),
                clickListener.wareInfo);
    }
}
