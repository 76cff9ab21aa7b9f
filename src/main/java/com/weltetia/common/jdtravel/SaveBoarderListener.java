/*
 * Handles the server reply to saving a boarder from the add-boarder screen. On code "0" it takes
 * one of three exits: a child when the shared child count is "0", a passenger the shared data
 * already holds, or the normal case that stores the updated list. Each exit sets RESULT_OK and
 * finishes. Other codes show a toast at once, and a transport error posts one.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;
import android.app.Activity;

final class SaveBoarderListener implements HttpGroup.OnCommonListener {
    final IntFlightAddBoarderActivity activity;

    SaveBoarderListener(IntFlightAddBoarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if ("0".equals(httpResponse.getJSONObject().optString("code"))) {
            // Both refusals return RESULT_OK with a ret_reason extra, child_restrict_air or
            // same_name. The caller must read that extra to tell them from a plain save.
            if ("0".equals(FlightDetailData2.getChildNumber()) && this.activity.passenger.isChild()) {
                Intent intent = new Intent();
                intent.putExtra("ret_reason", "child_restrict_air");
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            } else if (FlightDetailData2.containsPassenger(this.activity.passenger)) {
                Intent intent2 = new Intent();
                intent2.putExtra("ret_reason", "same_name");
                this.activity.setResult(Activity.RESULT_OK, intent2);
                this.activity.finish();
            } else {
                IntFlightAddBoarderActivity intFlightAddBoarderActivity = this.activity;
                intFlightAddBoarderActivity.addOrReplacePassenger(intFlightAddBoarderActivity.list, this.activity.passenger);
                // The list holding the new or replaced passenger becomes the shared passenger
                // list, and the coupon state is flagged as confirmed.
                FlightDetailData2.setPassengers(this.activity.list);
                FlightDetailData2.setCouponConfirmed(true);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        } else {
            ToastUtils.longToast(this.activity, "保存乘机人失败，请重试");
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.i("IntFlightAddBoarderActivity", "error" + httpError);
        this.activity.post(new SaveFailToastRunnable(this));
    }
}
