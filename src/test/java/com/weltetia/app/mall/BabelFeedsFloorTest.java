/*
 * Drives page 9002's feeds floor on a 16000dp-tall screen. feeds() walks the decor view up to 100
 * times and returns the first BabelFeedsView it meets. Whenever it passes the sliding floor, it
 * scrolls the page's RecyclerView to the position after it and then idles so the next floor can be
 * bound. The tests then use BabelMultiFloorTest's waitFor, count and click on the floor or its
 * current page to check which products show, how tabs switch, and where a product click leads.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.babel.view.view.multi.BabelFeedsSecondTab;
import com.weltetia.common.babel.view.view.multi.BabelFeedsView;
import com.weltetia.common.babel.view.view.multi.BabelHorizontalFeedsTab;
import com.weltetia.common.babel.view.view.multi.BabelMultiSlidingView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Page 9002's feeds floor (feeds): a page a category, its second tabs the category and its children, a second tab's products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h16000dp")
public class BabelFeedsFloorTest {

    @After
    public void clearStart() {
        new BabelActivityTest().clearStart();
    }

    /** The floor follows the sliding floor, as tall as the page's list: the page scrolls to it (the start command has no scroll step). */
    static BabelFeedsView feeds(Activity shown) {
        for (int i = 0; i < 100; i++) {
            List<View> views = new ArrayList<>();
            StartApp.collect(shown.getWindow().getDecorView(), views);
            for (View view : views) {
                if (view instanceof BabelFeedsView) {
                    return (BabelFeedsView) view;
                }
                if (view instanceof BabelMultiSlidingView) {
                    // The sliding floor's parent is taken to be the page's RecyclerView, and its
                    // adapter position plus one is the floor below it.
                    RecyclerView page = (RecyclerView) view.getParent();
                    page.scrollToPosition(page.getChildAdapterPosition(view) + 1);
                }
            }
            StartApp.idle();
        }
        // After 100 rounds without the floor this returns null, so the calling test fails on its
        // first use of the floor.
        return null;
    }

    @Test
    public void aPageShowsItsSecondTabsAndProducts() {
        BabelFeedsView floor = feeds(BabelActivityTest.start("9002", ""));
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "智能手机 X1 64G 黑色", 1);
        assertEquals(1, BabelMultiFloorTest.count(floor.getCurrent(), "耳机"));
    }

    @Test
    public void aTabTurnsThePage() {
        BabelFeedsView floor = feeds(BabelActivityTest.start("9002", ""));
        BabelMultiFloorTest.click(floor, BabelHorizontalFeedsTab.class, "图书");
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "长篇小说 山河", 1);
        assertEquals(0, BabelMultiFloorTest.count(floor.getCurrent(), "智能手机 X1 64G 黑色"));
    }

    @Test
    public void aProductOpensItsProductPage() {
        Activity shown = BabelActivityTest.start("9002", "");
        BabelFeedsView floor = feeds(shown);
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "智能手机 X1 64G 黑色", 1);
        StartApp.find(floor.getCurrent(), "text:智能手机 X1 64G 黑色").performClick();
        // Read from the shown activity's shadow and never launched: only the intent's target class
        // and its id extra are checked.
        Intent started = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getExtras().getString("id"));
    }

    @Test
    public void aSecondTabShowsItsOwnProducts() {
        BabelFeedsView floor = feeds(BabelActivityTest.start("9002", ""));
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "智能手机 X1 64G 黑色", 1);
        BabelMultiFloorTest.click(floor.getCurrent(), BabelFeedsSecondTab.class, "耳机");
        BabelMultiFloorTest.waitFor(floor.getCurrent(), "蓝牙耳机 B2", 1);
        assertEquals(0, BabelMultiFloorTest.count(floor.getCurrent(), "智能手机 X1 64G 黑色"));
    }

    @Test
    public void theCheckedTabClickedAgainScrollsThePageBackToTheFloor() {
        BabelFeedsView floor = feeds(BabelActivityTest.start("9002", ""));
        RecyclerView page = (RecyclerView) floor.getParent();
        // Remembers the floor's adapter position, then scrolls to the top so that the tab click
        // has to bring the floor back.
        int position = page.getChildAdapterPosition(floor);
        page.scrollToPosition(0);
        StartApp.idle();
        BabelMultiFloorTest.click(floor, BabelHorizontalFeedsTab.class, "手机数码");
        // The scroll is checked over up to 100 idles, since it need not finish in one.
        for (int i = 0; i < 100 && ((LinearLayoutManager) page.getLayoutManager()).findFirstVisibleItemPosition() != position; i++) {
            StartApp.idle();
        }
        assertEquals(position, ((LinearLayoutManager) page.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
