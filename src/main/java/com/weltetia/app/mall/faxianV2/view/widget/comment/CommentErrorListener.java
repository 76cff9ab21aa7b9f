/*
 * Handles a failed comment fetch by hiding the loading view. If the list is still empty it shows a
 * tap-to-retry placeholder; otherwise it marks the footer as failed. A tap on the placeholder
 * reloads from the first page.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.view.View;

import com.weltetia.common.listui.Observable;

/**
 * 取评论失败：列表还空时显示可点击重试的占位，否则底部显示出错可重试
 */
final class CommentErrorListener extends Observable.Subscriber implements View.OnClickListener {
    private final AllCommentListView listView;

    CommentErrorListener(AllCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onNext(Object object) {
        listView.hideLoading();
        if (listView.mAdapter == null) {
            // Without an adapter there is no list to inspect, so neither the placeholder nor the
            // footer is changed.
            return;
        }
        if (listView.mAdapter.getList().isEmpty()) {
            listView.setFooter((short) 5, true);
            listView.showPlaceholder("网络不给力，点击重试", this);
        } else {
            listView.setFooter((short) 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Type 0 is the first-page request, the same call emptyRetry makes after clearing the
        // offset.
        listView.requestComment(0);
    }
}
