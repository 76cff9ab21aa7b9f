/*
 * Parses the ticket detail response into a new TicketDetail on the fragment, including its
 * ticket-time groups and their prices, then sends message 1 to the fragment's handler to bind it.
 * A server errorMessage, or an HTTP error that has a message, leads to a posted network error
 * state and a toast. On success the ticketDetail field is replaced, so ShowTicketRunnable and the
 * bind step read whatever the latest response left.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.Price;
import com.weltetia.common.movie.models.TicketDetail;
import com.weltetia.common.movie.models.Tickets;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import android.view.View;

final class TicketDetailListener implements HttpGroup.OnCommonListener {
    final PerformanceDetailFragment fragment;

    TicketDetailListener(PerformanceDetailFragment performanceDetailFragment) {
        this.fragment = performanceDetailFragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        // An HTTP error with an empty message changes nothing on screen: no error state, no toast
        // and no handler message.
        String message = httpError.getMessage();
        if (!StringDateUtils.isEmpty(message)) {
            // The error state is deferred to the view's thread through post, while the toast is
            // shown right away.
            this.fragment.emptyOrderLayout.post(new DetailErrorRunnable(this));
            ToastUtils.shortToast(message);
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // A null JSON body skips everything, leaving the screen as it was with no message
            // sent. A null response throws into the outer catch.
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            if (jsonObject != null) {
                String optString = jsonObject.optString("errorMessage");
                // An errorMessage takes priority over any detail fields in the same body, and the
                // previous ticketDetail is kept.
                if (!StringDateUtils.isEmpty(optString)) {
                    this.fragment.emptyOrderLayout.post(new DetailEmptyRunnable(this));
                    ToastUtils.shortToast(optString);
                    return;
                }
                // The old detail is replaced before any field is read, so ShowTicketRunnable sees
                // the new object even if parsing stops early.
                this.fragment.ticketDetail = new TicketDetail();
                if (this.fragment.ticketDetail != null) {
                    // The detail views become visible before the fields are filled; binding them
                    // to the data waits for message 1.
                    this.fragment.emptyOrderLayout.setVisibility(View.GONE);
                    this.fragment.scrollView.setVisibility(View.VISIBLE);
                    this.fragment.buyButton.setVisibility(View.VISIBLE);
                    TicketDetail detail = this.fragment.ticketDetail;
                    // On any failure inside, the values read so far are kept and message 1 is
                    // still sent, so the screen can bind a partial detail.
                    try {
                        detail.ticketName = jsonObject.optString("ticketName");
                        detail.ticketExplain = jsonObject.optString("ticketExplain");
                        detail.ticketEndTime = jsonObject.optLong("ticketEndTime");
                        detail.ticketStartTime = jsonObject.optLong("ticketStartTime");
                        detail.maxPrice = jsonObject.optDouble("maxPrice");
                        detail.sellState = jsonObject.optInt("sellState");
                        detail.ticketImgUrl = jsonObject.optString("ticketImgUrl");
                        detail.seatImgUrl = jsonObject.optString("seatImgUrl");
                        detail.ticketDetail = jsonObject.optString("ticketDetail");
                        detail.venueAddress = jsonObject.optString("venueAddress");
                        detail.hot = jsonObject.optInt("hot");
                        detail.longitude = jsonObject.optString("longitude");
                        detail.latitude = jsonObject.optString("latitude");
                        detail.venueName = jsonObject.optString("venueName");
                        detail.ticketThirdPartyId = jsonObject.optString("ticketThirdPartyId");
                        detail.agentCode = jsonObject.optString("agentCode");
                        detail.cityName = jsonObject.optString("cityName");
                        detail.deliverType = jsonObject.optInt("deliverType");
                        detail.deliverTypeName = jsonObject.optString("deliverTypeName");
                        detail.ticketInfo = jsonObject.optString("ticketInfo");
                        detail.limitsCityName = jsonObject.optString("limitsCityName");
                        detail.cid = jsonObject.optInt("cid");
                        detail.venueId = jsonObject.optLong("venueId");
                        // A null ticketArray or priceArray is treated as empty.
                        JSONArray ticketArray = jsonObject.optJSONArray("tickets");
                        for (int i = 0; ticketArray != null && i < ticketArray.length(); i++) {
                            // getJSONObject throws if an element is not an object. That ends the
                            // whole tickets parse and skips the reads that follow the loop.
                            JSONObject ticketObject = ticketArray.getJSONObject(i);
                            if (ticketObject != null) {
                                Tickets tickets = new Tickets();
                                tickets.ticketTime = ticketObject.optString("ticketTime");
                                JSONArray priceArray = ticketObject.optJSONArray("prices");
                                for (int j = 0; priceArray != null && j < priceArray.length(); j++) {
                                    // Each raw price object is handed whole to the Price
                                    // constructor; none of its fields are read here.
                                    tickets.prices.add(new Price(priceArray.getJSONObject(j)));
                                }
                                detail.ticketGroups.add(tickets);
                            }
                        }
                        // Read after the ticket loop, so a failure inside the loop leaves
                        // sellStateName and minPrice unset.
                        detail.sellStateName = jsonObject.optString("sellStateName");
                        detail.minPrice = jsonObject.optDouble("minPrice");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Code 1 is the bind request that PerformanceDetailHandler turns into
                    // bindTicketDetail.
                    this.fragment.handler.sendEmptyMessage(1);
                    return;
                }
                this.fragment.emptyOrderLayout.post(new DetailNullRunnable(this));
            }
        } catch (Exception e) {
            // Exceptions that reach this outer catch are only logged: no error state, toast or
            // handler message follows.
            e.printStackTrace();
        }
    }
}
