/*
 * Opens the activity page through BabelActivityTest.start and checks its anchor bar. Each anchor
 * name appears once, and tapping an anchor or a grid entry in the popup scrolls the list until
 * that floor's row sits in the top quarter. Scrolled past the top, the bar moves into the list's
 * parent, and it returns once the list is back at the top. find and scrolledTo search the view
 * tree by class and poll with idle rounds, since scrolling and loading take several frames.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangGuaguale;
import com.weltetia.common.babel.view.view.multi.BabelMultiHoldonTopView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page 9001's anchor bar (anchor_nav): its anchors, a tap scrolls to the anchor's floor, the open button's grid, the bar pinned on top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the bar shows below the products; the floors it names reach below the screen
public class BabelActivityAnchorTest {

    @After
    public void clearStart() {
        // Uses the cleanup of BabelActivityTest, whose start helper these tests call.
        new BabelActivityTest().clearStart();
    }

    /**
     * Returns the first view of the type in StartApp.collect's order, or null; the tests rely on
     * the page having one bar and one list.
     */
    static <T extends View> T find(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        StartApp.collect(root, views);
        for (View view : views) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** Idles until the floor of that type lies in the list's top quarter; false when it never does. */
    static boolean scrolledTo(RecyclerView list, Class<? extends View> floor) {
        for (int i = 0; i < 100; i++) {
            View view = find(list, floor);
            // A view without a view parent is detached, and rowOf could not climb from it to the
            // list.
            if (view != null && view.getParent() instanceof View) {
                View row = rowOf(list, view);
                // Top in 0 up to a quarter of the height (integer division) means the floor was
                // brought near the top, not just visible lower down.
                if (row.getTop() >= 0 && row.getTop() < list.getHeight() / 4) {
                    return true;
                }
            }
            StartApp.idle();
        }
        return false;
    }

    /**
     * Climbs parents to the list's direct child, whose top the list sets; the view must lie inside
     * the list, or the climb reaches a non-view parent and the cast fails.
     */
    static View rowOf(RecyclerView list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theBarShowsItsAnchorsAndATapScrollsToTheAnchorsFloor() {
        Activity shown = BabelActivityTest.start("");
        View root = shown.getWindow().getDecorView();
        BabelAnchorTab bar = find(root, BabelAnchorTab.class);
        // Exactly once each, so no anchor is missing or doubled.
        for (String name : new String[] {"倒计时", "大转盘", "刮刮乐", "多模块"}) {
            assertEquals(name, 1, BabelMultiFloorTest.count(bar, name));
        }
        RecyclerView list = find(root, RecyclerView.class);
        // The floor must not already be near the top, or the later check would prove nothing; this
        // call idles all 100 rounds.
        assertFalse(scrolledTo(list, BabelMultiHoldonTopView.class));
        StartApp.find(bar, "text:多模块").performClick();
        assertTrue(scrolledTo(list, BabelMultiHoldonTopView.class));
    }

    @Test
    public void theOpenButtonShowsTheGridAndAGridAnchorScrollsToItsFloor() {
        Activity shown = BabelActivityTest.start("id:babel_anchor_tab_imgbtn");
        // The open button shows a popup holding the anchors as a grid.
        assertTrue(StartApp.shownPopup().isShowing());
        assertEquals(1, BabelMultiFloorTest.count(StartApp.shownPopup().getContentView(), "刮刮乐"));
        GridView grid = find(StartApp.shownPopup().getContentView(), GridView.class);
        // The third grid entry; its floor, BabelChoujiangGuaguale, is what the list must scroll
        // to.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // The grid tap closes the popup.
        assertNull(StartApp.shownPopup());
        View root = shown.getWindow().getDecorView();
        assertTrue(scrolledTo(find(root, RecyclerView.class), BabelChoujiangGuaguale.class));
    }

    @Test
    public void theBarStaysOnTopOfTheListWhenScrolledPast() {
        Activity shown = BabelActivityTest.start("");
        View root = shown.getWindow().getDecorView();
        BabelAnchorTab bar = find(root, BabelAnchorTab.class);
        RecyclerView list = find(root, RecyclerView.class);
        // The list's parent is the layer the bar moves into while pinned.
        View floatLayer = (View) list.getParent();
        // the user scrolls on till the bar has passed the top
        for (int i = 0; i < 100 && bar.getParent() != floatLayer; i++) {
            // 100 pixels a round for up to 100 rounds, until the bar is reparented.
            list.scrollBy(0, 100);
            StartApp.idle();
        }
        assertEquals(floatLayer, bar.getParent());
        // back at the top the bar returns to its row
        list.scrollToPosition(0);
        // Up to 100 idle rounds for the bar to leave the layer after the jump back to the top.
        for (int i = 0; i < 100 && bar.getParent() == floatLayer; i++) {
            StartApp.idle();
        }
        assertFalse(floatLayer == bar.getParent());
    }
}
