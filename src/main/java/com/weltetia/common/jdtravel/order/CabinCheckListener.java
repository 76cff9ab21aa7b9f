/*
 * Handles the reply to the cabin check that IntSubmitOrderAction.checkCabin queues, and decides
 * whether the order goes ahead. A reply whose remaining-seat count covers every passenger leads
 * straight to submitOrder with freshly built order parameters. An error reply, a short count or a
 * failed request records a failed-submit analytics event and posts a dialog task onto the
 * activity. Each task reaches the activity through this listener's submitAction field.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class CabinCheckListener implements HttpGroup.OnCommonListener {
    final IntSubmitOrderAction submitAction;

    CabinCheckListener(IntSubmitOrderAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObject jSONObject = httpResponse.getJSONObject();
        // A null body and a body that carries an error code take the same path.
        if (jSONObject == null || FlightJsonParser.hasErrorCode(jSONObject)) {
            JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "no_" + FlightDetailData2.getSessionKey(), "AirTicket_FillOrder");
            this.submitAction.mContext.post(new CheckSoldOutTask(this));
            return;
        }
        try {
            int optInt = jSONObject.optJSONObject("result").optInt("restClass");
            Log.d("flightdev", String.valueOf(optInt));
            Log.d("flightdev", String.valueOf(FlightDetailData2.getPassengerCount()));
            // Example: restClass 3 with 3 passengers submits, while restClass 2 with 3 passengers
            // shows the dialog. optInt gives 0 when restClass is absent, so any positive passenger
            // count then leads to the dialog.
            if (optInt >= FlightDetailData2.getPassengerCount()) {
                this.submitAction.submitOrder(IntSubmitOrderAction.buildOrderParams());
                return;
            }
            JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "no_" + FlightDetailData2.getSessionKey(), "AirTicket_FillOrder");
            this.submitAction.mContext.post(new CheckNoSeatTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("IntSubmitOrderAction", "error");
        JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "no_" + FlightDetailData2.getSessionKey());
        this.submitAction.mContext.post(new CheckErrorTask(this));
    }
}
