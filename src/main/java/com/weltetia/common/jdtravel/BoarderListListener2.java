/*
 * Handles the server reply to a passenger deletion started from BoarderListActivity. A reply whose
 * code field is the string 0 posts RemovePassengerRunnable and sets the result. Any other reply
 * posts a failure toast, and a transport error posts a retry toast.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class BoarderListListener2 implements HttpGroup.OnCommonListener {
    final Passenger passenger;
    final BoarderListActivity activity;

    BoarderListListener2(BoarderListActivity boarderListActivity, Passenger passenger) {
        this.activity = boarderListActivity;
        this.passenger = passenger;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String result = null;
        Log.i("BoarderListActivity", "httpResponse = " + httpResponse.getJSONObject());
        try {
            // If getJSONObject returns null, this call throws and the exception is caught, leaving
            // result null, so the failure branch runs.
            result = httpResponse.getJSONObject().optString("code");
        } catch (Throwable e) {
            Log.e("BoarderListActivity", "", e);
        }
        if ("0".equals(result)) {
            this.activity.post(new RemovePassengerRunnable(this));
            // -1 is Activity.RESULT_OK, so the screen that launched this one receives an OK
            // result.
            this.activity.setResult(-1);
        } else {
            this.activity.post(new DeleteTravelerFailToastRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.i("BoarderListActivity", "error" + httpError);
        this.activity.post(new DeleteTravelerFailRetryToastRunnable(this));
    }
}
