package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown_XView;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The countdown XView floor takes the first activity not over: on air it hides the clock and a tap, its XView not
 * ready, asks for time and opens nothing; with every activity over the floor hides.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownXViewFloorTest {

    /** An activity starting timeRemain seconds after the bind, an hour long. */
    static String activity(long timeRemain) {
        return "{\"timeRemain\":" + timeRemain + ",\"activityStartTime\":0,\"activityEndTime\":3600000,\"showClock\":1,\"xviewUrl\":\"\","
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"cd\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}";
    }

    static HomeFloorNewModel model(String activities) {
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"countdownXView\",\"floorId\":\"c1\",\"content\":{\"height\":160,\"data\":["
                + activities + "]}}]")).get(0);
    }

    @Test
    public void onAirAsksForTimeAndAllOverHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Countdown_XView onAir = new MallFloor_Countdown_XView(activity);
        LiveFloorTest.bind(activity, onAir, model(activity(-7200) + "," + activity(-60)), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, onAir.getChildAt(1).getVisibility());
            }
        });
        assertEquals(View.VISIBLE, onAir.getVisibility());
        onAir.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        final MallFloor_Countdown_XView over = new MallFloor_Countdown_XView(activity);
        LiveFloorTest.bind(activity, over, model(activity(-7200)), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, over.getVisibility());
            }
        });
    }
}
