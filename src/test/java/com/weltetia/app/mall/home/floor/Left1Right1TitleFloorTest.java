/*
 * Checks that the two-column shop grid's adapter does not carry a blank cell's layout over to a
 * full shop. It binds a floor with one sub-floor that holds a one-ware shop and a two-ware shop.
 * Binding goes through LiveFloorTest.bind, which retries gridOf until the grid exists. The test
 * then calls the adapter's getView directly, handing it a convertView.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1Right1Title;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.ui.JDGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The left-one-right-one title floor shows its shops in a two-column grid. */
@RunWith(RobolectricTestRunner.class)
public class Left1Right1TitleFloorTest {

    /**
     * Builds one shop's JSON with the given name, a fixed category and the given number of wares.
     * Ware i has wareId i and an empty imgPath, so shop("好店", 2) holds wares 0 and 1.
     */
    private static String shop(String name, int wares) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < wares; i++) {
            list.append(i == 0 ? "" : ",").append("{\"wareId\":\"").append(i).append("\",\"imgPath\":\"\"}");
        }
        return "{\"shopName\":\"" + name + "\",\"shopCategories\":{\"name\":\"数码\",\"cid\":\"1\"},\"wareList\":[" + list + "]}";
    }

    /** A shop with one ware is a blank cell; the view of that cell, handed back for a full shop, still shows the shop. */
    @Test
    public void aBlankCellHandedBackShowsTheNextShop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Left1Right1Title floor = new MallFloor_Left1Right1Title(activity);
        // The sub-floor uses tpl 05015 and holds two shops. Position 0 is the one-ware shop, which
        // renders blank, and position 1 is the two-ware shop named 好店.
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"l1r1\",\"floorId\":\"t1\",\"content\":{\"subFloors\":"
                + "[{\"tpl\":\"05015\",\"data\":[" + shop("一件店", 1) + "," + shop("好店", 2) + "]}]}}]")).get(0);
        // The Runnable passes only when gridOf finds the grid. gridOf's AssertionError makes bind
        // idle and try again.
        LiveFloorTest.bind(activity, floor, model, new Runnable() {
            @Override
            public void run() {
                gridOf(floor);
            }
        });
        JDGridView grid = gridOf(floor);
        ListAdapter adapter = grid.getAdapter();
        // With no convertView, the one-ware shop yields a view that lacks the bottom shop-name
        // text.
        View blank = adapter.getView(0, null, grid);
        assertNull(blank.findViewById(R.id.home_left1_right1_title_item_bottom_text));
        // Handing the blank view back as convertView for the full shop must still produce a view
        // that has the name text showing 好店. A blank view reused as it is would fail the
        // findViewById here.
        View row = adapter.getView(1, blank, grid);
        assertEquals("好店", ((TextView) row.findViewById(R.id.home_left1_right1_title_item_bottom_text)).getText().toString());
    }

    /**
     * Returns the first child that is a JDGridView. It throws AssertionError, not another
     * exception, so that the retry loop in LiveFloorTest.bind treats a missing grid as not ready
     * yet.
     */
    private static JDGridView gridOf(MallFloor_Left1Right1Title floor) {
        for (int i = 0; i < floor.getChildCount(); i++) {
            if (floor.getChildAt(i) instanceof JDGridView) {
                return (JDGridView) floor.getChildAt(i);
            }
        }
        throw new AssertionError("no grid yet");
    }
}
