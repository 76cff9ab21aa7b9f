package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

    private static String shop(int i) {
        return "{\"shopName\":\"店" + i + "\",\"sourceValue\":\"s" + i + "\",\"shopCategories\":{\"name\":\"数码" + i
                + "\",\"cid\":\"" + i + "\"},\"wareList\":[]}";
    }

    @Test
    public void showsItsShopsAndTheTitleOpensTheStreet() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"shop\",\"floorId\":\"s1\",\"showName\":\"好店\","
                + "\"content\":{\"result\":[" + shop(1) + "," + shop(2) + "," + shop(3) + "]}}]")).get(0);
        MallFloor_Shop floor = new MallFloor_Shop(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && floor.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        RecyclerView row = (RecyclerView) floor.getChildAt(2);
        assertEquals(2, ((MallShopFloorRecyclerAdapter) row.getAdapter()).getDataItemCount());

        floor.findViewById(R.id.mallfloor_floor_title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the shop street opens", next);
        assertEquals(JShopGoodShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", -1));
        assertEquals(3, next.getIntExtra("currentTab", -1));
    }
}
