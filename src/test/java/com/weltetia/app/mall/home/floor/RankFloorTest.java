/*
 * Checks that the rank floor's visibility follows its item count measured against content.minNum,
 * and that footerJump starts ProductDetailActivity from rcJump. rankFloor builds the JSON. bind
 * attaches the floor under a JDHomeFragment inside a LinearLayout set as the content view, then
 * pumps the main looper until the floor has children or is no longer visible.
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
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Rank;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rank floor: its engine's data decide whether it shows, and a pull past its last item opens its list page. */
@RunWith(RobolectricTestRunner.class)
public class RankFloorTest {

    /**
     * Every item jumps to skuId 1001, while rcJump points at skuId 1002, so a test can tell the
     * footer's jump apart from an item's.
     */
    static HomeFloorNewModel rankFloor(int items, int minNum) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < items; i++) {
            // The comma is prepended only from the second item on: 0 items give an empty data
            // array and 3 give three comma-separated objects.
            data.append(i == 0 ? "" : ",").append("{\"showName\":\"榜单").append(i).append("\",\"img\":\"\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}");
        }
        String json = "{\"type\":\"rank\",\"floorId\":\"r1\",\"content\":{\"minNum\":" + minNum + ",\"data\":[" + data
                + "],\"rcJump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"1002\\\"}\",\"srv\":\"rank\"}}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    /** Binds the model as the floor engine does and waits for the floor's refresh on the main thread. */
    static MallFloor_Rank bind(Activity activity, HomeFloorNewModel model) {
        MallFloor_Rank floor = new MallFloor_Rank(activity);
        floor.mFragment = new JDHomeFragment();
        // On the home tab a floor sits in the LinearLayout of floors.
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // The loop stops early when the floor has built children or when it has left VISIBLE, so a
        // hidden floor costs no waiting. Otherwise it runs up to 100 rounds of 50 ms looper time
        // plus a 20 ms real sleep.
        for (int i = 0; i < 100 && floor.getChildCount() == 0 && floor.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Re-setting the interrupt keeps the thread's interrupted state for the caller
                // instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        return floor;
    }

    @Test
    public void hiddenBelowItsMinimumShownFromIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two items against a minimum of three: the floor goes GONE.
        assertEquals(View.GONE, bind(activity, rankFloor(2, 3)).getVisibility());

        // Three items against a minimum of three are enough, and all three reach the adapter of
        // the RecyclerView that is the floor's first child.
        MallFloor_Rank shown = bind(activity, rankFloor(3, 3));
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(3, ((RecyclerView) shown.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void footerJumpOpensTheListPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // minNum is 1 with three items, so the floor is shown before its footer jump is called
        // directly.
        MallFloor_Rank floor = bind(activity, rankFloor(3, 1));
        floor.footerJump();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the list page opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        next.getExtras().size();
        // The extras must hold 1002, the rcJump's skuId, and not 1001, which every item carries.
        assertTrue("the rcJump's product, not an item's", next.getExtras().toString().contains("1002"));
    }
}
