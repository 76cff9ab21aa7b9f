/*
 * Runnable posted by ActivityListListener that passes the converted list, the listener's activity
 * id and the response's "subCode" to the activity through access$6900.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class ActivityListTask implements Runnable {
    final ArrayList items;
    final ActivityListListener listener;
    final JSONObjectProxy jsonObject;

    ActivityListTask(final ActivityListListener listener, final ArrayList items, final JSONObjectProxy jsonObject) {
        this.listener = listener;
        this.items = items;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        // A null or empty list is skipped. A missing subCode is passed as "" rather than null.
        if (this.items != null && !this.items.isEmpty()) {
            MiaoShaBrandInnerActivity.access$6900(this.listener.activity, this.items, this.listener.activityId, this.jsonObject.optString("subCode", ""));
        }
    }
}
