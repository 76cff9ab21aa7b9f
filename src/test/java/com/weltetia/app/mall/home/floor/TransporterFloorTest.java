/*
 * Checks the transporter floor. With three entries it shows, and the first entry opens
 * ProductDetailActivity for skuId 1000; with two entries it hides. With hasAnimation and four
 * entries, the adapter holds more than four items and the row advances after onHomeResume until
 * onHomeScroll stops it. The idle helper is shared: ProductHeaderFloorTest waits with it too.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_TransporterView;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transporter floor: a row of three entries from its content, looping on its own when animated. */
@RunWith(RobolectricTestRunner.class)
public class TransporterFloorTest {

    /**
     * extra is spliced verbatim before the data key, so it must be empty or end with a comma. The
     * animated test's "hasAnimation":1,"scrollDuration":500, does end with one.
     */
    static HomeFloorNewModel transporterFloor(int items, String extra) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < items; i++) {
            // Item i is named 入口 plus i and jumps to skuId "100" plus i, so the first item gets
            // 1000.
            data.append(i == 0 ? "" : ",").append("{\"showName\":\"入口").append(i).append("\",\"subTitle\":\"好物\",\"showType\":1,\"img\":\"\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i).append("\\\"}\"}}");
        }
        String json = "{\"type\":\"transporter\",\"floorId\":\"t1\",\"content\":{" + extra + "\"data\":[" + data + "]}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    static void idle() {
        // Advances main-looper time by 50 ms, running whatever falls due, then sleeps 20 ms of
        // real time; if interrupted, it keeps the interrupt flag set.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static RecyclerView row(MallFloor_TransporterView floor) {
        // The floor's first child is cast to RecyclerView.
        return (RecyclerView) floor.getChildAt(0);
    }

    static MallFloor_TransporterView bind(Activity activity, HomeFloorNewModel model) {
        MallFloor_TransporterView floor = new MallFloor_TransporterView(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        // INVISIBLE marks the bind as pending. The loop waits while it stays, and also while the
        // floor is VISIBLE with an empty row; GONE ends the wait at once.
        floor.setVisibility(View.INVISIBLE);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && (floor.getVisibility() == View.INVISIBLE || row(floor).getChildCount() == 0 && floor.getVisibility() == View.VISIBLE); i++) {
            idle();
        }
        return floor;
    }

    @Test
    public void showsItsEntriesAndAnEntryOpensItsJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_TransporterView floor = bind(activity, transporterFloor(3, ""));
        assertEquals(View.VISIBLE, floor.getVisibility());
        // The layout manager is asked for position 0 rather than child 0, so the check holds
        // whatever order the children sit in.
        View first = row(floor).getLayoutManager().findViewByPosition(0);
        assertNotNull("the first entry is laid out", first);
        assertEquals("入口0", ((TextView) first.findViewById(com.weltetia.app.mall.R.id.homefloor_child_item2)).getText().toString());
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the entry's jump opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("1000"));
    }

    @Test
    public void hiddenWithLessThanARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two entries fall short of a row of three, so the floor goes GONE.
        assertEquals(View.GONE, bind(activity, transporterFloor(2, "")).getVisibility());
    }

    /** Animated, the entries wrap round and the row moves on by itself; a home scroll stops it. */
    @Test
    public void animatedRowLoopsUntilTheHomeScrolls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_TransporterView floor = bind(activity, transporterFloor(4, "\"hasAnimation\":1,\"scrollDuration\":500,"));
        RecyclerView row = row(floor);
        // With animation on, four entries give an adapter count above four.
        assertTrue("the entries wrap round", row.getAdapter().getItemCount() > 4);
        LinearLayoutManager layout = (LinearLayoutManager) row.getLayoutManager();
        int start = layout.findFirstVisibleItemPosition();
        // Starts the loop; the wait below ends as soon as the first visible position changes.
        floor.onHomeResume(0, 0);
        for (int i = 0; i < 100 && layout.findFirstVisibleItemPosition() == start; i++) {
            idle();
        }
        int moved = layout.findFirstVisibleItemPosition();
        assertNotEquals("the row moved on by itself", start, moved);

        // After onHomeScroll, 40 rounds let any move in flight finish before the position is
        // sampled. The next 40 rounds must leave it unchanged.
        floor.onHomeScroll();
        for (int i = 0; i < 40; i++) {
            idle();
        }
        int stopped = layout.findFirstVisibleItemPosition();
        for (int i = 0; i < 40; i++) {
            idle();
        }
        assertEquals("a home scroll stops the row", stopped, layout.findFirstVisibleItemPosition());
    }
}
