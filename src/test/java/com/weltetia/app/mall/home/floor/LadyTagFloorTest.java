/*
 * Checks the tag floor by building four tag entries, binding them with the presenter and
 * inspecting the child view built for each tag. Only the first entry lacks a jump. Each tag
 * becomes one child of the floor, the tag's sub-title sits at index 2 inside that child, and
 * clicks are checked through the activity's next started intent.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Tag;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tag floor: at most three tags, each with its sub-title; a tag with a jump opens it, one without takes no click. */
@RunWith(RobolectricTestRunner.class)
public class LadyTagFloorTest {

    @Test
    public void showsThreeTagsAndOnlyATagWithAJumpOpensIt() {
        // Tag 0 has a sub-title and no jump. Tags 1 to 3 are appended with productDetail jumps
        // carrying skuIds 1001 to 1003, which makes four entries against a limit of three.
        StringBuilder data = new StringBuilder("{\"subTitle\":\"tag0\"}");
        for (int i = 1; i < 4; i++) {
            data.append(",{\"subTitle\":\"tag").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"srv\":\"t\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i).append("\\\"}\"}}");
        }
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray(
                "[{\"type\":\"ladyTag\",\"floorId\":\"t1\",\"content\":{\"data\":[" + data + "]}}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_Tag floor = new MallFloor_Lady_Tag(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Waits until the floor has built at least one child, for up to 100 idles.
        for (int i = 0; i < 100 && floor.getChildCount() == 0; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        // Four entries yield three children, so entries past the third are dropped.
        assertEquals(3, floor.getChildCount());
        ViewGroup second = (ViewGroup) floor.getChildAt(1);
        // Inside a tag's view, the sub-title text is child 2. Tag 1's sub-title is "tag1".
        assertEquals("tag1", ((TextView) second.getChildAt(2)).getText().toString());

        floor.getChildAt(0).performClick();
        assertNull("a tag without a jump opens nothing", shadowOf(activity).getNextStartedActivity());
        // The second child holds tag 1, whose jump carries skuId 1001.
        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tag's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("1001"));
    }
}
