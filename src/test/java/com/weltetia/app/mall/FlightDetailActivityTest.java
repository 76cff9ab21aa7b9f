package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.weltetia.common.jdtravel.FlightDetailActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** Booking a fare class, after signing in, opens the fill-order page with the flight and the class booked. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void bookingAClassOpensTheFillOrderPage() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,id:fly_search_btn,text:HU2309,"
                + "id:book_btn,id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightDetailActivity.class, shown.getClass());
        assertEquals("HU2309", ((TextView) shown.findViewById(R.id.detail_flightNo)).getText().toString());
        assertEquals("头等舱", ((TextView) shown.findViewById(R.id.classNoCn)).getText().toString());
        assertEquals("HU2309", FlightDetailData.getDepartFlightInfo().flightNumber);
    }
}
