/*
 * Tests the exclusive-recommend floor. items builds an elements object from sku ids, and bind
 * places the floor in an activity, binds a fixed model together with those elements, and polls.
 * bind returns the floor's first child as a RecyclerView once it has laid out more than one row,
 * or null if the floor goes GONE or 100 rounds pass. The list test expects one more adapter item
 * than data items, with the first data item at child position 1, after the header cell.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExclusiveRecommendView;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exclusive-recommend floor: hidden below two items; shows its items after a header cell, and an item opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveRecommendFloorTest {

    /**
     * Each id gives an item named "item" plus its index and a productDetail jump carrying the id.
     * For example, ("1001","1002","1003") gives item0 opening 1001, item1 opening 1002 and item2
     * opening 1003.
     */
    static HomeFloorNewElements items(String... skuIds) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < skuIds.length; i++) {
            data.append(i == 0 ? "" : ",").append("{\"showName\":\"item").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"").append(skuIds[i]).append("\\\"}\"}}");
        }
        // These elements go to the bind separately from the model, which holds only a type, floor
        // id, name and source value.
        return new HomeFloorNewElements(JDJSONObject.parseObject("{\"data\":[" + data + "]}"));
    }

    static RecyclerView bind(Activity activity, MallFloor_ExclusiveRecommendView floor, HomeFloorNewElements elements) {
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray(
                "[{\"type\":\"exclusiveRecommend\",\"floorId\":\"r1\",\"showName\":\"mine\",\"sourceValue\":\"rec\"}]")).get(0);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        floors.addView(floor, new LinearLayout.LayoutParams(-1, -2));
        floor.getPresenter().bindFloorData(model, elements);
        for (int i = 0; i < 100; i++) {
            // A GONE floor returns null at once, and callers check the visibility themselves.
            if (floor.getVisibility() == View.GONE) {
                return null;
            }
            // More than one laid-out child means that the header and at least one item are
            // present. The cast assumes that the floor's first child is the list.
            if (floor.getChildCount() > 0 && ((RecyclerView) floor.getChildAt(0)).getChildCount() > 1) {
                return (RecyclerView) floor.getChildAt(0);
            }
            ExchangeAdvertFloorTest.idle();
        }
        return null;
    }

    @Test
    public void hiddenBelowTwoItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ExclusiveRecommendView floor = new MallFloor_ExclusiveRecommendView(activity);
        // One item is below the two-item minimum, so bind returns null once the floor goes GONE,
        // and its result is ignored.
        bind(activity, floor, items("1001"));
        assertEquals(View.GONE, floor.getVisibility());
    }

    @Test
    public void itemsFollowTheHeaderAndOpenTheirJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ExclusiveRecommendView floor = new MallFloor_ExclusiveRecommendView(activity);
        RecyclerView list = bind(activity, floor, items("1001", "1002", "1003"));
        assertNotNull("the list shows", list);
        // Three items plus the header cell make 4.
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 0 is the header, so child 1 is the first item, named item0 and jumping to 1001.
        View first = list.getChildAt(1);
        assertEquals("item0", ((TextView) first.findViewById(R.id.home_exclusive_showname)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the item's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("1001"));
    }
}
