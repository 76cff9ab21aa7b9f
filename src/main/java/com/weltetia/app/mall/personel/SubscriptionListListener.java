/*
 * Handles one page of the subscription-message list request. The subscriptionMsgs array is parsed
 * and posted for appending through ListAppendTask. The listener then updates the activity's paging
 * state, lastMsgId and loadedCount, and clears isLoading. Transport errors post an ErrorRunnable
 * instead, and an empty page with nothing already loaded posts a NoDataRunnable.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

final class SubscriptionListListener implements HttpGroup.OnCommonListener {

    final MessageCenterShowSubActivity activity;

    SubscriptionListListener(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        activity.post(new ErrorRunnable(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONArrayPoxy jsonArray = httpResponse.getJSONObject().getJSONArrayOrNull("subscriptionMsgs");
        ArrayList<MessageCenterSecondType> list = MessageCenterSecondType.toList(jsonArray);
        // This is posted before the paging checks, so the append runs later while lastMsgId and
        // loadedCount are set right now.
        this.activity.post(new ListAppendTask(this, list));
        if (list != null && list.size() > 0) {
            // Example: 20 items whose last msgId is 981 set lastMsgId to 981 and loadedCount to
            // 20.
            activity.lastMsgId = list.get(list.size() - 1).getMsgId();
            activity.loadedCount = list.size();
        } else if (this.activity.messages == null || this.activity.messages.size() > 0) {
            if (list.size() == 0) {
                activity.loadedCount = 0;
            }
        } else {
            // Reached when messages exists but is empty and the page brought nothing, so the
            // no-data state is shown.
            activity.post(new NoDataRunnable(this));
        }
        // isLoading is cleared on every onEnd path.
        activity.isLoading = false;
    }
}
