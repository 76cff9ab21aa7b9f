/*
 * Checks the left-one-right-upper-title floor: from two content elements it ends with two
 * children, and a click on the first child starts ProductDetailActivity. The child count is
 * checked inside the Runnable given to LiveFloorTest.bind, not after the call.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1RightUpperTitle;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The left-one-right-upper-title floor: two modules from the floor's first two elements, a module opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class UpperTitleFloorTest {

    @Test
    public void twoModulesAndTheLeftOneOpensItsJump() {
        // A format template whose two %s slots are the showName and the skuId; the left element
        // gets 1003 and the right gets 1001.
        String element = "{\"bgType\":1,\"showName\":\"%s\",\"img\":\"\",\"img2\":\"\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"%s\\\"}\"}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"upperTitle\",\"floorId\":\"u1\",\"content\":{\"data\":["
                + String.format(element, "左边", "1003") + "," + String.format(element, "右边", "1001") + "]}}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Left1RightUpperTitle floor = new MallFloor_Left1RightUpperTitle(activity);
        LiveFloorTest.bind(activity, floor, model, new Runnable() {
            @Override
            public void run() {
                assertEquals(2, floor.getChildCount());
            }
        });
        // Child 0 is clicked as the left module. Only the target class is checked, not which skuId
        // the jump carries.
        floor.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
