/*
 * Starts the home page, waits until the multi-tab floor has built its tabs, then reads the titles
 * of the visible floors under it before and after a tab click. shownBelow scans the sibling views
 * that come after the tab floor in its parent. Starting, idling, finding and collecting clickable
 * views come from the helpers of HomeEngineFloorsTest and HomeNewerFloorsTest.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_MultiTab;
import com.weltetia.app.mall.home.floor.view.widget.MultiTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTabFloorTest {

    /** The titles of the shown floors below the tab floor that have one. */
    static List<String> shownBelow(MallFloor_MultiTab tabFloor) {
        // The floors are siblings in the tab floor's parent, so the scan starts just after the tab
        // floor's own index; a floor counts only if it is visible, is a ViewGroup and has a
        // TextView as its first child, whose text is its title.
        ViewGroup container = (ViewGroup) tabFloor.getParent();
        List<String> titles = new ArrayList<String>();
        for (int i = container.indexOfChild(tabFloor) + 1; i < container.getChildCount(); i++) {
            View floor = container.getChildAt(i);
            if (floor.getVisibility() == View.VISIBLE && floor instanceof ViewGroup && ((ViewGroup) floor).getChildAt(0) instanceof TextView) {
                titles.add(((TextView) ((ViewGroup) floor).getChildAt(0)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aTabClickShowsItsFloors() throws InterruptedException {
        View home = HomeEngineFloorsTest.start().getWindow().getDecorView();
        MallFloor_MultiTab tabFloor = null;
        // Floors appear only after idle rounds, so this polls up to 100 times and stops as soon as
        // the tab floor exists and holds a MultiTabItem.
        for (int i = 0; i < 100 && (tabFloor == null || HomeEngineFloorsTest.find(tabFloor, MultiTabItem.class) == null); i++) {
            HomeEngineFloorsTest.idle();
            tabFloor = HomeEngineFloorsTest.find(home, MallFloor_MultiTab.class);
        }
        assertNotNull("the tab floor shows its tabs", tabFloor);
        assertEquals(Arrays.asList("手机数码"), shownBelow(tabFloor));
        // Collects the tab floor's clickable views into a new list; three are expected, one per
        // tab.
        List<View> tabs = HomeNewerFloorsTest.clickables(tabFloor, new ArrayList<View>());
        assertEquals(3, tabs.size());
        // Waits out the helper's click interval, clicks the second tab (index 1) and idles so the
        // floors under the tab floor switch from "手机数码" to "图书".
        HomeNewerFloorsTest.afterClickInterval();
        tabs.get(1).performClick();
        HomeEngineFloorsTest.idle();
        assertEquals(Arrays.asList("图书"), shownBelow(tabFloor));
    }
}
