/*
 * Checks that the plus-recharge floor, bound from a one-floor JSON list through
 * LiveFloorTest.bind, ends with three children. The third child is a visible TextView that holds
 * all the text segments joined. A click on the floor itself starts ProductDetailActivity from the
 * content's jump.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PlusReCharge;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plus floor shows its text segments in one line beside the logo, and a tap opens the floor's jump. */
@RunWith(RobolectricTestRunner.class)
public class PlusReChargeFloorTest {

    @Test
    public void showsTheSegmentsInOneLineAndOpensTheJump() {
        // The content's text array has three segments: a bar, a coloured size-28 segment and a
        // plain tail. The expected line is their texts concatenated with no separator between
        // them.
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"plusReCharge\",\"floorId\":\"p1\",\"content\":{"
                + "\"text\":[{\"text\":\"|\"},{\"text\":\"开通PLUS\",\"color\":\"#E4393C\",\"size\":28},{\"text\":\"，立享5倍京豆\"}],"
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"plus\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_PlusReCharge floor = new MallFloor_PlusReCharge(activity);
        LiveFloorTest.bind(activity, floor, model, new Runnable() {
            @Override
            public void run() {
                assertEquals(3, floor.getChildCount());
            }
        });
        // Index 2 is the last of the three children counted in the check passed to bind above.
        TextView text = (TextView) floor.getChildAt(2);
        assertEquals("|开通PLUS，立享5倍京豆", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // The click goes to the floor view and not to the text, so it is the floor as a whole that
        // carries the jump.
        floor.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
