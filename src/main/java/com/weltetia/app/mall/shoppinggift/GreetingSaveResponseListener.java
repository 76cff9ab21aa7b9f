/*
 * Handles the greeting save response: when "code" reads as "0" it posts a
 * GreetingSaveSuccessRunnable to the activity, which returns the result and closes the screen.
 * Other codes and request errors are only logged, so the user stays on the screen with no message
 * from this class.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class GreetingSaveResponseListener implements  HttpGroup.OnCommonListener{
    final GiftShoppingGreetingActivity activity;

    GreetingSaveResponseListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.d("GiftShoppingGreetingActivity", "json = " + httpResponse.getJSONObject());
        JSONObject json = httpResponse.getJSONObject() ;
        if("0".equals(json.optString("code"))){
            Log.d("GiftShoppingGreetingActivity", "json = " + json.length());
            activity.post(new GreetingSaveSuccessRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("GiftShoppingGreetingActivity", "json = " + httpError.toString());
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        Log.d("GiftShoppingGreetingActivity", "json = " + httpSettingParams.toString());
    }
}
