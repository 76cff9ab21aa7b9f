/*
 * Checks the scale-carousel floor's looping ViewPager. Three pictures give seven pages, and the
 * pager starts on the first real picture. A click on the page on screen starts
 * ProductDetailActivity for that picture's skuId. After startPlay the pager moves on one page,
 * then stays put once a finger goes down. bind runs the floor's init, then bindFloorData, and
 * pumps the main looper until the pager exists and has children.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ScaleCarouseFigureView;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scale-carousel floor: its pictures in a looping pager, two extra pages each side, turning by itself while shown. */
@RunWith(RobolectricTestRunner.class)
public class ScaleCarouselFloorTest {

    static HomeFloorNewModel carouselFloor(int items) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < items; i++) {
            // Each item jumps to skuId "200" followed by its index, so three items give 2000, 2001
            // and 2002, and the first picture's skuId is 2000.
            data.append(i == 0 ? "" : ",").append("{\"img\":\"\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"200").append(i).append("\\\"}\"}}");
        }
        String json = "{\"type\":\"scaleCarousel\",\"floorId\":\"s1\",\"moduleId\":\"m1\",\"content\":{\"data\":[" + data + "]}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    static void idle() {
        // Advances the main looper's clock by 100 ms, running whatever falls due, then sleeps 10
        // ms of real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static ViewPager pager(MallFloor_ScaleCarouseFigureView floor) {
        // This returns null until the floor has inflated its pager, which is why bind's loop
        // checks for null first.
        return (ViewPager) floor.findViewById(R.id.mallfloor_banner_pager);
    }

    static MallFloor_ScaleCarouseFigureView bind(Activity activity, HomeFloorNewModel model) {
        MallFloor_ScaleCarouseFigureView floor = new MallFloor_ScaleCarouseFigureView(activity);
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        // The floor gets a full-width column slot with a fixed height of 400 px.
        floors.addView(floor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        // The home's own first step for a floor (no sub-thread runner here: the data is bound below).
        floor.init(new JDHomeFragment(), model, null, floors, false);
        floor.getPresenter().bindFloorData(model, null);
        // Waits up to 100 idle rounds for the pager to appear and lay out at least one page.
        for (int i = 0; i < 100 && (pager(floor) == null || pager(floor).getChildCount() == 0); i++) {
            idle();
        }
        return floor;
    }

    /** The page on screen: the child whose left edge is where the pager has scrolled to. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page on screen has its left edge at the pager's scrollX; if no child
            // matches, null is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsItsPicturesAndTheShownOneOpensItsJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ScaleCarouseFigureView floor = bind(activity, carouselFloor(3));
        ViewPager pager = pager(floor);
        assertNotNull(pager);
        // Seven is three pictures plus two extra pages on each side: 3 + 2 × 2 = 7.
        assertEquals("three pictures and two extra pages each side", 7, pager.getAdapter().getCount());
        // Positions 0 and 1 are the leading extra pages, so index 2 is the first real picture.
        assertEquals("the first picture shows first", 2, pager.getCurrentItem());
        View shown = shownPage(pager);
        assertNotNull(shown);
        shown.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the picture's jump opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the first picture's product", next.getExtras().toString().contains("2000"));
    }

    /** Shown and playing, the pager turns a page by itself; a finger down stops it. */
    @Test
    public void turnsByItselfUntilTouched() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ScaleCarouseFigureView floor = bind(activity, carouselFloor(3));
        ViewPager pager = pager(floor);
        floor.startPlay();
        // Waits for auto-play to leave page 2; the assertion then expects exactly one step, to
        // page 3.
        for (int i = 0; i < 100 && pager.getCurrentItem() == 2; i++) {
            idle();
        }
        assertEquals("one page on", 3, pager.getCurrentItem());

        long now = SystemClock.uptimeMillis();
        // The down event goes through the floor's dispatchTouchEvent, and no up event follows. The
        // finger therefore stays down for the 60 idle rounds below, about 6 s of looper time.
        floor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 60; i++) {
            idle();
        }
        assertEquals("held while touched", 3, pager.getCurrentItem());
    }
}
