/*
 * Drives an order flow in two requests to the travel host. checkCabin builds a segment query from
 * the shared FlightDetailData2 state and queues it with a CabinCheckListener. That listener calls
 * submitOrder with buildOrderParams once enough seats remain, and submitOrder posts the order with
 * an IntSubmitOrderListener that starts payment or shows a failure. Every parameter comes from
 * static FlightDetailData2 state, so that state must be filled before checkCabin runs. The
 * activity in mContext supplies the async HTTP pool and is what the listeners and dialog tasks
 * reach back to.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.flight.Insurance;
import com.weltetia.common.jdtravel.flight.OrderRequestBuilder;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntSubmitOrderAction {
    /**
     * The activity that owns the HTTP pool; listeners and posted tasks read this package-private
     * field to show dialogs, start activities and log analytics.
     */
    MyActivity mContext;

    public IntSubmitOrderAction(MyActivity myActivity) {
        this.mContext = myActivity;
    }

    /**
     * The data-loaded flag is set before the check runs. If buildSegments returns null, no request
     * is queued and no listener runs. A JSON error inside buildSegments also returns null, so
     * nothing is sent.
     */
    public final void checkCabin() {
        FlightDetailData2.setDataLoaded(true);
        JSONObject buildSegments = buildSegments();
        if (buildSegments != null) {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(Configuration.getJDTravelHost());
            httpSetting.setFunctionId("checkIntCabin");
            httpSetting.setJsonParams(buildSegments);
            // The check request asks the HTTP layer to notify the user and is not marked as a
            // POST, whereas the order request in submitOrder is a POST that passes false here.
            httpSetting.setNotifyUser(true);
            httpSetting.setEffect(1);
            // One attempt with read and connect timeouts of 40000 ms, the same as the order
            // request.
            httpSetting.setAttempts(1);
            httpSetting.setReadTimeout(40000);
            httpSetting.setConnectTimeout(40000);
            httpSetting.setListener(new CabinCheckListener(this));
            this.mContext.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Posts the given order body to submitIntJpOrder; the reply goes to IntSubmitOrderListener,
     * which either starts payment or shows the failure dialog.
     */
    public final void submitOrder(JSONObject jSONObject) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setPost(true);
        httpSetting.setFunctionId("submitIntJpOrder");
        httpSetting.setJsonParams(jSONObject);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(40000);
        httpSetting.setConnectTimeout(40000);
        Log.d("IntSubmitOrderAction", "LoginUserBase = " + LoginUserBase.hasLogin());
        // Cookies are sent only when a user is logged in.
        if (!LoginUserBase.hasLogin()) {
            httpSetting.setUseCookies(false);
        } else {
            httpSetting.setUseCookies(true);
        }
        httpSetting.setListener(new IntSubmitOrderListener(this));
        this.mContext.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Builds the order body from the shared FlightDetailData2 state and lets JSONException reach
     * the caller; in CabinCheckListener that exception is caught, so no order is posted.
     */
    public final static JSONObject buildOrderParams() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // 选定的舱位信息
        FlightOffer.CabinGroup cabinPriceMO = FlightDetailData2.getCabinInfo();
        jSONObject.put("requestTime", FlightDetailData2.getCabinCode());

        jSONObject.put("sourceID", cabinPriceMO.sourceId);

        jSONObject.put("sourceType", "7");

        // 配送地址信息
        jSONObject.put("deliveryInfo", FlightDetailData2.getExtraServices().toJson());

        //联系人信息
        jSONObject.put("linkMan", FlightDetailData2.getContactInfo().toJson());

        // 是否买保险
        int insuredFlag = 0;
        // isSafe becomes 1 at the first item marked selected and stays 0 otherwise, including for
        // an empty list. Example: unselected then selected gives 1. Each item is cast to
        // Insurance, so an item of any other type throws ClassCastException.
        for (int i = 0; i < FlightDetailData2.getSelectedItems().size(); i++) {
            if (((Insurance) FlightDetailData2.getSelectedItems().get(i)).selected) {
                insuredFlag = 1;
                break;
            }
        }
        jSONObject.put("isSafe", insuredFlag);

        // 支付信息
        jSONObject.put("paymentInfoMO", FlightDetailData2.buildCouponOrderParams(FlightDetailData2.isCouponsUsed()).toJson());

        FlightDetailData2.getPriceInfo();

        // 航班信息
        jSONObject.put("pnrInfo", OrderRequestBuilder.buildOrderJson());

        // The cast to long drops any fractional part of the total before it is sent as orderPrice.
        long price = (long) FlightDetailData2.getTotalAmount();
        JSONObject priceJson = new JSONObject();
        priceJson.put("orderPrice", price);
        jSONObject.put("erpOrderBean", priceJson);
        return jSONObject;
    }

    /**
     * Builds the cabin-check body. segments holds one FlightJourneyMO array with an entry for the
     * outbound journey and, on a round trip, a second entry for the return. Each entry wraps a
     * segmentList whose SegmentInfoMO array lists the segments. Any exception makes this return
     * null, which checkCabin treats as nothing to send.
     */
    private static JSONObject buildSegments() {
        JSONObject jSONObject2 = new JSONObject();
        try {
            // 选定的舱位信息
            FlightOffer.CabinGroup cabinPriceMO = FlightDetailData2.getCabinInfo();

            // 本次查询的航班信息
            FlightOffer mFlightOffer = FlightDetailData2.getFlightData();
            // Only the first option of each journey is read. An empty journeys or options list
            // throws here, and the catch then returns null.
            if (mFlightOffer == null || mFlightOffer.journeys == null ||
                    mFlightOffer.journeys.get(0) == null || mFlightOffer.journeys.get(0).getOptions() == null ||
                    mFlightOffer.journeys.get(0).getOptions().get(0) == null) {
                return null;
            }

            // 去程舱位信息
            List<FlightOffer.FlightSegment> segmentsList = ((FlightOffer.FlightOption) mFlightOffer.journeys.get(0).getOptions().get(0)).segments;

            if (segmentsList == null || segmentsList.size() == 0) {
                return null;
            }

            // cabinGroupNames is read in flat order: outbound segments first, then return
            // segments. With 2 outbound and 1 return segment, the indices are 0, 1 and then 2. A
            // shorter list throws, and the catch returns null.
            List<String> segemntCodeArray = cabinPriceMO.cabinGroupNames;

            Log.d("flightdev", "==========>cabinPriceMO.getCabinGroup().size()=" + cabinPriceMO.cabinGroupNames.size());

            JSONArray jSONArray7 = new JSONArray();

            // 去程
            for (int x2 = 0; x2 < segmentsList.size(); x2++) {
                JSONObject jSONObject7 = new JSONObject();
                FlightOffer.FlightSegment segment = segmentsList.get(x2);
                // A null segment is skipped but still uses up its index, so the cabin names stay
                // aligned with positions in the segment list.
                if (segment != null) {
                    jSONObject7.put("depDate", segment.depDate);
                    jSONObject7.put("arrDate", segment.arrDate);
                    // Seconds are appended to each time, so 08:30 is sent as 08:30:00.
                    jSONObject7.put("depTime", segment.depTime + ":00");
                    jSONObject7.put("arrTime", segment.arrTime + ":00");
                    jSONObject7.put("depCode", segment.orgCity);
                    jSONObject7.put("arrCode", segment.desCity);
                    jSONObject7.put("airwayCode", segment.airLine);
                    jSONObject7.put("flightNumber", segment.airFlightNo);
                    // classCode is left out when the cabin name at this position is null.
                    if (segemntCodeArray.get(x2) != null) {
                        jSONObject7.put("classCode", segemntCodeArray.get(x2));
                    }
                    jSONArray7.put(jSONObject7);

                }
            }
            JSONObject jSONObject4 = new JSONObject();
            JSONArray jSONArray5 = new JSONArray();
            JSONObject jSONObject5 = new JSONObject();
            JSONArray jSONArray6 = new JSONArray();
            jSONObject4.put("SegmentInfoMO", jSONArray7);
            jSONArray5.put(jSONObject4);

            jSONObject5.put("segmentList", jSONArray5);
            jSONArray6.put(jSONObject5);


            // Round trips read journey 1; when journeys has only one entry, get(1) throws and the
            // catch returns null.
            if (!FlightDetailData2.isSingleTrip()) {
                if (mFlightOffer.journeys.get(1) == null ||
                        mFlightOffer.journeys.get(1).getOptions() == null || mFlightOffer.journeys.get(1).getOptions().get(0) == null) {
                    return null;
                }
                List<FlightOffer.FlightSegment> segmentsList2 = ((FlightOffer.FlightOption) mFlightOffer.journeys.get(1).getOptions().get(0)).segments;

                if (segmentsList2 == null || segmentsList2.size() == 0) {
                    return null;
                }
                // A new array is started so that return segments do not mix with the outbound ones
                // already placed in the first journey entry.
                jSONArray7 = new JSONArray();


                // 回程
                for (int x2 = 0; x2 < segmentsList2.size(); x2++) {
                    JSONObject jSONObject7 = new JSONObject();
                    FlightOffer.FlightSegment segment = segmentsList2.get(x2);
                    if (segment != null) {
                        jSONObject7.put("depDate", segment.depDate);
                        jSONObject7.put("arrDate", segment.arrDate);
                        jSONObject7.put("depTime", segment.depTime + ":00");
                        jSONObject7.put("arrTime", segment.arrTime + ":00");
                        jSONObject7.put("depCode", segment.orgCity);
                        jSONObject7.put("arrCode", segment.desCity);
                        jSONObject7.put("airwayCode", segment.airLine);
                        jSONObject7.put("flightNumber", segment.airFlightNo);
                        // Return cabin names follow the outbound ones, so the index is offset by
                        // the outbound list size.
                        if (segemntCodeArray.get(segmentsList.size() + x2) != null) {
                            jSONObject7.put("classCode", segemntCodeArray.get(segmentsList.size() + x2));
                        }
                        jSONArray7.put(jSONObject7);

                    }
                }
                jSONObject4 = new JSONObject();
                jSONArray5 = new JSONArray();
                JSONObject jSONObject7 = new JSONObject();
                jSONObject4.put("SegmentInfoMO", jSONArray7);
                jSONArray5.put(jSONObject4);

                jSONObject7.put("segmentList", jSONArray5);
                jSONArray6.put(jSONObject7);
            }

            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("FlightJourneyMO", jSONArray6);
            JSONArray jSONArray2 = new JSONArray();
            jSONArray2.put(jSONObject3);
            jSONObject2.put("segments", jSONArray2);
            jSONObject2.put("sourceId", cabinPriceMO.sourceId);
            // Each check body gets a freshly generated random UUID.
            jSONObject2.put("uuid", UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jSONObject2;
    }
}
