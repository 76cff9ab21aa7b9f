/*
 * Checks under Robolectric that an empty-type floor, bound through its presenter inside a host
 * layout, ends with wrap-content height, stays visible, holds no children and has no click
 * listener. The floor starts at a fixed 10 by 10 size, so a height of wrap-content can only come
 * from the bind. The test then polls the main looper until it sees that change.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Empty;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The empty floor: bound with its floor's common data, it takes no height of its own, with nothing in it and no jump. */
@RunWith(RobolectricTestRunner.class)
public class EmptyFloorTest {

    @Test
    public void bindsAsAnEmptyRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"empty\",\"floorId\":\"e1\",\"content\":{}}]")).get(0);
        MallFloor_Empty floor = new MallFloor_Empty(activity);
        // The floor reads its fragment field directly, so a fresh home fragment is set before the
        // bind.
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        // Fixed 10x10 params give a height different from WRAP_CONTENT, which lets the poll below
        // tell when the bind has reset it.
        floors.addView(floor, new ViewGroup.LayoutParams(10, 10));
        floor.getPresenter().bindFloorData(model, null);
        // Runs at most 100 rounds of the shared idle helper, each 50 ms of looper time plus a 20
        // ms sleep. If the height never changes, the assertion below fails rather than the test
        // hanging.
        for (int i = 0; i < 100 && floor.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals("no height of its own", ViewGroup.LayoutParams.WRAP_CONTENT, floor.getLayoutParams().height);
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertEquals(0, floor.getChildCount());
        assertFalse(floor.hasOnClickListeners());
    }
}
