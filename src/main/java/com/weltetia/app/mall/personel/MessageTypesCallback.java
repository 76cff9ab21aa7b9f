package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterCategory;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * The message settings' categories (userSubList): kept on the activity, shown through its handler;
 * an error or an empty list shows the no-network view.
 */
final class MessageTypesCallback implements HttpGroup.OnCommonListener {
    final MessageSettingActivity activity;

    MessageTypesCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    public final void onEnd(HttpResponse httpResponse) {
        activity.categories = MessageCenterCategory.toList(httpResponse.getJSONObject().getJSONArrayOrNull(MessageCenterCategory.MESSAGE_CATEGORY_LIST_KEY));
        activity.handler.post(() -> {
            boolean empty = activity.categories == null || activity.categories.isEmpty();
            activity.noWifiView.setVisibility(empty ? 0 : 8);
            activity.scrollView.setVisibility(empty ? 8 : 0);
            if (!empty) {
                MessageSettingActivity.showCategoryList(activity);
            }
        });
    }

    public final void onError(HttpError httpError) {
        activity.handler.post(() -> {
            activity.noWifiView.setVisibility(0);
            activity.scrollView.setVisibility(8);
        });
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
