/*
 * Signs in, opens the movie entry and follows MovieActivityTest.TO_PLANS to a cinema's plans for
 * one movie. It then checks that a start time, a hall and an end time appear on the screen. The
 * movie key is set before each test and cleared after it, together with the click list.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * A cinema's plans of the movie chosen in its gallery: halls, start and end times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MovieTicketsFragmentMovieTest {

    @Before
    public void setKey() {
        System.setProperty("jd." + MovieRequests.KEY_SETTING, MovieActivityTest.KEY);
    }

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
    }

    @Test
    public void aCinemasPlansShowHallsAndTimes() {
        View plans = MovieActivityTest.movie(MovieActivityTest.TO_PLANS);
        // Text is matched anywhere in the screen's view tree, so each string only needs to appear
        // in some row.
        assertTrue(NewFillOrderActivityTest.hasText(plans, "19:30"));
        assertTrue(NewFillOrderActivityTest.hasText(plans, "2号厅"));
        assertTrue(NewFillOrderActivityTest.hasText(plans, "21:28结束"));
    }
}
