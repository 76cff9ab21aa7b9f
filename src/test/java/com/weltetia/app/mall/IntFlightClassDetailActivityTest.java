/*
 * Searches Shanghai to Tokyo on the international tab, opens an airline row by its text and
 * presses the ticket-rule button. It then checks the class detail page: a flight number of CA plus
 * four digits and at least three fare classes. It also checks the first class's price, shown as
 * the integer part of platform price plus tax, its refund rule prefix, and the baggage line in the
 * shown popup.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.jdtravel.IntFlightClassDetailActivity;
import com.weltetia.common.jdtravel.flight.FlightOffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A row of the international list opens its legs and fare classes; a class's rule button shows its rules and baggage. */
@RunWith(RobolectricTestRunner.class)
public class IntFlightClassDetailActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void listRowShowsItsClassesAndTheirRules() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,id:radioBtn_guoji,text:东京,id:fly_search_btn,text:中国国航,id:ticket_rule");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(IntFlightClassDetailActivity.class, shown.getClass());
        TextView flightNo = shown.findViewById(R.id.int_flight_detail_more_top).findViewById(R.id.detail_flightno);
        // The pattern needs exactly four digits after CA, so CA1234 passes while CA123 and CA12345
        // fail.
        assertTrue(flightNo.getText().toString().matches("CA\\d{4}"));

        ListView classes = shown.findViewById(R.id.class_list);
        assertTrue(classes.getAdapter().getCount() >= 3);
        FlightOffer.CabinGroup cheapest = (FlightOffer.CabinGroup) classes.getAdapter().getItem(0);
        FlightOffer.PassengerFare fare = cheapest.airPrices.get(0);
        // The cast truncates the sum: a platform price of 1200.0 and tax of 345.6 must show as
        // 1545.
        assertEquals(String.valueOf((int) (fare.platformPrice + fare.taxAmount)),
                ((TextView) classes.getChildAt(0).findViewById(R.id.class_price)).getText().toString());
        assertTrue(cheapest.ruleInfo.refundRule.startsWith("退票收取票面价"));
        // The rule popup opened by the last scripted click must list leg 1, Shanghai to Tokyo,
        // with one piece of baggage.
        TextView rules = StartApp.shownPopup().getContentView().findViewById(R.id.content_text);
        assertTrue(rules.getText().toString().contains("第1程    上海 - 东京 : 1 件"));
    }
}
