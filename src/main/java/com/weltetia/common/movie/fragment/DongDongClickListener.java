/*
 * Opens a customer-service chat for one order through DeeplinkDongDongHelper when clicked, after
 * recording a click event with JDMtaUtils. The parameters go into a DDParameterBuilder seeded with
 * the user pin from MovieCityState and filled from the held OrderRequest, then are handed over as
 * a Bundle.
 */
package com.weltetia.common.movie.fragment;

import android.content.Context;
import android.view.View;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the DongDong customer service chat for an order.
 */
class DongDongClickListener implements View.OnClickListener {
    final OrderInfoFragmentMovie fragment;
    /**
     * Must be non-null by the time of the click, because its fields are dereferenced without a
     * check.
     */
    final OrderRequest orderInfo;

    DongDongClickListener(OrderInfoFragmentMovie orderinfofragmentmovie, OrderRequest orderrequest) {
        fragment = orderinfofragmentmovie;
        orderInfo = orderrequest;
    }

    public void onClick(View view) {
        JDMtaUtils.sendCommonData(fragment.mContext, "MovieTicketDetail_DongDong", "", "", fragment, "",
                OrderInfoFragmentMovie.class.getSimpleName(), "", "MovieTicketDetail_Main", "");

        Context context = fragment.mContext;
        OrderRequest orderrequest = orderInfo;

        // The add calls only fill the builder; nothing is sent until getBundle is passed to
        // startDongDong.
        DDParameterBuilder dDParameterbuilder = new DDParameterBuilder(MovieCityState.getPin());
        dDParameterbuilder.addFrom("com.jd.start.dd.entryask");
        dDParameterbuilder.addCustomeType(0);
        dDParameterbuilder.addOrderID(orderrequest.cinemaId);
        dDParameterbuilder.addOrderValue(orderrequest.seatInfo);
        dDParameterbuilder.addOrderTime(orderrequest.couponCode);
        dDParameterbuilder.addProductUrl(orderrequest.hallId);
        dDParameterbuilder.addEntry("sdk_jd_yingpiao");
        dDParameterbuilder.addSkillID("13612");


        DeeplinkDongDongHelper.getInstance().startDongDong(context, dDParameterbuilder.getBundle());

    }
}
