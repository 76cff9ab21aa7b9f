/*
 * Checks the short-video floor by binding models built from lists of titles and then collecting
 * every TextView in the floor depth-first. Clicks go to the nearest ancestor of a title that has a
 * click listener, and the test checks which jump that ancestor opens. The second test compares the
 * collected texts against the default title that fills in for a missing one.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveShortVideo;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video floor shows five cells; a cell opens its jump, a cell without a title shows its row's default. */
@RunWith(RobolectricTestRunner.class)
public class LiveShortVideoFloorTest {

    /**
     * Cell i gets the given title, an empty image and video URL, and a productDetail jump with
     * skuId "300"+(i+1). 视频4, at index 3, therefore carries 3004.
     */
    static HomeFloorNewModel videoFloor(String... titles) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            data.append(i == 0 ? "" : ",").append("{\"title\":\"").append(titles[i]).append("\",\"img\":\"\",\"videoUrl\":\"\",")
                    .append("\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"300").append(i + 1).append("\\\"}\"}}");
        }
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"shortVideo\",\"floorId\":\"v1\",\"content\":{\"biimpr\":\"b1\",\"data\":["
                + data + "]}}]")).get(0);
    }

    /**
     * Walks the view tree depth-first and adds every TextView to out in layout order. Other leaf
     * views are skipped.
     */
    static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Turns the depth-first TextView list into strings. The order is kept, which the index
     * arithmetic in the second test depends on.
     */
    static List<String> titles(MallFloor_LiveShortVideo floor) {
        List<TextView> views = new ArrayList<>();
        texts(floor, views);
        List<String> titles = new ArrayList<>();
        for (TextView view : views) {
            titles.add(view.getText().toString());
        }
        return titles;
    }

    @Test
    public void shortVideoFloorShowsFiveCellsAndOpensTheirJumps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_LiveShortVideo floor = new MallFloor_LiveShortVideo(activity);
        // Five titles go in, and the poll waits until the fifth one, 视频5, has been rendered.
        LiveFloorTest.bind(activity, floor, videoFloor("视频1", "视频2", "视频3", "视频4", "视频5"), new Runnable() {
            @Override
            public void run() {
                assertTrue(titles(floor).contains("视频5"));
            }
        });
        List<TextView> views = new ArrayList<>();
        texts(floor, views);
        View cell = null;
        // No break is used, so if several TextViews show 视频4, the last one in depth-first order is
        // kept.
        for (TextView view : views) {
            if ("视频4".contentEquals(view.getText())) {
                cell = view;
            }
        }
        // Climbs from the title text to the first ancestor that has a click listener, which is the
        // cell that handles the tap.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // Unpacks the bundle so that its toString shows the extras, including the skuId.
        next.getExtras().keySet();
        assertTrue(next.getExtras().toString().contains("3004"));
    }

    @Test
    public void untitledCellsAreBlankOnTopAndTheDefaultBelow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_LiveShortVideo floor = new MallFloor_LiveShortVideo(activity);
        // The middle cell has an empty title. The poll waits until the third title has been
        // rendered.
        LiveFloorTest.bind(activity, floor, videoFloor("视频1", "", "视频3"), new Runnable() {
            @Override
            public void run() {
                assertTrue(titles(floor).contains("视频3"));
            }
        });
        List<String> titles = titles(floor);
        assertTrue(titles.contains("视频1"));
        assertTrue(titles.contains(""));
        // The default text 精选短视频 must occupy a run of exactly two positions in the depth-first
        // list, for example indexes 5 and 6: the first and last occurrences sit next to each
        // other.
        assertEquals(2, titles.lastIndexOf("精选短视频") - titles.indexOf("精选短视频") + 1);
    }
}
