/*
 * Checks the three live floor forms and provides two helpers that the other floor tests in this
 * package reuse: liveFloor() builds a model of shows, and bind() binds any floor and then polls
 * until a caller-supplied check passes. Each test creates the floor, binds it, waits on a Runnable
 * of assertions, and then checks titles, child counts and the intent that a click starts. For the
 * carousel form, pages are looked up in the ViewPager by a view id equal to their position.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Live;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV62;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV712;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live floors show the engine's shows, and a show opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class LiveFloorTest {

    /**
     * Show i has status 1, type "直播"+i and title "标题"+i. Its jump carries skuId "100"+(i+1), so
     * show 0 opens 1001 and show 1 opens 1002.
     */
    static HomeFloorNewModel liveFloor(int shows) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < shows; i++) {
            data.append(i == 0 ? "" : ",").append("{\"status\":1,\"type\":\"直播").append(i).append("\",\"title\":\"标题")
                    .append(i).append("\",\"image\":\"\",\"atImg\":\"\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"100")
                    .append(i + 1).append("\\\"}\"}}");
        }
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"live\",\"floorId\":\"l1\",\"content\":{\"data\":[" + data + "]}}]")).get(0);
    }

    /**
     * Binds the model, then polls until the until check returns without an AssertionError. Each
     * round advances the main looper by 50 ms of virtual time and then runs the check. A pass
     * returns immediately. A failure before round 99 is swallowed, and the failure in round 99 is
     * rethrown, so a floor that never gets ready fails with the check's own message.
     */
    static void bind(Activity activity, MallBaseFloor<?> floor, HomeFloorNewModel model, Runnable until) {
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                until.run();
                return;
            } catch (AssertionError e) {
                if (i == 99) {
                    throw e;
                }
            }
            // Besides looper time, 20 ms of real time passes between rounds. An interrupt during
            // the sleep is recorded again on the thread instead of being lost.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void leftRightFloorShowsThreeShowsAndOpensTheLeftOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_LiveV712 floor = new MallFloor_LiveV712(activity);
        // Three shows are bound. The poll waits until the bottom slot shows the third show's type,
        // 直播2.
        bind(activity, floor, liveFloor(3), new Runnable() {
            @Override
            public void run() {
                assertEquals("直播2", ((TextView) floor.findViewById(R.id.bottom_type_tv)).getText().toString());
            }
        });
        // The top title shows the first show's title, 标题0.
        assertEquals("标题0", ((TextView) floor.findViewById(R.id.title_tv)).getText().toString());
        floor.findViewById(R.id.left_item_drawee_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void topFloorHasNoRowBelowASingleShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_LiveV62 one = new MallFloor_LiveV62(activity);
        // A single show yields only one child, with no row below it.
        bind(activity, one, liveFloor(1), new Runnable() {
            @Override
            public void run() {
                assertEquals(1, one.getChildCount());
            }
        });
        final MallFloor_LiveV62 three = new MallFloor_LiveV62(activity);
        // Three shows yield two children. The second child is a row that holds the remaining two
        // shows.
        bind(activity, three, liveFloor(3), new Runnable() {
            @Override
            public void run() {
                assertEquals(2, three.getChildCount());
                assertEquals(2, ((LinearLayout) three.getChildAt(1)).getChildCount());
            }
        });
    }

    /**
     * Returns the floor's first ViewPager child. It throws AssertionError, so bind keeps retrying
     * until the pager exists.
     */
    static ViewPager pagerOf(MallFloor_Live floor) {
        for (int i = 0; i < floor.getChildCount(); i++) {
            if (floor.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) floor.getChildAt(i);
            }
        }
        throw new AssertionError("no pager yet");
    }

    /**
     * Finds the pager's page whose view id equals the given position, and fails if that page has
     * not been created.
     */
    static View page(ViewPager pager, int position) {
        View page = pager.findViewById(position);
        assertNotNull(page);
        return page;
    }

    @Test
    public void carouselFloorCentresTheSecondShowAndOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Live floor = new MallFloor_Live(activity);
        // With three shows, the pager starts on item 3, and page 3 shows the second show's type,
        // 直播1.
        bind(activity, floor, liveFloor(3), new Runnable() {
            @Override
            public void run() {
                assertEquals(3, pagerOf(floor).getCurrentItem());
                assertEquals("直播1", ((TextView) page(pagerOf(floor), 3).findViewById(R.id.mallfloor_livefloor_itemmaintitle)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, floor.getVisibility());
        // Page 3 holds the second show, whose jump carries skuId 1002.
        page(pagerOf(floor), 3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Reading the key set unpacks the extras bundle, so that toString then lists its contents
        // and the skuId can be found in it.
        next.getExtras().keySet();
        assertTrue(next.getExtras().toString().contains("1002"));
    }

    @Test
    public void carouselSidePageScrollsToItselfAndOneShowHidesTheFloor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Live floor = new MallFloor_Live(activity);
        // The poll only waits for page 4, the page next to the centred one, to be created.
        bind(activity, floor, liveFloor(3), new Runnable() {
            @Override
            public void run() {
                page(pagerOf(floor), 4);
            }
        });
        // Tapping a side page opens nothing. Instead, the pager moves to that page's position.
        page(pagerOf(floor), 4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(4, pagerOf(floor).getCurrentItem());

        final MallFloor_Live one = new MallFloor_Live(activity);
        // A floor with a single show hides itself and never builds its pager.
        bind(activity, one, liveFloor(1), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, one.getVisibility());
            }
        });
        assertEquals(0, one.getChildCount());
    }
}
