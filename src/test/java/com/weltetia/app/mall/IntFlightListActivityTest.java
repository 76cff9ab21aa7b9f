/*
 * Searches Shanghai to Tokyo through the international text tab against MallServer and checks the
 * list page. It expects four offers in the unwrapped adapter, no retry view, and the first row's
 * departure terminal, total price and tax label. After the price sort tab is pressed, the bottom
 * label and the first row switch to showing the fare and the tax separately.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.jdtravel.IntFlightListActivity;
import com.weltetia.common.jdtravel.adapter.IntFlightListAdapter;
import com.weltetia.common.jdtravel.flight.FlightOffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A search from a domestic city to a foreign one lists the international offers; the price tab shows fare and taxes apart. */
@RunWith(RobolectricTestRunner.class)
public class IntFlightListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void searchToAForeignCityListsItsOffersAndThePriceTabSplitsTheTaxes() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:国际,text:东京,id:fly_search_btn");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(IntFlightListActivity.class, shown.getClass());
        ListView list = shown.findViewById(R.id.fly_search_list);
        // The list has header views, so its adapter is a HeaderViewListAdapter; the offers are
        // counted on the wrapped IntFlightListAdapter so headers do not add to the count of four.
        IntFlightListAdapter adapter = (IntFlightListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(4, adapter.getCount());
        assertFalse("no retry over the filled list", shown.findViewById(R.id.flight_retry).isShown());
        FlightOffer.PassengerFare fare = adapter.getFlight(0).getCabinGroups().get(0).airPrices.get(0);
        View row = list.getChildAt(0);
        assertEquals("虹桥机场T2", ((TextView) row.findViewById(R.id.int_flight_go_dep_city)).getText().toString());
        // The shown total is the int part of platform price plus tax: 1200.0 and 345.6 give 1545.
        assertEquals(String.valueOf((int) (fare.platformPrice + fare.taxAmount)), ((TextView) row.findViewById(R.id.int_flight_go_flight_price)).getText().toString());
        assertEquals("含税总价", ((TextView) row.findViewById(R.id.int_flight_go_flight_tax)).getText().toString());

        shown.findViewById(R.id.sort_price).performClick();
        // After sorting, the list is measured unconstrained and laid out at 480 by 800 so its
        // children are rebuilt before getChildAt(0) is read again.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        row = list.getChildAt(0);
        assertEquals("不含税价", ((TextView) shown.findViewById(R.id.bottom_dynamic)).getText().toString());
        // In this mode the tax view must begin with 税费￥, the amount following.
        assertTrue(((TextView) row.findViewById(R.id.int_flight_go_flight_tax)).getText().toString().startsWith("税费￥"));
    }
}
