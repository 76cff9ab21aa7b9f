/*
 * Binds a focus-flip floor with three slots, collects the RecyclerViewFlipper children it builds,
 * then plays and stops it while advancing the main looper and the wall clock, checking each
 * flipper's index, its wrap and that a slot click opens the floor's jump.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_BannerV662;
import com.weltetia.app.mall.home.floor.view.widget.RecyclerViewFlipper;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The focus flip floor: a flipper per slot with a position; playing, every slot turns to its next product and wraps. */
@RunWith(RobolectricTestRunner.class)
public class BannerV662FloorTest {

    @Test
    public void slotsFlipInTurnAndWrap() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three slots: the first at 40,30 with two images, the second with an empty position and
        // one image, the third at 410,30 with three images.
        String json = "{\"type\":\"bannerV662\",\"floorId\":\"b1\",\"content\":{\"animStyle\":0,\"skuSize\":300,"
                + "\"data\":[{\"img\":\"\",\"skuIds\":[\"1001\",\"1002\",\"1003\"],\"jump\":{\"des\":\"productDetail\",\"srv\":\"b\",\"params\":{\"skuId\":\"1001\"}}}],"
                + "\"skuInfo\":[{\"skuPosXY\":\"40,30\",\"skuImgPos\":[{\"img\":\"a\",\"index\":1},{\"img\":\"c\",\"index\":3}]},"
                + "{\"skuPosXY\":\"\",\"skuImgPos\":[{\"img\":\"b\",\"index\":2}]},"
                + "{\"skuPosXY\":\"410,30\",\"skuImgPos\":[{\"img\":\"b\",\"index\":2},{\"img\":\"d\",\"index\":1},{\"img\":\"e\",\"index\":3}]}]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_BannerV662 floor = new MallFloor_BannerV662(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        List<RecyclerViewFlipper> flippers = new ArrayList<RecyclerViewFlipper>();
        // Rescans the floor's children after each idle round, up to 100 rounds; the loop stops
        // once the list is not empty, so a single scan fills it.
        for (int i = 0; i < 100 && flippers.isEmpty(); i++) {
            ExchangeAdvertFloorTest.idle();
            for (int j = 0; j < floor.getChildCount(); j++) {
                if (floor.getChildAt(j) instanceof RecyclerViewFlipper) {
                    flippers.add((RecyclerViewFlipper) floor.getChildAt(j));
                }
            }
        }
        // Three slots give two flippers, because the slot with an empty skuPosXY gets none.
        assertEquals("the slot without a position has no flipper", 2, flippers.size());

        floor.startPlay();
        // After 1700 ms of looper time both flippers have moved from index 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals(1, flippers.get(0).getCurrentIndex());
        assertEquals(1, flippers.get(1).getCurrentIndex());
        // a tick flips only 2 s of the wall clock after the last flip
        Thread.sleep(2100);
        // Sleeping 2100 ms puts the 2 s gap behind, so a tick during these 2700 ms of looper time
        // flips again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        // each slot goes under the ones before it: the last slot is the first child
        assertEquals(2, flippers.get(0).getCurrentIndex());
        assertEquals("the two-product slot wraps", 0, flippers.get(1).getCurrentIndex());

        floor.stopPlay();
        // The same waits as before, so a flip would have been due if play had continued.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals("a stopped floor keeps its products", 2, flippers.get(0).getCurrentIndex());
        // The click on the three-product slot is expected to start product detail from the data
        // item's jump.
        flippers.get(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a slot opens the floor's jump", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
