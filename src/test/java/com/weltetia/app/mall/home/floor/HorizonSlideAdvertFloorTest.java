/*
 * Tests the horizontal slide-advert floor in two ways. bind goes through the presenter with a
 * model holding a background URL, the given slide URL and one productDetail ad, and it lets the
 * floor lay out once before the data is bound. The sizing test skips the presenter and hands
 * bitmaps straight to onLoadingBgComplete under the keys "slideImage" and "bgImage", after
 * onRefreshView. It checks that the pictures show only once both have arrived. The URLs point at
 * the loopback address, and the first test expects the picture view to end GONE while the floor
 * stays visible with a background.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HorizonSlideAdvert;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The horizontal slide-advert floor: its background and slide strip once both pictures load, a tap on its click area opens the ad; no slide picture hides it. */
@RunWith(RobolectricTestRunner.class)
public class HorizonSlideAdvertFloorTest {

    private static MallFloor_HorizonSlideAdvert bind(Activity activity, String slideImg) {
        // An empty slideImg argument yields "slideImg":"", which the last test uses to hide the
        // floor.
        String json = "{\"type\":\"horizonSlideAdvert\",\"floorId\":\"hs1\",\"content\":{\"bg\":\"http://127.0.0.1/bg.png\",\"slideImg\":\"" + slideImg
                + "\",\"data\":[{\"sourceValue\":\"ad1\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"4004\\\"}\"}}]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_HorizonSlideAdvert floor = new MallFloor_HorizonSlideAdvert(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        // laid out before its data comes, as on the home list
        ExchangeAdvertFloorTest.idle();
        floor.getPresenter().bindFloorData(model, null);
        return floor;
    }

    @Test
    public void waitsOnItsPicturesAndTheClickAreaOpensTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_HorizonSlideAdvert floor = bind(activity, "http://127.0.0.1/slide.png");
        View bg = floor.findViewById(R.id.bg_iv);
        // Runs up to 500 idle rounds and stops once the background view is GONE.
        for (int i = 0; i < 500 && bg.getVisibility() != View.GONE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals("the pictures wait hidden over the placeholder colour", View.GONE, bg.getVisibility());
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertNotNull(floor.getBackground());

        // The click goes to the click-area child, not to the floor, and must open the single ad's
        // page with sku 4004.
        floor.findViewById(R.id.click_area).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the ad's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("4004"));
    }

    @Test
    public void showsOnlyOnceBothPicturesAreInAndSizesTheStripByTheSlidePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_HorizonSlideAdvert floor = new MallFloor_HorizonSlideAdvert(activity);
        activity.setContentView(floor);
        // Called directly, with no presenter or model, so that the views are prepared before any
        // bitmap is handed over.
        floor.onRefreshView();
        // Only the 1120x78 slide bitmap arrives first, so the background view must still be GONE
        // after idling.
        floor.onLoadingBgComplete("slideImage", Bitmap.createBitmap(1120, 78, Bitmap.Config.ARGB_8888));
        ExchangeAdvertFloorTest.idle();
        View bg = floor.findViewById(R.id.bg_iv);
        View slide = floor.findViewById(R.id.slide_iv);
        assertEquals("no background picture yet", View.GONE, bg.getVisibility());
        // The 750x118 background bitmap completes the pair. The loop then waits up to 500 rounds
        // for the background to become visible.
        floor.onLoadingBgComplete("bgImage", Bitmap.createBitmap(750, 118, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 500 && bg.getVisibility() != View.VISIBLE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertEquals(View.VISIBLE, slide.getVisibility());
        // The strip keeps the slide bitmap's aspect ratio, so its width is about height times 1120
        // / 78. For example, a height of 100 gives 112000 / 78 = 1435 with integer division, and a
        // delta of 1 absorbs that rounding.
        assertEquals("the strip is as wide as the picture at its height", slide.getLayoutParams().height * 1120 / 78, slide.getLayoutParams().width, 1);
    }

    @Test
    public void hiddenWithoutItsSlidePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_HorizonSlideAdvert floor = bind(activity, "");
        for (int i = 0; i < 500 && floor.getVisibility() != View.GONE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals(View.GONE, floor.getVisibility());
    }
}
