/*
 * Forwards the submit request's reply to the comment page's handleSubmitResponse. The payload must
 * be an HttpResponse, or the cast throws.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 发表请求有答复：按 subCode 处理
 */
final class SubmitSuccessListener extends Observable.Subscriber {
    private final CommentActivity activity;

    SubmitSuccessListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        activity.handleSubmitResponse((HttpResponse) object);
    }
}
