/*
 * Handles the HTTP result of an activity-list request for one activity id. When the JSON body
 * holds a "list" array, it converts that array with MiaoShaModuleEntity.toList and posts an
 * ActivityListTask carrying the list, the id and the whole body.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ActivityListListener implements HttpGroup.OnAllListener {
    final String activityId;
    final MiaoShaBrandInnerActivity activity;

    ActivityListListener(final MiaoShaBrandInnerActivity activity, final String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    /**
     * The start, error and progress callbacks do nothing, so a failed request posts no task and
     * changes no view.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(final HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onProgress(final int n, final int n2) {
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (jsonObject.getJSONArrayOrNull("list") != null) {
            this.activity.post(new ActivityListTask(this, MiaoShaModuleEntity.toList(jsonObject.getJSONArrayOrNull("list")), jsonObject));
        }
    }
}
