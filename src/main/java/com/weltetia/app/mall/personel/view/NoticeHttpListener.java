/*
 * Receives the result of OrderCenterNoticeView's notification request. It copies dataVersion, url
 * and msg from "notificationMap" into the view, then posts refreshRunnable to the main-looper
 * handler so the view is changed on that thread.
 */
package com.weltetia.app.mall.personel.view;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class NoticeHttpListener implements HttpGroup.OnAllListener {
    final OrderCenterNoticeView owner;

    NoticeHttpListener(OrderCenterNoticeView orderCenterNoticeView) {
        this.owner = orderCenterNoticeView;
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if ((httpResponse.getJSONObject() != null)) {
            JSONObjectProxy jsonProxy = httpResponse.getJSONObject()
                    .getJSONObjectOrNull("notificationMap");
            // Without a notificationMap nothing is posted, so the view stays as it was.
            if (jsonProxy != null) {
                owner.dataVersion = jsonProxy.optLong("dataVersion");
                owner.url = jsonProxy.optString("notification_url");
                owner.msg = jsonProxy.optString("notification_msg");
                owner.mMainHandler.post(owner.refreshRunnable);
            }
        }
    }

    public final void onError(HttpGroup.HttpError httpError) {
        // On error the runnable still runs, using whatever values the view already holds.
        owner.mMainHandler.post(owner.refreshRunnable);
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
    }
}
