/*
 * Holds the helpers shared by the home-tab tests, plus one test of its own. start launches
 * MallServer and the main frame. idle pairs a short real sleep with advancing the main looper so
 * work from other threads can post back. find and texts walk the view tree depth first. The test
 * waits for the icon floor's grid and a banner pager with pages, reads the icon labels, taps one
 * and expects the product list to open.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Icon;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.MallServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab hands its server floors to the floor engine: engine floors for the types it supports, the generic floor for the rest. */
@RunWith(RobolectricTestRunner.class)
public class HomeEngineFloorsTest {

    /**
     * Callers loop over idle up to 100 times, so each call gives background work 50 ms of real
     * time and the main looper 50 ms of its clock.
     */
    static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The main frame as the launcher leads to it, its first tab the home. */
    static MainFrameActivity start() {
        MallServer.start();
        // An empty Intent stands for a plain launch; setup runs the activity through create, start
        // and resume and makes it visible.
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class, new Intent()).setup().get();
        idle();
        return frame;
    }

    /**
     * Searches depth first, parent before children, and returns the first visible view of the
     * type. A matching view that is not VISIBLE is not returned, but its children are still
     * searched.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects text in depth-first order, hidden views and empty strings included, and returns out
     * so the call can be used inline.
     */
    static List<String> texts(View root, List<String> out) {
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void homeTabShowsEngineFloorsAndAnIconOpensItsCategory() {
        View home = start().getWindow().getDecorView();
        GridView icons = null;
        ViewPager carousel = null;
        // The pager's adapter may exist before it has pages, so the loop also waits for a count
        // above zero.
        for (int i = 0; i < 100 && (icons == null || carousel == null || carousel.getAdapter() == null || carousel.getAdapter().getCount() == 0); i++) {
            idle();
            MallFloor_Icon iconFloor = find(home, MallFloor_Icon.class);
            icons = iconFloor == null ? null : find(iconFloor, GridView.class);
            MallFloor_Banner banner = find(home, MallFloor_Banner.class);
            carousel = banner == null ? null : find(banner, ViewPager.class);
        }
        assertNotNull("the icon floor shows its grid", icons);
        assertTrue("the top-level banner floor shows its pages", carousel.getAdapter().getCount() > 0);
        List<String> names = texts(icons, new ArrayList<String>());
        assertTrue(names.toString(), names.contains("图书") && names.contains("茶叶"));

        // A label's index in names is used as the grid position, which holds when each grid item
        // carries one text view.
        int position = names.indexOf("图书");
        icons.performItemClick(icons.getChildAt(position), position, position);
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the icon's jump opens its page", opened);
        assertEquals(ProductListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
