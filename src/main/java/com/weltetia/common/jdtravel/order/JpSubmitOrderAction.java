/*
 * Builds and posts a one-way or round-trip flight order from static FlightDetailData state plus
 * trip parameters set by the caller. submitOrder and submitCreatedOrder differ only in the
 * submitOnly flag, which picks between a create and a submit booking method when a promotion
 * applies. Both build the body with buildSubmitParams and post it to submitJpOrder with an
 * OrderSubmitListener. setTripInfo, and for a round trip setReturnTripInfo, must be called first,
 * because fees and totals are read from those objects.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.flight.BookPassengerParam;
import com.weltetia.common.jdtravel.flight.BookTripParam;
import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.PaymentInfo2;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JpSubmitOrderAction {
    MyActivity mContext;
    private BookTripParam tripInfo = new BookTripParam();
    /**
     * Stays null until setReturnTripInfo is called; round-trip builds read it without a null
     * check.
     */
    private BookTripParam returnTripInfo = null;
    private ContactInfo linkmanInfo = new ContactInfo();
    private BookPassengerParam passengerInfo = null;
    private PaymentInfo2 paymentInfo = null;
    private JSONObject deliveryInfo = new JSONObject();
    private JSONObject erpOrderInfo = new JSONObject();
    /**
     * Set by each submit call to the body just built; it stays at its previous value when building
     * throws.
     */
    private JSONObject orderJson = null;

    /**
     * Set by each submit entry point before building, and read by buildSubmitParams to choose the
     * booking method.
     */
    boolean submitOnly = false;
    private long submitTime = 0;

    public JpSubmitOrderAction(final MyActivity mContext) {
        this.mContext = mContext;
    }

    public final void setTripInfo(BookTripParam trip) {
        tripInfo = trip;
    }

    public final void setReturnTripInfo(BookTripParam trip) {
        returnTripInfo = trip;
    }

    /**
     * Sent as the create-order UUID when submitOnly is true and a promotion is applied; it starts
     * out empty.
     */
    String ctripCreateUuid = "";

    public final void submitOrder() {
        submitOnly = false;
        // The shared data is marked ready before the request body is built.
        FlightDetailData.setDataReady(true);

        JSONObjectProxy dParams = new JSONObjectProxy();
        try {
            orderJson = buildSubmitParams();
            dParams = new JSONObjectProxy(orderJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building throws, the empty proxy created above is posted instead.
        postSubmitOrder(dParams);
    }

    public final void submitCreatedOrder() {
        // The only difference from submitOrder: true selects the submit booking method and adds
        // the stored create UUID.
        submitOnly = true;
        FlightDetailData.setDataReady(true);
        JSONObjectProxy dParams = new JSONObjectProxy();
        try {
            orderJson = buildSubmitParams();
            dParams = new JSONObjectProxy(orderJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSubmitOrder(dParams);
    }

    /**
     * Posts with a single attempt, 30000 ms read and connect timeouts, and cookies only for a
     * logged-in user.
     */
    private void postSubmitOrder(JSONObjectProxy orderJson) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setPost(true);
        httpSetting.setFunctionId("submitJpOrder");
        httpSetting.setJsonParams(orderJson);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30 * 1000);
        httpSetting.setConnectTimeout(30 * 1000);
        Log.d("SubmitOrderAction", "LoginUserBase = " + LoginUserBase.hasLogin());
        if (!LoginUserBase.hasLogin()) {
            httpSetting.setUseCookies(false);
        } else {
            httpSetting.setUseCookies(true);
        }
        httpSetting.setListener(new OrderSubmitListener(this));
        mContext.getHttpGroupaAsynPool().add(httpSetting);
    }

    /** Tells that the booking failed; its button goes back to the flight list. */
    static void showSoldOutMessage(JpSubmitOrderAction owner, String message) {
        FlightDialogs.showBackDialog(owner.mContext, message, new OpenFlightListListener(owner));
    }

    /**
     * Refreshes the payment, passenger, delivery and contact fields while assembling the body, so
     * those fields hold the values from the latest build.
     */
    private JSONObject buildSubmitParams() throws org.json.JSONException {
        JSONObject orderJson = new JSONObject();

        paymentInfo = FlightDetailData.buildCouponParams(FlightDetailData.isCouponUsed());

        passengerInfo = new BookPassengerParam(FlightDetailData.getPassengers());

        //extra service
        deliveryInfo = FlightDetailData.getExtraServiceInfo().toJson();

        linkmanInfo = FlightDetailData.getOrderParams();
        // Each leg's total is price plus build fee plus oil tax, for example 1200 + 50 + 110 =
        // 1360, narrowed to int.
        long buildfee = tripInfo.price + tripInfo.buildfee + tripInfo.oilTax;
        tripInfo.total = (int) buildfee;

        // A round trip needs returnTripInfo to be set, because its fees are read here without a
        // null check.
        if (!FlightDetailData.isOneWay()) {
            long buildfee1 = returnTripInfo.price + returnTripInfo.buildfee + returnTripInfo.oilTax;
            returnTripInfo.total = (int) buildfee1;
        }

        int insuPrice = FlightDetailData.getCartTotal();
        Log.d("SubmitOrderAction", "getSubmitParams  insuPrice = " + insuPrice);
        erpOrderInfo.put("orderPrice", FlightDetailData.getTotalPrice());

        Log.d("SubmitOrderAction", "getSubmitParams sourceid = " + FlightDetailData.getContactName());
        orderJson.put("sourceId", FlightDetailData.getContactName());

        // isSafe is true only when the cart total is above zero, so a total of 0 or below sends
        // false.
        orderJson.put("isSafe", insuPrice > 0);

        // The booking key and method are added only when a promotion is applied; the key is
        // skipped when the promotion or its key is null.
        if (FlightDetailData.isPromotionApplied()) {
            if (FlightDetailData.getPromotion() != null && FlightDetailData.getPromotion().bookFlightKey != null) {
                orderJson.put("ctripBookFlightKey", FlightDetailData.getPromotion().bookFlightKey);
            }
            if (!submitOnly) {
                orderJson.put("ctripBookMethod", "CreateOrder");
            } else {
                orderJson.put("ctripBookMethod", "SubmitOrder");
                orderJson.put("ctripCreateOrderUuid", ctripCreateUuid);
            }
        }

        // This local shadows the tripInfo field, which is reached through this. A one-way order
        // puts a single object under BookTrip; a round trip puts an array of the outbound trip
        // followed by the return.
        JSONObject tripInfo = new JSONObject();
        if (FlightDetailData.isOneWay()) {
            tripInfo.put("BookTrip", this.tripInfo.toJson());
        } else {
            JSONArray tripArray = new JSONArray();
            tripArray.put(this.tripInfo.toJson());
            tripArray.put(this.returnTripInfo.toJson());
            tripInfo.put("BookTrip", tripArray);
        }

        JSONObject passengerJson = new JSONObject();
        passengerJson.put("BookPassenger", passengerInfo.toParamObject());

        orderJson.put("bookTripList", tripInfo);
        orderJson.put("bookPassengerList", passengerJson);
        orderJson.put("deliveryInfo", deliveryInfo);
        orderJson.put("erpOrderBean", erpOrderInfo);
        orderJson.put("linkman", linkmanInfo.toJson());
        orderJson.put("paymentInfo", paymentInfo.toJson());

        Log.d("SubmitOrderAction", "getSubmitParams = " + orderJson);
        return orderJson;
    }
}
