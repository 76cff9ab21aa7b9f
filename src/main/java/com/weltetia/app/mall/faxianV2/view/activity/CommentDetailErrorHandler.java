/*
 * Subscriber for the error key. The payload is ignored, and the footer state depends only on
 * whether the list is empty when the error arrives.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.view.widget.author.FooterState;
import com.weltetia.common.listui.Observable;

/**
 * 取回复失败：页面还空时整页显示网络错误（点击从头加载），否则底部显示出错可重试
 */
final class CommentDetailErrorHandler extends Observable.Subscriber {
    private final CommentDetailActivity activity;

    CommentDetailErrorHandler(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        activity.loadMoreFooter.setState(activity.mBaseUIRecyleView.getList().isEmpty()
                ? FooterState.NET_ERROR_EMPTY : FooterState.NET_ERROR);
    }
}
