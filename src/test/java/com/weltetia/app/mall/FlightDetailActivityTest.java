package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.jdtravel.FlightDetailActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * Booking a fare class, signed in, opens the fill-order page with the flight and the class booked; with a
 * boarder picked and the contact given, the order is kept by the server and goes to payment (unpaid).
 * HU2309's 头等舱 fare, taxes and seats left are the stand-in's flight list's for the day (the search page departs
 * tomorrow); the data set's default insurance (航空意外险) adds 30, its express itinerary fee is 20 and its first coupon
 * takes 10 off.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailActivityTest {

    /** From the search page to the fill-order page of HU2309's first class, signing in on the way. */
    static String book() {
        return "id:from_layout,text:上海,id:land_layout,text:广州,id:fly_search_btn,text:HU2309,id:book_btn,"
                + (LoginUserBase.hasLogin() ? "" : PhoneChargeActivityTest.SIGN_IN + ",");
    }

    /** The stand-in's 头等舱 of HU2309 from 上海 to 广州 tomorrow (the search page's day), as its flight list answers it, with the flight's tax beside it. */
    static JSONObject firstClass() throws Exception {
        String body = "{\"depCity\":\"上海\",\"arrCity\":\"广州\",\"depDate\":\"" + java.time.LocalDate.now().plusDays(1) + "\"}";
        java.net.URL url = new java.net.URL("http://" + System.getProperty("jd.host") + "/client.action?functionId=getFlightList&body="
                + java.net.URLEncoder.encode(body, "UTF-8"));
        JSONObject answer;
        try (java.io.InputStream in = url.openStream()) {
            answer = com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        for (Object f : answer.getJSONObject("result").getJSONArray("list").getJSONObject(0).getJSONArray("FlightInfo")) {
            JSONObject flight = (JSONObject) f;
            for (Object c : flight.getJSONArray("bingoClassInfoList").getJSONObject(0).getJSONArray("FlightClassInfo")) {
                if ("HU2309".equals(flight.getString("flightNo")) && "F".equals(((JSONObject) c).getString("classNo"))) {
                    ((JSONObject) c).put("tax", flight.getIntValue("tax"));
                    return (JSONObject) c;
                }
            }
        }
        throw new AssertionError("the stand-in lists no 头等舱 of HU2309 tomorrow");
    }

    /** The fare and taxes of one adult in HU2309's 头等舱 tomorrow. */
    static int fareAndTaxes() throws Exception {
        JSONObject f = firstClass();
        return f.getIntValue("price") + f.getIntValue("tax") + f.getIntValue("oilTax");
    }

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void bookedClassIsOrderedForThePickedBoarder() throws Exception {
        MallServer.start();
        int orders = MallServer.data().flightOrders().size();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book()
                + "id:detail_add_person,id:select_check#2,id:boarder_modify,"
                + "id:detail_check_name=王五,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightDetailActivity.class, shown.getClass());
        // the second of the boarders that the server keeps, in the list's order
        String picked = MallServer.data().boarders().getJSONObject(1).getString("passengerName");
        assertEquals(picked, ((TextView) shown.findViewById(R.id.passenger_name)).getText().toString());
        assertEquals("HU2309", ((TextView) shown.findViewById(R.id.detail_flightNo)).getText().toString());
        assertEquals("头等舱", ((TextView) shown.findViewById(R.id.classNoCn)).getText().toString());
        assertEquals("the order goes to payment, which the stand-in leaves unpaid", "暂不支持在线支付", BabelActivityVoteTest.lastToast());
        assertEquals(orders + 1, MallServer.data().flightOrders().size());
        JSONObject order = MallServer.data().flightOrders().getJSONObject(0);
        // the fare and taxes; the insurance is not sent with the order
        assertEquals(fareAndTaxes(), order.getLongValue("orderMoney"));
        JSONObject info = order.getJSONObject("detail").getJSONObject("orderInfo");
        assertEquals("王五", info.getString("linkmanName"));
        JSONObject boarder = order.getJSONObject("detail").getJSONArray("flightSegments").getJSONObject(0)
                .getJSONArray("passengers").getJSONObject(0);
        assertEquals(picked, boarder.getString("passengerName"));
        assertEquals("HU2309", boarder.getString("flightNumber"));
    }

    @Test
    public void boarderOfTheAddFormIsPricedWithTheSeatsLeftAndPriceDetailShown() throws Exception {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book() + "id:detail_add_person,id:jdtravel_title_right_btn,id:boarder_name=王小明,"
                + "id:zj_num=110101199003071233,id:ok_btn,id:show_detail_price");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightDetailActivity.class, shown.getClass());
        // the boarder is booked: the fare, taxes and default insurance are counted in the total shown
        assertEquals("王小明", ((TextView) shown.findViewById(R.id.passenger_name)).getText().toString());
        assertEquals(shown.getString(R.string.jdtravel_flight_detail_price, (fareAndTaxes() + 30) + ".00"),
                ((TextView) shown.findViewById(R.id.count_all_price)).getText().toString());
        // the seats left change with the day (plenty, "A", from a week ahead); fewer than 9 are told
        String seats = firstClass().getString("seatNum");
        assertEquals(!"A".equals(seats) && Integer.parseInt(seats) < 9,
                ((TextView) shown.findViewById(R.id.cabin_num_limit)).getText().toString().contains("仅剩" + seats + "张"));
        // each insurance row counts one copy for the one boarder
        android.view.ViewGroup insurances = (android.view.ViewGroup) shown.findViewById(R.id.insurance_layout);
        assertEquals("1", ((TextView) insurances.getChildAt(1).findViewById(R.id.insurance_count)).getText().toString());
        // the price detail opens over the page with the class's fare for the boarder
        assertEquals(shown.getString(R.string.jdtravel_flight_detail_price, firstClass().getIntValue("price")),
                ((TextView) StartApp.shownPopup().getContentView().findViewById(R.id.adt_price_text)).getText().toString());
    }

    @Test
    public void noBoarderIsRefusedBeforeTheOrder() {
        MallServer.start();
        int orders = MallServer.data().flightOrders().size();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book()
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        assertTrue(NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(), "乘机人不能为空"));
        assertEquals(orders, MallServer.data().flightOrders().size());
    }

    @Test
    public void couponAndTheMailedItineraryAreCountedInTheBookingsTotal() throws Exception {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book() + "id:detail_add_person,id:select_check,id:boarder_modify,"
                + "id:jdtravel_coupon_layout,wait:500,id:coupon_list_canuse>text:全品类,id:comfirm_youhui,"
                + "id:jdtravel_delivery,text:李四,id:jdtravel_check_cb,"
                + "id:detail_check_name=张三,id:detail_phonenumber_et=13800000000,id:submit_order");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightDetailActivity.class, shown.getClass());
        assertEquals("10 元", ((TextView) shown.findViewById(R.id.jdtravel_coupon_val)).getText().toString());
        assertTrue(NewFillOrderActivityTest.hasText(shown.findViewById(R.id.jdtravel_delivery), "李四"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.findViewById(R.id.insurance_layout), "航班延误险"));
        // the reimbursement voucher mailed by express: fare, taxes, insurance and fee, less the coupon
        assertEquals(shown.getString(R.string.jdtravel_flight_detail_price, (fareAndTaxes() + 30 + 20 - 10) + ".00"),
                ((TextView) shown.findViewById(R.id.count_all_price)).getText().toString());
        // the server's order: fare, taxes and fee
        JSONObject payment = MallServer.data().flightOrders().getJSONObject(0).getJSONObject("detail").getJSONObject("paymentInfo");
        assertEquals(fareAndTaxes() + 20, payment.getLongValue("totalOrderMoney"));
    }

    @Test
    public void classRulesNameTheTicketVendor() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book() + "id:detail_rule");
        new StartApp().start();
        assertTrue(NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(), "畅行航空票务服务有限公司"));
    }

    @Test
    public void itineraryGoesToTheAddressPickedInTheAddressList() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", book() + "id:jdtravel_delivery,text:李四");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightDetailActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.findViewById(R.id.jdtravel_delivery), "李四"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "世纪大道2号"));
    }
}
