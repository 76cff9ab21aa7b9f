/*
 * Checks that the movie list shows nothing when the movie key setting is absent. The @Before sets
 * the key as the other movie tests do, and the test clears it again before signing in and opening
 * the movie tab. The @After clears the key and the click list.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.weltetia.common.movie.api.MovieRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Without the movie server's key (setting jd.movieKey) no movie request can be made, and the list stays empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MovieRequestsTest {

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
    public void withoutTheKeyNoMovieIsShown() {
        // The key must be gone before movie() starts the app, whose screens make the requests.
        System.clearProperty("jd." + MovieRequests.KEY_SETTING);
        View list = MovieActivityTest.movie("id:movie_tab");
        assertFalse(NewFillOrderActivityTest.hasText(list, "星河远航"));
    }
}
