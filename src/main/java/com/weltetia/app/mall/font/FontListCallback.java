/*
 * Receives the font list HTTP result and hands it back to the activity through post: a JSON body
 * with code "0" is shown as the list, while any other code and any network error fall back to the
 * loading view. A response with no JSON object triggers nothing, and start and progress are
 * ignored.
 */
package com.weltetia.app.mall.font;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class FontListCallback implements HttpGroup.OnAllListener {
    final FontSettingActivity activity;

    FontListCallback(FontSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (null != httpResponse.getJSONObject()) {
            String code = httpResponse.getJSONObject().optString("code");
            if ("0".equals(code)) {
                activity.post(new ParseJsonRunnable(this, httpResponse));
            } else {
                activity.post(new ServerErrorRunnable(this));
            }
        }
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new NetworkErrorRunnable(this));
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }

    @Override
    public void onStart() {
    }
}
