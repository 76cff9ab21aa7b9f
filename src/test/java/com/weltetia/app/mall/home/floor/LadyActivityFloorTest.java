/*
 * Tests the activity floor. activityFloor builds a model with a given number of cards, and bind
 * binds it through the presenter. bind then polls until the floor's first child, a RecyclerView,
 * has laid out rows or the floor stops being visible. Three cards must leave the floor GONE, while
 * four must all appear in the adapter, with a clicked card opening its own jump.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Activity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The activity floor: hidden with fewer than its four cards; a card opens its jump. */
@RunWith(RobolectricTestRunner.class)
public class LadyActivityFloorTest {

    /**
     * Card i, counted from 0, gets empty image fields, a label with i appended and sku "100"
     * followed by i+1. Four cards therefore carry 1001 to 1004, and card 1 carries 1002.
     */
    static HomeFloorNewModel activityFloor(int cards) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < cards; i++) {
            data.append(i == 0 ? "" : ",").append("{\"img\":\"\",\"bgImg\":\"\",\"label\":\"活动").append(i)
                    .append("\",\"subtitle\":\"好物\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i + 1).append("\\\"}\"}}");
        }
        String json = "{\"type\":\"ladyActivity\",\"floorId\":\"a1\",\"content\":{\"data\":[" + data + "]}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    static MallFloor_Lady_Activity bind(Activity activity, HomeFloorNewModel model) {
        MallFloor_Lady_Activity floor = new MallFloor_Lady_Activity(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // The RecyclerView cast happens only when the floor has a child. The loop ends when rows
        // exist, the floor leaves VISIBLE, or 100 rounds pass.
        for (int i = 0; i < 100 && (floor.getChildCount() == 0 || ((RecyclerView) floor.getChildAt(0)).getChildCount() == 0)
                && floor.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return floor;
    }

    @Test
    public void hiddenWithFewerThanFourCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three cards are one short of the four the floor needs.
        assertEquals(View.GONE, bind(activity, activityFloor(3)).getVisibility());
    }

    @Test
    public void cardOpensItsJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_Activity floor = bind(activity, activityFloor(4));
        assertEquals(View.VISIBLE, floor.getVisibility());
        RecyclerView list = (RecyclerView) floor.getChildAt(0);
        assertEquals(4, list.getAdapter().getItemCount());

        // Child 1 is the second card, so its jump carries sku 1002.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the card's page opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("1002"));
    }
}
