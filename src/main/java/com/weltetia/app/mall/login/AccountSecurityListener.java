/*
 * Requests the account-security entry and, when the reply carries a usable first item, opens its
 * page. onReady tags the request with type AccountSecurity. onEnd reads subItemList from the JSON
 * reply; if the first item has a non-empty url and a non-empty functionId, it posts an
 * OpenWebPageTask on the held activity, which builds the final address and starts the web screen.
 * Network errors are dropped without any message to the user.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Handles the account security HTTP response.
 */
final class AccountSecurityListener implements HttpGroup.OnCommonListener {
    final MyActivity activity;

    AccountSecurityListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("LoginActivity"," onEnd -->> ");
        }
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("LoginActivity"," onEnd -->> jsonObject : " + jsonObject);
        }
        // A missing or empty subItemList ends handling quietly. Only index 0 is read, so later
        // items are ignored, and functionId is only checked for presence.
        JSONArrayPoxy itemList = jsonObject.getJSONArrayOrNull("subItemList");
        if (itemList != null && itemList.length() > 0) {
            JSONObjectProxy firstItem = itemList.getJSONObjectOrNull(0);
            String url = firstItem.optString("url");
            String functionId = firstItem.optString("functionId");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(functionId)) {
                activity.post(new OpenWebPageTask(this, url));
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // Network error - ignore
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        settingParams.putJsonParam("type", "AccountSecurity");
    }
}
