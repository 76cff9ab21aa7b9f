/*
 * Sets the visibility of the title's red point from the unread reply. The reply's value field
 * holds JSON as a string, so it is parsed a second time. The result is applied on the UI thread
 * through box.post, and errors leave the point as it is.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * The calendar's red point: shown when the reply's value says isShow 1 (unread messages since the
 * calendar was last opened).
 */
final class UnreadCallback implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox box;

    UnreadCallback(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        boolean show;
        try {
            // A missing value parses as the default "{}", which has no isShow, so the result is
            // false. A value that is not valid JSON throws and also ends as false. Only isShow 1
            // makes the point visible.
            show = json != null && new JSONObject(json.optString("value", "{}")).optInt("isShow") == 1;
        } catch (Exception e) {
            show = false;
        }
        final boolean visible = show;
        box.post(new Runnable() {
            @Override
            public void run() {
                box.findViewById(R.id.msg_title_right_img_point).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onError(HttpError error) {
    }
}
