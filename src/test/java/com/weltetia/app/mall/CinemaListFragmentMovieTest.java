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
 * A movie's cinemas (from the movie list), each at the lowest price of its plans.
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

    @Test
    public void aMoviesCinemasShowTheirLowestPrice() {
        View cinemas = MovieActivityTest.movie("id:movie_tab,text:星河远航");
        assertTrue(NewFillOrderActivityTest.hasText(cinemas, "长安影城"));
        assertTrue("the second cinema's markup", NewFillOrderActivityTest.hasText(cinemas, "¥40.00"));
    }
}
