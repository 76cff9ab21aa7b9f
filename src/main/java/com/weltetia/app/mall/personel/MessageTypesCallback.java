/*
 * Stores the parsed category list on the activity and, on the activity's handler, shows either the
 * list or the no-network view; an error always shows the no-network view.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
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
        // The list is parsed and stored before posting, so the posted check reads
        // activity.categories as it stands when the runnable runs.
        activity.categories = MessageCenterCategory.toList(httpResponse.getJSONObject().getJSONArrayOrNull(MessageCenterCategory.MESSAGE_CATEGORY_LIST_KEY));
        activity.handler.post(() -> {
            // A null or empty list counts as a failure: an empty category array shows the
            // no-network view just like an error does.
            boolean empty = activity.categories == null || activity.categories.isEmpty();
            activity.noWifiView.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                MessageSettingActivity.showCategoryList(activity);
            }
        });
    }

    public final void onError(HttpError httpError) {
        activity.handler.post(() -> {
            activity.noWifiView.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
        });
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
