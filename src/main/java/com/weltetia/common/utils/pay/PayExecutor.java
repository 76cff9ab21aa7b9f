/*
 * Contract for starting a payment from a web URL, a JSON parameter object or a Bundle, with
 * success reported through PaySuccessCallback.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public interface PayExecutor
{
    void doPayWithWebURL(Activity paramActivity, String paramString1, String paramString2);
    void doPayWithParams(Activity paramActivity, JSONObject paramJSONObject, String paramString, PaySuccessCallback paramPaySuccessCallback);
    void doPay(Activity paramActivity, Bundle paramBundle, PaySuccessCallback paramPaySuccessCallback);
    void doPay(Activity paramActivity, JSONObject paramJSONObject, PaySuccessCallback paramPaySuccessCallback);
}
