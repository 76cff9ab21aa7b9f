package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.jdtravel.FlightListActivity;
import com.weltetia.common.jdtravel.FlightSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flight list's filter (筛选) keeps the flights of the picked airline: of the day's four, one is Hainan's. The search
 * page's arrival city stands in the row that picks it, its 查询 button searches, and its 关闭 closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void airlineFilterKeepsThatAirlinesFlights() {
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,text:查询,wait:1500,"
                + "id:screening,id:filter_radio_airline");
        new StartApp().start();
        View filter = StartApp.shownPopup().getContentView();
        StartApp.find(StartApp.find(filter, "text:海南航空HU"), "id:item_layout").performClick();
        StartApp.find(filter, "id:filter_ok_btn").performClick();
        StartApp.idle();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(FlightListActivity.class, list.getClass());
        ListView rows = (ListView) list.findViewById(R.id.fly_search_list);
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(NewFillOrderActivityTest.hasText(rows, "HU2309"));
        assertFalse("no retry over the filled list", list.findViewById(R.id.flight_retry).isShown());
        // the list's end: its footer's tip, and no blank button of the channel's empty page under it
        assertEquals(1, rows.getFooterViewsCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertTrue(StartApp.find(rows, "id:flight_list_footer_tip").isShown());
        View button = StartApp.find(rows, "id:jd_tip_button");
        assertTrue(button == null || !button.isShown());
        Activity search = StartApp.SHOWN.stream().map(c -> (Activity) c.get())
                .filter(a -> a instanceof FlightSearchActivity).findFirst().get();
        assertNotNull("the arrival city in its row", StartApp.find(search.findViewById(R.id.land_layout), "text:广州"));
        StartApp.find(search.getWindow().getDecorView(), "text:关闭").performClick();
        assertTrue(search.isFinishing());
    }

    /** 往返 lists the way there, then, a class of it booked, the way back, under the flight there. */
    @Test
    public void returnTripListsTheWayBackAfterTheWayThere() {
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        System.setProperty("start.click", "id:from_layout,text:上海,id:land_layout,text:广州,text:往返,text:查询,"
                + "text:HU2309,id:book_btn");
        new StartApp().start();
        Activity back = StartApp.SHOWN.peek().get();
        assertEquals(FlightListActivity.class, back.getClass());
        assertEquals("返程：广州上海", ((TextView) back.findViewById(R.id.title_type)).getText().toString()
                + ((TextView) back.findViewById(R.id.title_from)).getText() + ((TextView) back.findViewById(R.id.title_to)).getText());
        assertEquals("海南航空HU2309", ((TextView) back.findViewById(R.id.selected_class_flight)).getText().toString());
    }
}
