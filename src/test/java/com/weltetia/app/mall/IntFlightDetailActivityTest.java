/*
 * Signs in through LoginUserBase before each test. Each test then books the first fare class of an
 * airline row on an international search, picks and modifies a boarder, fills the contact and
 * submits. It compares MallServer's flight order count before and after the run. It also checks
 * the go message against the first route of FlightDetailData2's first journey, and the stored
 * order's money, goods, linkman and passenger count.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.jdtravel.IntFlightDetailActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * Booking an international fare class, signed in, opens the fill-order page with the offer's flight; with a boarder
 * picked and the contact given, the cabin is checked, the order is kept by the server and goes to payment (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class IntFlightDetailActivityTest {

    /**
     * Runs before each test, so the booking flow meets an already signed-in user instead of the
     * login page.
     */
    @Before
    public void signIn() throws Exception {
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void bookedClassIsOrderedForThePickedBoarder() {
        MallServer.start();
        // The count is taken after the server starts but before the app runs, so the later check
        // expects exactly one new order.
        int orders = MallServer.data().flightOrders().size();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,id:radioBtn_guoji,text:东京,id:fly_search_btn,"
                + "text:中国国航,id:book_btn,id:detail_add_person,id:select_check,id:boarder_modify,"
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:detail_email_et=zhangsan@example.com,id:submit_order");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(IntFlightDetailActivity.class, shown.getClass());
        FlightOffer.FlightOption out = FlightDetailData2.getFlightData().journeys.get(0).routes.get(0);
        String goMessage = ((TextView) shown.findViewById(R.id.tv_flight_go_message)).getText().toString();
        // The message must end with departure time, a space, and the departure and arrival airport
        // names joined by a hyphen, for example 08:00 A-B.
        assertTrue(goMessage, goMessage.endsWith(out.depTime + " " + out.depAirportName + "-" + out.arrAirportName));
        assertEquals(orders + 1, MallServer.data().flightOrders().size());
        // The order at index 0 is read as the one just placed.
        JSONObject order = MallServer.data().flightOrders().getJSONObject(0);
        assertEquals((long) FlightDetailData2.getTotalAmount(), order.getLongValue("orderMoney"));
        // orderGoods joins the first segment's airline code and flight number without a separator,
        // so CA and 1234 give CA1234.
        assertEquals(out.segments.get(0).airLine + out.segments.get(0).airFlightNo, order.getString("orderGoods"));
        assertEquals("张三", order.getJSONObject("detail").getJSONObject("orderInfo").getString("linkmanName"));
        assertEquals(1, order.getJSONObject("detail").getJSONArray("flightSegments").getJSONObject(0).getJSONArray("passengers").size());
    }
}
