/*
 * Opens the flight search by deep link and then the city page over it. It picks a hot city or
 * searches by pinyin, and checks the result code, the stored travel preferences and the
 * recent-city history. A third test taps the search page's from field instead and checks the
 * section titles of that page's own city list. The start properties are global to the JVM, so an
 * after-hook clears them.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.weltetia.common.jdtravel.city.FlightCityActivity;
import com.weltetia.common.jdtravel.citylist.CityActivity;
import com.weltetia.common.jdtravel.citylist.CityHistoryService;
import com.weltetia.common.jdtravel.citylist.City2;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.util.TravelRuntime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The city page (started by name over the flight search): a picked city is the result and becomes a recent city; its search finds both tabs' cities. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void pickingAHotCityReturnsItAndKeepsItAsRecent() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        new StartApp().start();
        Activity search = StartApp.SHOWN.peek().get();
        Activity shown = StartApp.launch(new Intent(search, CityActivity.class));
        assertEquals(CityActivity.class, shown.getClass());
        ListView list = shown.findViewById(R.id.list);
        // A ListView only builds rows when it is laid out. Measuring it and laying it out at 480
        // by 4000 pixels creates rows far down the list, so find can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View city = StartApp.find(list, "text:广州");
        city.performClick();
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // The picked city's name must be stored under current_city in the travel preferences.
        assertEquals("广州", TravelPreferences.getInstance().get("current_city"));
        CityHistoryService history = (CityHistoryService) TravelRuntime.getCityModel().getService(CityHistoryService.class);
        boolean kept = false;
        for (City2 recent : history.getCities(false)) {
            // An entry counts only if its custom mark is # and its name is 广州. The |= keeps the
            // flag true once any entry matches.
            kept |= "#".equals(recent.custom) && "广州".equals(recent.cityName);
        }
        assertTrue("the picked city is not a recent one", kept);

        // Opened again, the page lists the saved cities from the database, the recent one under 历史.
        shown = StartApp.launch(new Intent(search, CityActivity.class));
        // The new page's list needs the same layout pass before its section title can be found.
        list = shown.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertTrue("no recent section", StartApp.find(list, "text:历史选择") != null);
    }

    @Test
    public void aForeignCityFoundByPinyinIsKeptAsInternational() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        new StartApp().start();
        Activity shown = StartApp.launch(new Intent(StartApp.SHOWN.peek().get(), CityActivity.class));
        shown.findViewById(R.id.edt_search_input).performClick();
        ((EditText) shown.findViewById(R.id.search_input)).setText("dongj");
        // An idle pass lets the typed text's filtering run before the results are counted.
        StartApp.idle();
        ListView results = shown.findViewById(R.id.search_result_list);
        // The pinyin dongj must match exactly one city. Its pinyin, Tokyo, and the international
        // flag are then expected in the preferences.
        assertEquals(1, results.getAdapter().getCount());
        // Calling performItemClick with a null view, position 0 and id 0 sends the tap straight to
        // the list's item listener without needing a row view.
        results.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        assertEquals("Tokyo", TravelPreferences.getInstance().get("current_city_name_pinyin"));
        assertTrue(TravelPreferences.getInstance().getBoolean("flight_tab_is_international"));
    }

    /** The search page's own city list titles its sections by name, not by their side-bar marks. */
    @Test
    public void flightCityListTitlesItsSections() {
        MallServer.start();
        System.setProperty("start.uri", "jingdong://flightsearchactivity");
        // This test gives a click target by id, and the page that target opens must be the flight
        // city list rather than the shared city page.
        System.setProperty("start.click", "id:from_layout");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FlightCityActivity.class, shown.getClass());
        ListView list = shown.findViewById(R.id.lv_city);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertTrue("no current-city title", StartApp.find(list, "text:当前城市") != null);
        assertTrue("no hot-city title", StartApp.find(list, "text:热门城市") != null);
    }
}
