/*
 * Forwards every scroll of the article RecyclerView to the activity, which compares the vertical
 * scroll offset with its threshold and then shows or hides the back-to-top button.
 */
package com.weltetia.app.mall.faxian.view.activity;

import android.support.v7.widget.RecyclerView;

/**
 * 文章内容recyclerView的滚动监听器
 */
final class ArticleScrollListener extends RecyclerView.OnScrollListener {

    final DiscoverArticleActivity activity;

    ArticleScrollListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 滚动时更新回到顶部按钮的显示状态
        super.onScrolled(recyclerView, dx, dy);
        activity.updateSnapToTopVisibility();
    }

}
