/*
 * Checks the good-shop floor. From three shops its row reports two data items, and its title
 * starts JShopGoodShopActivity with index 2 and currentTab 3. Dragging the row left past its last
 * shop opens the same page, but only when the drag is long enough. bind builds the floor under a
 * JDHomeFragment inside a LinearLayout set as the content view and waits for the floor's children.
 * pull feeds the row a down, move and up gesture.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.adapter.MallShopFloorRecyclerAdapter;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Shop;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The good-shop floor shows the shops of its content (the last one is the 'more' jump) and its title opens the shop street. */
@RunWith(RobolectricTestRunner.class)
public class ShopFloorTest {

    /**
     * Builds the JSON for one shop with an empty wareList; shop(2) has name 店2, sourceValue s2 and
     * category cid 2.
     */
    private static String shop(int i) {
        return "{\"shopName\":\"店" + i + "\",\"sourceValue\":\"s" + i + "\",\"shopCategories\":{\"name\":\"数码" + i
                + "\",\"cid\":\"" + i + "\"},\"wareList\":[]}";
    }

    /** Binds a floor of three shops as the floor engine does and waits for its refresh on the main thread. */
    private static MallFloor_Shop bind(MyActivity activity) {
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"shop\",\"floorId\":\"s1\",\"showName\":\"好店\","
                + "\"content\":{\"result\":[" + shop(1) + "," + shop(2) + "," + shop(3) + "]}}]")).get(0);
        MallFloor_Shop floor = new MallFloor_Shop(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Only the child count is waited on, for up to 100 rounds of 50 ms looper time plus a 20
        // ms real sleep.
        for (int i = 0; i < 100 && floor.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return floor;
    }

    private static void idle() {
        // Runs what is already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsItsShopsAndTheTitleOpensTheStreet() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        MallFloor_Shop floor = bind(activity);
        // The row is the floor's third child.
        RecyclerView row = (RecyclerView) floor.getChildAt(2);
        // Three shops go in and two data items come out, one fewer than the content holds.
        assertEquals(2, ((MallShopFloorRecyclerAdapter) row.getAdapter()).getDataItemCount());

        floor.findViewById(R.id.mallfloor_floor_title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the shop street opens", next);
        assertEquals(JShopGoodShopActivity.class.getName(), next.getComponent().getClassName());
        // The title's page carries these index and currentTab extras, and the pull test below
        // expects the same index.
        assertEquals(2, next.getIntExtra("index", -1));
        assertEquals(3, next.getIntExtra("currentTab", -1));
    }

    /** Only a pull of the row past its last shop by the footer's width opens the shop list; a shorter one springs back. */
    @Test
    public void pullPastTheLastShopOpensTheList() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        RecyclerView row = (RecyclerView) bind(activity).getChildAt(2);
        // Scrolling to the last item, then giving the row an exact 480 × 400 size with a layout
        // pass, puts its end on screen. A further leftward drag can then pull past it.
        row.scrollToPosition(row.getAdapter().getItemCount() - 1);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, 400);
        idle();

        // A 3 px drag is too short, so nothing opens.
        pull(row, 3);
        assertNull("a short pull opens nothing", shadowOf(activity).getNextStartedActivity());

        // A 60 px drag is long enough and opens the list with index 2, the same as the title does.
        pull(row, 60);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the shop list opens", next);
        assertEquals(2, next.getIntExtra("index", -1));
    }

    /**
     * Drags from x 300 to 300 minus distance at a constant y of 100 over 20 ms, which is a
     * leftward pull. It then drains the looper so whatever the gesture posted has run before the
     * caller checks.
     */
    private static void pull(RecyclerView row, float distance) {
        long time = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        row.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 300 - distance, 100, 0));
        row.onTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 300 - distance, 100, 0));
        idle();
    }
}
