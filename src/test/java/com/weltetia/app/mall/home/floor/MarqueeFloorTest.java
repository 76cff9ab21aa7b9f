/*
 * Checks the marquee floor, whose pictures sit in a LoopMoveView strip that is the floor's first
 * child, while the floor's second child carries the floor-level jump. Models come from
 * marqueeFloor() and are bound through LiveFloorTest.bind. Clicks are decoded back to a known
 * skuId by openedSku(). The play test starts the strip, advances virtual time until the first
 * picture has moved behind the last, and then checks which item that recycled picture now opens.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Marquee;
import com.weltetia.app.mall.home.floor.view.widget.LoopMoveView;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The marquee floor moves its pictures in a loop; a picture opens its jump, the arrow the floor's. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeFloorTest {

    /**
     * Item i has an empty image, expo "e"+i and a jump with skuId "100"+(i+1), so four items carry
     * 1001 to 1004. The floor itself jumps to 2001.
     */
    static HomeFloorNewModel marqueeFloor(int items) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < items; i++) {
            data.append(i == 0 ? "" : ",").append("{\"img\":\"\",\"expo\":\"e").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i + 1).append("\\\"}\"}}");
        }
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"marquee\",\"floorId\":\"m1\",\"content\":{\"img\":\"\","
                + "\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"2001\\\"}\"},\"data\":[" + data + "]}}]")).get(0);
    }

    /**
     * Requires the strip to be the floor's first child. The failing assertTrue throws
     * AssertionError, so bind retries until the strip exists.
     */
    static LoopMoveView loopOf(MallFloor_Marquee floor) {
        assertTrue(floor.getChildAt(0) instanceof LoopMoveView);
        return (LoopMoveView) floor.getChildAt(0);
    }

    /**
     * Lets 600 ms of real time pass, clicks the view, and returns the first known skuId found in
     * the opened intent's extras. If none matches, it returns the whole extras text, so a failed
     * comparison shows what was actually opened.
     */
    static String openedSku(Activity activity, View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        next.getExtras().keySet();
        String extras = next.getExtras().toString();
        for (String sku : new String[] {"1001", "1002", "1003", "1004", "2001"}) {
            if (extras.contains(sku)) {
                return sku;
            }
        }
        return extras;
    }

    @Test
    public void marqueeShowsItsPicturesAndOpensTheirJumps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Marquee floor = new MallFloor_Marquee(activity);
        LiveFloorTest.bind(activity, floor, marqueeFloor(4), new Runnable() {
            @Override
            public void run() {
                // Four items build more than four children, so the strip holds extra copies of its
                // pictures to keep the loop going.
                assertTrue(loopOf(floor).getChildCount() > 4);
            }
        });
        assertEquals(View.VISIBLE, floor.getVisibility());
        // Strip child 1 shows item 1, which opens 1002. The floor's child 1, the arrow, opens the
        // floor's own jump, 2001.
        assertEquals("1002", openedSku(activity, loopOf(floor).getChildAt(1)));
        assertEquals("2001", openedSku(activity, floor.getChildAt(1)));
    }

    @Test
    public void playingMovesTheFirstPictureBehindTheLastWithTheNextItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Marquee floor = new MallFloor_Marquee(activity);
        LiveFloorTest.bind(activity, floor, marqueeFloor(4), new Runnable() {
            @Override
            public void run() {
                loopOf(floor);
            }
        });
        ViewGroup loop = loopOf(floor);
        // count is the strip's child count, which the closing check uses. For example, with 6
        // children the recycled first picture must open 100 plus (6 % 4 + 1), which is 1003.
        int count = loop.getChildCount();
        View first = loop.getChildAt(0);
        floor.startPlay();
        // Advances virtual time in 100 ms steps, for at most 100 steps, until the first picture
        // sits to the right of the last one.
        for (int i = 0; i < 100 && first.getTranslationX() <= loop.getChildAt(count - 1).getTranslationX(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        floor.stopPlay();
        assertTrue(first.getTranslationX() > loop.getChildAt(count - 1).getTranslationX());
        // the strip's items show 0..count-1; the first one comes back as item count, modulo four
        assertEquals("100" + (count % 4 + 1), openedSku(activity, first));
    }

    @Test
    public void noPicturesHideTheFloor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Marquee floor = new MallFloor_Marquee(activity);
        // With zero items the floor goes GONE and builds no children.
        LiveFloorTest.bind(activity, floor, marqueeFloor(0), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, floor.getVisibility());
            }
        });
        assertEquals(0, floor.getChildCount());
    }
}
