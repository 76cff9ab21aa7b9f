/*
 * Handles the reply of the message-center settings request. It parses the category list and the
 * startTime and endTime values into MessageCenterSettingActivity, then posts
 * CategoryLoadSuccessRunnable to the activity's handler. An error posts CategoryLoadErrorRunnable
 * instead.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterCategory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class CategoryLoadListener implements HttpGroup.OnCommonListener {
    final MessageCenterSettingActivity activity;

    CategoryLoadListener(MessageCenterSettingActivity msgCenterSettingActivity) {
        this.activity = msgCenterSettingActivity;
    }

    public final void onError(HttpGroup.HttpError httpError) {
        this.activity.handler.post(new CategoryLoadErrorRunnable(this));
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (this.activity.categories != null) {
            // The old list is emptied before parsing. If parsing then throws, categories stays as
            // this empty list (or stays null), and the success runnable shows the no-network view.
            this.activity.categories.clear();
        }
        try {
            this.activity.categories = MessageCenterCategory.toList(httpResponse.getJSONObject().getJSONArrayOrNull("userSubList"));
            this.activity.quietStartHour = httpResponse.getJSONObject().optInt("startTime");
            this.activity.quietEndHour = httpResponse.getJSONObject().optInt("endTime");
        } catch (Exception e) {
            // Exceptions are printed only when Log.E is set, and the success runnable is posted
            // either way.
            if (Log.E) {
                e.printStackTrace();
            }
        }
        this.activity.handler.post(new CategoryLoadSuccessRunnable(this));
    }
}
