/*
 * Handles the newUserInfo reply on the sub page. A reply whose code is "0" is passed to the shared
 * PersonalInfoManager instance; anything else goes to the error path, which only logs, and only
 * when debug logging is on.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.common.utils.RequestHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Takes the newUserInfo reply of the sub page into the user info that the personal pages share.
 */
class SubUserInfoListener implements HttpGroup.OnCommonListener {

    private final PersonelSubActivity activity;
    private final RequestHelper requestHelper;

    SubUserInfoListener(PersonelSubActivity activity, RequestHelper requestHelper) {
        this.activity = activity;
        this.requestHelper = requestHelper;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // A missing body, a code other than "0" and a finishing activity all count as failure; a
        // reply that comes while the activity is finishing is dropped even when its code is "0".
        if (json == null || !"0".equals(json.optString("code")) || activity.isFinishing()) {
            // Passing null means the log line for these cases ends in "error: null".
            onError(null);
            return;
        }
        PersonalInfoManager.getInstance().update(json);
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.d("PersonelSubActivity", requestHelper.getFunctionId() + " error: " + httpError);
        }
    }

    /**
     * No request settings are changed before sending.
     */
    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
