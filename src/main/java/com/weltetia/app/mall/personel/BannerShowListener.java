/*
 * Decides whether the message box shows its red dot from a server reply. When the outer code is
 * "0", the "value" field is parsed again as a JSON object. If its isShow flag is 1,
 * ShowBannerRunnable is posted through firstBox to make the dot visible. The ready and error
 * callbacks do nothing.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

//如果返回的isShow为1，则显示红点
final class BannerShowListener implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox firstBox;

    BannerShowListener(MessageCenterFirstBox firstBox) {
        this.firstBox = firstBox;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        //判断返回是否是正确的
        if ("0".equals(jsonObject.optString("code"))) {
            // The "value" field carries a JSON string rather than an object, so it must be parsed
            // a second time. A malformed string throws JSONException, which is only printed, and
            // the dot stays as it was.
            String resultValue = httpResponse.getJSONObject().optString("value");
            JSONObjectProxy value = null;
            try {
                value = new JSONObjectProxy(new JSONObject(resultValue));
                if (1 == value.optInt("isShow")) {
                    firstBox.post(new ShowBannerRunnable(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
