/*
 * Checks the slide-advert floor in one pass. Once bound, the floor holds a ScrollView and an
 * ImageView with a drawable. A click on the first child inside the scroll frame starts
 * ProductDetailActivity for skuId 2001. init raises FloorViewCounter.bindCount by one, and
 * removing the floor from its parent brings the count back. Finally, SlideAdvertEngine.bindFloor
 * copies the model's img into the entity's background URL.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.SlideAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.engine.SlideAdvertEngine;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_SlideAdvert;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The slide-advert floor: its background in a scroll frame, a placeholder while no picture has loaded, a tap opens the ad. */
@RunWith(RobolectricTestRunner.class)
public class SlideAdvertFloorTest {

    @Test
    public void showsPlaceholderAndTapOpensTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String json = "{\"type\":\"slideAdvert\",\"floorId\":\"s1\",\"img\":\"\",\"content\":{\"data\":[{\"img\":\"\",\"sourceValue\":\"ad0\","
                + "\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"2001\\\"}\"}}]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_SlideAdvert floor = new MallFloor_SlideAdvert(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Waits up to 100 rounds until the floor has at least its two children.
        for (int i = 0; i < 100 && floor.getChildCount() < 2; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals("the scroll frame and the placeholder", 2, floor.getChildCount());
        assertTrue(floor.getChildAt(0) instanceof ScrollView);
        // The test takes a drawable on the second child as the placeholder being shown.
        assertNotNull(((ImageView) floor.getChildAt(1)).getDrawable());

        // The scroll view's only child is the frame, and the ad view tapped is the frame's first
        // child.
        ViewGroup frame = (ViewGroup) ((ScrollView) floor.getChildAt(0)).getChildAt(0);
        frame.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the ad's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("2001"));

        // The counter is read first so the checks compare against it rather than an absolute
        // value, which earlier binds in the process may already have raised.
        int bound = FloorViewCounter.bindCount.get();
        floor.init(floor.mFragment, model, null, floors, false);
        assertEquals(bound + 1, FloorViewCounter.bindCount.get());
        // Detaching the floor from the column undoes the count that init added.
        floors.removeView(floor);
        assertEquals("leaving the home recycles the floor", bound, FloorViewCounter.bindCount.get());

        SlideAdvertEntity entity = new SlideAdvertEntity();
        // A non-empty img is set on the model before the engine runs, so the check sees a real
        // value copied across.
        model.img = "https://img.example/slide.png";
        new SlideAdvertEngine().bindFloor(model, null, entity);
        assertEquals("the floor's img is its background", model.img, entity.getBgUrl());
    }
}
