package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_CountdownExt;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The countdown floor with several activities steps through them by their times, in seconds from the binding. */
@RunWith(RobolectricTestRunner.class)
public class CountdownExtFloorTest {

    /** An activity that ended before the binding gives way to the next one at once, without a countdown of its own. */
    @Test
    public void anActivityThatHasEndedMovesOnToTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_CountdownExt floor = new MallFloor_CountdownExt(activity);
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"countdownExt\",\"floorId\":\"c1\",\"content\":{\"data\":["
                + "{\"activityStartTime\":-100,\"activityEndTime\":-50,\"timeRemain\":-80},"
                + "{\"activityStartTime\":3600,\"activityEndTime\":7200,\"timeRemain\":5400}]}}]")).get(0);
        LiveFloorTest.bind(activity, floor, model, new Runnable() {
            @Override
            public void run() {
                assertEquals(1, floor.getPresenter().getFloorEntity().currentActivityPosition);
            }
        });
    }
}
