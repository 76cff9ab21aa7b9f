/*
 * Raises the nearest cinema's markup in the stub server's movie data and opens a movie's cinema
 * list. It then checks prices, the nearest cinema's next show time and both sort orders against
 * that data. The markup change lives in data shared by the server, so a finally block sets it back
 * to zero. A setup hook stores the movie key as a system property, and an after-hook clears it
 * along with the click property.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;

import stubserver.MallServer;


/**
 * A movie's cinemas (from the movie list), each at the lowest price of its plans and with its next show time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CinemaListFragmentMovieTest {

    @Before
    public void setKey() {
        System.setProperty("jd." + MovieRequests.KEY_SETTING, MovieActivityTest.KEY);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
    }

    /** 价格最低 puts the cheapest first, 离我最近 the nearest first. */
    @Test
    public void aMoviesCinemasShowTheirLowestPriceSortedByPriceOrDistance() {
        MallServer.start();
        // The server's data root is a private field, so it is read by reflection. The test then
        // edits the returned object in place so that the server's answers reflect the change.
        JSONObject movieData = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONObject("movieData");
        JSONObject near = movieData.getJSONArray("cinemas").getJSONObject(0);
        near.put("markup", 20); // 长安影城, 1200 m away, now dearer than 海淀星光影院, 6500 m away
        try {
            View cinemas = MovieActivityTest.movie("id:movie_tab,text:星河远航");
            assertTrue(NewFillOrderActivityTest.hasText(cinemas, "长安影城"));
            assertTrue("the second cinema's markup", NewFillOrderActivityTest.hasText(cinemas, "¥40.00"));
            // The expected next show is the first of the cinema's times after the current clock
            // time, shown as 今天; if no time is later, it is the list's first time shown as 明天. For
            // example, times 10:00 and 20:00 give 今天20:00 at 15:00 and 明天10:00 at 21:00.
            String next = "明天" + near.getJSONArray("times").getString(0);
            for (Object time : near.getJSONArray("times")) {
                if (LocalTime.parse((String) time).isAfter(LocalTime.now())) {
                    next = "今天" + time;
                    break;
                }
            }
            assertTrue("the nearest cinema's next show", NewFillOrderActivityTest.hasText(cinemas, "最近场次" + next));
            // After each sort tap, an idle pass lets the list rebuild before the rows' positions
            // are compared.
            StartApp.find(cinemas, "text:价格最低").performClick();
            StartApp.idle();
            assertTrue(above(cinemas, "海淀星光影院", "长安影城"));
            StartApp.find(cinemas, "text:离我最近").performClick();
            StartApp.idle();
            assertTrue(above(cinemas, "长安影城", "海淀星光影院"));
        } finally {
            near.put("markup", 0);
        }
    }

    /** Whether the shown text first stands above the shown text second on the screen. */
    static boolean above(View screen, String first, String second) {
        // Each array receives the view's x and y screen coordinates.
        int[] a = new int[2];
        int[] b = new int[2];
        StartApp.find(screen, "text:" + first).getLocationOnScreen(a);
        StartApp.find(screen, "text:" + second).getLocationOnScreen(b);
        // Index 1 is the y coordinate, so a smaller value stands nearer the top. Two texts on the
        // same row give false.
        return a[1] < b[1];
    }
}
