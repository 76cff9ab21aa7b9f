/*
 * Handles the response to the account-security query. Before sending, it adds a type parameter. On
 * the response, it reads the first entry of subItemList, and if that entry carries both a url and
 * a functionId, it posts an OpenWebTask through the activity to open them. A missing list, a
 * missing first entry or an empty field is passed to the ExceptionReporter, and nothing opens.
 * Transport errors are ignored here.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AccountSecurityListener implements HttpGroup.OnCommonListener {

    final MyAccountCenterActivity activity;
    final ExceptionReporter reporter;

    AccountSecurityListener(MyAccountCenterActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // The "type" value goes into the JSON body of the jdHomeShowItem request that
        // QueryAccountSecurityTask builds.
        httpSettingParams.putJsonParam("type", "AccountSecurity");
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("MyAccountSecurityActivity", " onEnd -->> ");
        }
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("MyAccountSecurityActivity", " onEnd -->> jsonObject : " + jsonObject);
        }
        JSONArrayPoxy subItemList = jsonObject.getJSONArrayOrNull("subItemList");


        // Without the list, the response is reported as a business error and handling stops.
        if (subItemList == null) {
            reporter.reportHttpBusinessException(httpResponse);
            return;
        }
        // An empty list is not reported; it simply opens nothing. Only index 0 is read, so any
        // later entries are ignored.
        if (subItemList.length() > 0) {
            JSONObjectProxy firstItem = subItemList.getJSONObjectOrNull(0);
            if (firstItem == null) {
                reporter.reportHttpBusinessException(httpResponse);
                return;
            }

            String url = firstItem.getStringOrNull("url");
            String functionId = firstItem.getStringOrNull("functionId");

            // TextUtils.isEmpty treats null and "" alike, so a null from getStringOrNull is
            // reported here as well.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(functionId)) {
                reporter.reportHttpBusinessException(httpResponse);
                return;
            }

            activity.post(new OpenWebTask(this, url, functionId));
        }
    }
}
