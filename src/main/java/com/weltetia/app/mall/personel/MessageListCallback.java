/*
 * Receives the message-list HTTP response for MessageCenterShowActivity. On error it posts
 * ShowErrorRunnable. On a response it parses secondLevelList, posts MessageListAddRunnable,
 * updates the paging fields lastMsgId and loadedCount, and clears isLoading.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.utils.NotificationDisplayHelper;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class MessageListCallback implements HttpGroup.OnCommonListener {
    final MessageCenterShowActivity activity;

    MessageListCallback(MessageCenterShowActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.post(new ShowErrorRunnable(this));
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        ArrayList<MessageCenterSecondType> list = MessageCenterSecondType.toList(jsonObject.getJSONArrayOrNull("secondLevelList"));
        this.activity.post(new MessageListAddRunnable(this, list));
        if (list != null && list.size() > 0) {
            // The last item's id becomes the cursor for the next page, and loadedCount takes this
            // page's size, for example 20 items gives 20.
            this.activity.lastMsgId = list.get(list.size() - 1).getMsgId();
            this.activity.loadedCount = list.size();
            // Only the first page shows a notification, whose id is offset by the container type,
            // so containerType "3" gives 65626.
            if (this.activity.page == 1) {
                // notification id is derived from the container type
                int noticeId = 65623 + Integer.parseInt(this.activity.containerType);
                Context applicationContext = BaseApplication.getInstance().getApplicationContext();
                NotificationDisplayHelper.showNotice(applicationContext, noticeId);
            }
        } else if (this.activity.messages != null && this.activity.messages.size() <= 0) {
            // A null or empty result while no messages are shown switches to the empty view. An
            // empty result after earlier pages only resets loadedCount to 0.
            this.activity.post(new ShowEmptyRunnable(this));
        } else if (list != null && list.size() == 0) {
            this.activity.loadedCount = 0;
        }
        // isLoading is cleared on every response that reaches onEnd, whatever the result size.
        this.activity.isLoading = false;
    }
}
