/*
 * Handles the server reply to deleting one saved boarder from the international boarder list. A
 * code of "0" posts a runnable that removes the boarder from the shared selection and from the
 * list, and sets the activity's result to OK. Any other code, or a transport error, posts a toast
 * asking the user to retry.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import android.app.Activity;

final class DeleteBoarderListener implements HttpGroup.OnCommonListener {
    final IntBoarderListActivity activity;
    /**
     * The passenger this delete request was made for; RemoveBoarderRunnable removes it from both
     * lists.
     */
    final Passenger2 boarder;

    DeleteBoarderListener(IntBoarderListActivity activity, Passenger2 boarder) {
        this.activity = activity;
        this.boarder = boarder;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.i("IntBoarderListActivity", "httpResponse = " + httpResponse.getJSONObject());
        if ("0".equals(httpResponse.getJSONObject().optString("code"))) {
            this.activity.post(new RemoveBoarderRunnable(this));
            this.activity.setResult(Activity.RESULT_OK);
        } else {
            this.activity.post(new DeleteFailToastRunnable(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.i("IntBoarderListActivity", "error:" + httpError);
        this.activity.post(new DeleteErrorToastRunnable(this));
    }
}
