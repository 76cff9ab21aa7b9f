/*
 * Tests the flight order detail screen against an order added to the stub server's data. The order
 * JSON is built partly from a passenger template and added to the flight orders. The detail
 * activity is then started through the start.activity and start.extras system properties that
 * StartApp reads. The test takes the top of StartApp.SHOWN and checks the shown state text, order
 * number, boarder rows, delivery address, flight card count, duration and count label. The @After
 * method clears both properties so a later test does not start this screen again.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A flight order's detail: its state, boarders, delivery, flight card and the price rows per passenger type. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderDetailActivityTest {
    /**
     * Filled by String.format in this order: trip type, passenger name, passenger type, document
     * number and ticket price. Every passenger repeats the same flight, so the two passengers
     * below share one segment and one flight card.
     */
    static final String PASSENGER = "{'tripType':%d,'passengerName':'%s','passengerType':'%s','papersType':'NI','papersNumber':'%s',"
            + "'flightDate':'2026-12-20','departureCity':'上海','arrivalCity':'广州','airline':'中国国航','flightNumber':'CA1831',"
            + "'departureTime':'0720','departureTerminal':'T2','arrivalTime':'0945','arrivalTerminal':'T2','duration':'145',"
            + "'ticketPrice':%d,'taxPrice':50,'otherFee':0,'insurancePrice':20}";

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void keptOrderShowsItsBoardersDeliveryAndPrices() {
        MallServer.start();
        // Order 7001 with orderStatus 1 and deliveryType 3 has one segment holding an adult (ADT,
        // 1000) and a child (CHD, 500). These two passengers are what the boarder row count of 2
        // is checked against.
        JSONObject order = JSON.parseObject("{'orderCode':'7001','detail':{"
                + "'orderInfo':{'orderId':7001,'orderStatus':1,'orderDate':'2026-12-15','orderTimeText':'10:30','linkmanName':'张三','linkmanPhone':'13800000000'},"
                + "'dispatchInfo':{'deliveryType':3,'dispatchContent':'Itinerary','name':'张三','city':'上海','district':'浦东','address':'世纪大道1号'},"
                + "'paymentInfo':{'totalOrderMoney':1550,'payMoney':1550},"
                + "'flightSegments':[{'passengers':[" + String.format(PASSENGER, 0, "张三", "ADT", "310101199001011234", 1000) + ","
                + String.format(PASSENGER, 0, "张小三", "CHD", "310101201801011234", 500) + "]}]}}");
        // Added before start so that the screen, given orderCode 7001 in its extras, can find the
        // order among the stub server's flight orders.
        MallServer.data().flightOrders().add(order);
        System.setProperty("start.activity", "com.weltetia.common.jdtravel.FlightOrderDetailActivity");
        System.setProperty("start.extras", "orderCode=7001;orderType=0");
        new StartApp().start();
        Activity detail = StartApp.SHOWN.peek().get();
        View root = detail.getWindow().getDecorView();

        assertTrue(NewFillOrderActivityTest.hasText(root, "等待支付"));
        assertEquals("7001", ((TextView) detail.findViewById(R.id.order_no)).getText().toString());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.boarders_layout)).getChildCount());
        assertTrue(NewFillOrderActivityTest.hasText(root, "身份证：310101199001011234"));
        assertEquals("上海浦东世纪大道1号", ((TextView) detail.findViewById(R.id.delivery_address)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.cards_layout)).getChildCount());
        // The duration '145' is 145 minutes, which is 2 h 25 m, so the card is expected to show
        // 2h25m.
        assertTrue(NewFillOrderActivityTest.hasText(root, "2h25m"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "x2份"));
    }
}
