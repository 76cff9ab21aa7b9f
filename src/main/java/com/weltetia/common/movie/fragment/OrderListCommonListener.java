/*
 * Parses the ticket order list JSON straight from the HTTP response and posts a list of
 * OrderRequest objects to the list fragment's handler with what 1. Each JSON key is copied into a
 * field chosen here, such as venueName into showDate and the status text into hallName. Server and
 * HTTP error messages are shown as short toasts.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class OrderListCommonListener implements HttpGroup.OnCommonListener {
    final OrderListFragmentMovie fragment;

    OrderListCommonListener(OrderListFragmentMovie orderlistfragmentmovie) {

        fragment = orderlistfragmentmovie;

    }

    public void onEnd(HttpGroup.HttpResponse httpresponse) {
        try {
            JSONObjectProxy jsonobject = httpresponse.getJSONObject();
            // A null body, or a non-empty errorMessage, returns without posting any message to the
            // handler.
            if (jsonobject == null) {
                return;
            } else {
                String s = jsonobject.optString("errorMessage");
                if (!StringDateUtils.isEmpty(s)) {
                    ToastUtils.shortToast(s);
                    return;
                }
            }
            // A missing ticketOrders array also posts nothing, while an empty array posts an empty
            // list.
            JSONArrayPoxy jsonarray = jsonobject.getJSONArray("ticketOrders");
            if (jsonarray != null) {
                List exx = new ArrayList<OrderRequest>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    OrderRequest orderrequest = new OrderRequest();
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    // A null element still adds an OrderRequest with unset fields, so list
                    // positions stay aligned with the JSON array.
                    if (jsonobject1 != null) {
                        orderrequest.movieName = jsonobject1.optString("ticketName");
                        orderrequest.showDate = jsonobject1.optString("venueName");
                        // showTime is read as epoch milliseconds, where a missing value gives 0.
                        // The next line divides realPayAmount by 100 to two places, rounding away
                        // from zero, so 1234.5 becomes 12.35.
                        orderrequest.showTime = StringDateUtils.formatDate(new Date(jsonobject1.optLong("showTime")), "yyyy.MM.dd HH:mm");
                        // amount is delivered in cents
                        orderrequest.email = (new StringBuilder()).append(BigDecimal.valueOf(jsonobject1.optDouble("realPayAmount")).divide(BigDecimal.valueOf(100L), 2, RoundingMode.UP)).append("").toString();
                        orderrequest.hallId = jsonobject1.optString("ticketImg");
                        orderrequest.hallName = fragment.getStatusText(jsonobject1.optInt("orderStatus"));
                        orderrequest.cinemaId = String.valueOf(jsonobject1.optLong("jdErpId"));
                    }
                    exx.add(orderrequest);
                }

                fragment.handler.obtainMessage(1, exx).sendToTarget();
            }
            return;
        } catch (Exception exception) {
            // Any exception posts what 1 with null, the same message that onError sends.
            fragment.handler.obtainMessage(1, null).sendToTarget();
            exception.printStackTrace();
            return;
        }
    }

    /**
     * The HTTP error text is shown only when it is non-empty, and the null message is posted
     * either way.
     */
    public void onError(HttpGroup.HttpError httperror) {
        String s = httperror.getMessage();
        if (!StringDateUtils.isEmpty(s)) {
            ToastUtils.shortToast(s);
        }
        fragment.handler.obtainMessage(1, null).sendToTarget();
    }

    public void onReady(HttpGroup.HttpSettingParams httpsetting) {
    }


}
