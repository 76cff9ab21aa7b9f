package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * Two seats tapped on a plan's seat map are locked by the server for the order, which the confirm page then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SeatChooseFragmentTest {

    @Before
    public void setKey() {
        // Set before each test and cleared after it, so the key exists only while this class's
        // test runs.
        System.setProperty("jd." + MovieRequests.KEY_SETTING, MovieActivityTest.KEY);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
    }

    @Test
    public void twoSeatsChosenAreLockedForTheOrder() {
        View confirm = MovieActivityTest.chooseTwoSeats();
        // The first lock holds both tapped seats joined by "|", in this order.
        assertEquals("3:5|3:6", MallServer.data().movieLocks().getJSONObject(0).getString("seats"));
        // Two seats at 35 each give the ¥70 that the confirm page must show.
        assertTrue("two seats at 35", NewFillOrderActivityTest.hasText(confirm, "¥70"));
    }
}
