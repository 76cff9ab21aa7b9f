/*
 * Tests the item-list floor with two cards built from one format template: the first card has
 * three pictures and the second has two. After binding through the presenter, the test polls until
 * the floor has three children, so the floor holds one child beyond the two cards. It then checks
 * that only the three-picture card shows its title and takes a click, and that the click opens its
 * productDetail jump.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ItemList;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The item-list floor: a card shows its title and pictures only with three pictures, and a full card opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class ItemListFloorTest {

    @Test
    public void cardWithThreePicturesShowsAndOpensItsJump() {
        // The placeholders are the title, the comma-separated picture list and the sku id, in that
        // order.
        String card = "{\"title\":\"%s\",\"picList\":[%s],\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"%s\\\"}\"}}";
        String json = "{\"type\":\"itemList\",\"floorId\":\"i1\",\"content\":{\"data\":["
                + String.format(card, "耳机清单", "\"a\",\"b\",\"c\"", "1001") + ","
                + String.format(card, "短清单", "\"a\",\"b\"", "1002") + "]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ItemList floor = new MallFloor_ItemList(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Does the same polling as the shared idle helper, written inline. It runs at most 100
        // rounds of 50 ms looper time plus a 20 ms sleep, until three children exist.
        for (int i = 0; i < 100 && floor.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(3, floor.getChildCount());
        ViewGroup full = (ViewGroup) floor.getChildAt(0);
        ViewGroup shortCard = (ViewGroup) floor.getChildAt(1);
        // The cast assumes that each card's first child is its title TextView.
        assertEquals("耳机清单", ((TextView) full.getChildAt(0)).getText().toString());
        // The two-picture card's title is empty even though its data carries one.
        assertEquals("", ((TextView) shortCard.getChildAt(0)).getText().toString());
        assertFalse("a card with two pictures takes no click", shortCard.hasOnClickListeners());

        full.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the card's page opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("1001"));
    }
}
