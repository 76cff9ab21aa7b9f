package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.ranking.activity.RankHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ranking home builds its floors from the server's ranks. */
@RunWith(RobolectricTestRunner.class)
public class RankHomeActivityTest {

    @After
    public void clear() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void homeShowsTheRankFloors() {
        System.setProperty("start.activity", RankHomeActivity.class.getName());
        System.setProperty("start.click", "wait:1000");
        new StartApp().start();
        android.app.Activity home = StartApp.SHOWN.peek().get();
        ViewGroup header = (ViewGroup) org.robolectric.util.ReflectionHelpers.getField(home, "headerLayout");
        java.util.List<?> floors = (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(home, "floorEntities");
        assertEquals(5, floors.size());
        assertEquals(View.GONE, ((View) org.robolectric.util.ReflectionHelpers.getField(home, "errorView")).getVisibility());
        assertTrue(header.getChildCount() > 0);
    }
}
