/*
 * Handles the reply to IntSubmitOrderAction.submitOrder. An error-coded reply or a failed request
 * records a failed-submit event and posts a task that shows the failure dialog and clears the
 * success and loaded flags. Otherwise the order code from the result starts payment, success
 * analytics are sent and EnableSubmitTask is posted to mark the order successful.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.common.utils.PriceUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;

final class IntSubmitOrderListener implements HttpGroup.OnAllListener {
    final IntSubmitOrderAction submitAction;

    IntSubmitOrderListener(IntSubmitOrderAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (FlightJsonParser.hasErrorCode(httpResponse.getJSONObject())) {
            JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "no_" + FlightDetailData2.getSessionKey(), "AirTicket_FillOrder");
            this.submitAction.mContext.post(new SoldOutMessageTask(this));
        } else {
            try {
                // getJSONObject throws JSONException when the result object is missing, which
                // skips payment and all the analytics below.
                String orderCode = FlightJsonParser.getString("orderCode", httpResponse.getJSONObject().getJSONObject("result"));
                PayUtils.doPay(this.submitAction.mContext, orderCode, "0", "83", "" + FlightDetailData2.getPayAmount(), "");
                JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "yes_" + FlightDetailData2.getSessionKey(), "AirTicket_FillOrder");
                // Failures while sending order analytics are caught here on their own, so they
                // cannot undo the payment call above; the trace is printed only when Log.D is set.
                try {
                    Log.d("IntSubmitOrderAction", "postHttpSubmitOrder getFinalPrice =" + PriceUtils.formatPrice(FlightDetailData2.getPayAmount()));
                    JDMtaUtils.onSaveProductOrderPage("virtual_airticket_international");
                    JDMtaUtils.sendOrderDatas(this.submitAction.mContext, orderCode, PriceUtils.formatPrice(FlightDetailData2.getPayAmount()), "s_virtual_airticket_international", "" + FlightDetailData2.getPassengerCount(), false, "");
                    JDMtaCacheTable.delete("s_virtual_airticket_international");
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Posted for every reply without an error code, even when reading the order code
            // failed.
            this.submitAction.mContext.post(new EnableSubmitTask(this));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        JDMtaUtils.onClickWithPageId(this.submitAction.mContext, "AirTicket_Order_Submit", this.submitAction.mContext.getClass().getSimpleName(), "no_" + FlightDetailData2.getSessionKey(), "AirTicket_FillOrder");
        // A failed request posts SoldOutRetryTask instead of SoldOutMessageTask; both show the
        // same dialog and reset the same flags.
        this.submitAction.mContext.post(new SoldOutRetryTask(this));
    }

    @Override
    public final void onProgress(int i, int i2) {
    }

    @Override
    public final void onStart() {
    }
}
