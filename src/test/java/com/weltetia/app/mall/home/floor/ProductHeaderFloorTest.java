/*
 * Checks the product-header floor against a JSON floor whose head field is the only thing that
 * varies. With head 1 a title bar appears, and its click starts ProductDetailActivity with skuId
 * 2001. With head 0 the floor goes GONE and has no title bar. The bind helper builds the model and
 * hangs the floor under a JDHomeFragment whose thisActivity is the test's activity. It places the
 * floor in a LinearLayout set as the content view, then pumps the main looper until the bind
 * settles.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ProductHeader;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product header floor: a title bar from the floor's head, showName and logo, whose corner opens the floor's jump. */
@RunWith(RobolectricTestRunner.class)
public class ProductHeaderFloorTest {

    /**
     * The head value is spliced raw into the JSON, so callers pass "1" or "0" and it lands as a
     * quoted string.
     */
    static MallFloor_ProductHeader bind(BaseActivity activity, String head) {
        String json = "{\"type\":\"productHead\",\"floorId\":\"p1\",\"head\":\"" + head + "\",\"showName\":\"为你推荐\","
                + "\"logoImage\":\"img/mobilecms/s240x60_jfs/t1/logo.png\","
                + "\"rightCorner\":\"更多\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"2001\\\"}\"}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_ProductHeader floor = new MallFloor_ProductHeader(activity);
        JDHomeFragment fragment = new JDHomeFragment();
        // The fragment is only constructed, never attached, so its activity field is filled by
        // hand with the test's activity.
        fragment.thisActivity = activity;
        floor.mFragment = fragment;
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        // INVISIBLE marks the bind as not yet done. The loop below waits while it stays and ends
        // once the floor is GONE, or is VISIBLE with its title bar found. It runs at most 100
        // rounds of TransporterFloorTest.idle.
        floor.setVisibility(View.INVISIBLE);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && (floor.getVisibility() == View.INVISIBLE
                || floor.getVisibility() == View.VISIBLE && floor.findViewById(R.id.mallfloor_floor_title) == null); i++) {
            TransporterFloorTest.idle();
        }
        return floor;
    }

    @Test
    public void showsItsTitleAndTheCornerOpensItsJump() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MallFloor_ProductHeader floor = bind(activity, "1");
        assertEquals(View.VISIBLE, floor.getVisibility());
        View title = floor.findViewById(R.id.mallfloor_floor_title);
        assertNotNull("the title bar is shown", title);
        title.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the floor's jump opens", next);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The string form of the extras is searched for the jump's skuId, 2001, rather than any
        // one key being read.
        assertTrue(next.getExtras().toString().contains("2001"));
    }

    /** Without head 1 the floor has no title to show and hides. */
    @Test
    public void hiddenWithoutItsHead() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MallFloor_ProductHeader floor = bind(activity, "0");
        assertEquals(View.GONE, floor.getVisibility());
        assertNull(floor.findViewById(R.id.mallfloor_floor_title));
    }
}
