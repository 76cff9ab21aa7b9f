package com.weltetia.common.jdtravel;

import android.app.Activity;

import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The kept boarder (addUsedLinkman) joins the booking's boarders with the id the server gave it
 * (and so its passengers, which the price reads), and the form closes; a failure leaves the form open to try again.
 */
final class SubmitResponseListener implements HttpGroup.OnCommonListener {
    final FlightAddBoarderActivity activity;

    SubmitResponseListener(FlightAddBoarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public final void onEnd(final HttpResponse response) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (!FlightJsonParser.hasErrorCode(response.getJSONObject())) {
                    activity.passenger.passengerId = FlightJsonParser.getString("result", response.getJSONObject());
                    activity.saveBoarder(activity.list, activity.passenger);
                    BoarderHelper.saveSelectedBoarders(activity.list);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtils.longToast(activity, "保存乘机人失败，请重试");
                }
            }
        });
    }

    @Override
    public final void onError(HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.longToast(activity, "保存乘机人失败，请重试");
            }
        });
    }
}
