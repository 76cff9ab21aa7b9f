/*
 * Checks that a floor with three sub-floors, the middle one with empty data, still builds the
 * other two. Views with ids 0x0100 and 0x0101 must both be found. The second is looked up inside
 * the Runnable given to LiveFloorTest.bind, and the first after bind returns.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_WithSubFloor;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The floor with sub-floors stacks each sub-floor that has data, one below the other. */
@RunWith(RobolectricTestRunner.class)
public class WithSubFloorFloorTest {

    private static String linear(String id) {
        // Builds sub-floor JSON with the given id prefix and two data elements; linear("a") gives
        // ids a1 and a2.
        return "{\"tpl\":\"05003\",\"data\":[{\"id\":\"" + id + "1\",\"img\":\"\"},{\"id\":\"" + id + "2\",\"img\":\"\"}]}";
    }

    /** A sub-floor without data between two others is skipped, and the first one stays. */
    @Test
    public void aSubFloorWithoutDataLeavesTheOthers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_WithSubFloor floor = new MallFloor_WithSubFloor(activity);
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"withSub\",\"floorId\":\"w1\",\"content\":{\"subFloors\":["
                + linear("a") + ",{\"tpl\":\"05003\",\"data\":[]}," + linear("b") + "]}}]")).get(0);
        LiveFloorTest.bind(activity, floor, model, new Runnable() {
            @Override
            public void run() {
                assertNotNull("the second sub-floor", floor.findViewById(0x0101));
            }
        });
        assertNotNull("the first sub-floor", floor.findViewById(0x0100));
    }
}
