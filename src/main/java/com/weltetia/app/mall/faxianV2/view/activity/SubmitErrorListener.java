/*
 * When the submit request reports an error, calls the comment page's resetSendState. The event
 * payload is ignored.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.Observable;

/**
 * 发表请求失败：提示失败并恢复发表按钮
 */
final class SubmitErrorListener extends Observable.Subscriber {
    private final CommentActivity activity;

    SubmitErrorListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        activity.resetSendState();
    }
}
