/*
 * Exercises the exchange-advert floor under Robolectric. advertFloor builds a one-floor model from
 * a list of sku ids, and bind attaches the floor to an activity, binds the model through its
 * presenter and polls until the floor settles. idle advances the main looper and also sleeps in
 * real time, and the other floor tests call it as a shared helper. The click test relies on the
 * ads keeping the order of the ids passed in.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExchangeAdvert;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The exchange-advert floor: hidden without ads; a click opens the ad shown and turns the floor to the next ad. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAdvertFloorTest {

    /**
     * Each id becomes an ad with an empty img, a sourceValue of "ad" plus its index, and a
     * productDetail jump whose params string carries the id. For example, ("1001","1002") gives
     * ad0 opening 1001 and ad1 opening 1002, and no ids give an empty data array.
     */
    static HomeFloorNewModel advertFloor(String... skuIds) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < skuIds.length; i++) {
            // The comma is skipped before the first entry so that the array stays valid JSON.
            data.append(i == 0 ? "" : ",").append("{\"img\":\"\",\"sourceValue\":\"ad").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"").append(skuIds[i]).append("\\\"}\"}}");
        }
        String json = "{\"type\":\"exchangeAdvert\",\"floorId\":\"e1\",\"content\":{\"data\":[" + data + "]}}";
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    static void idle() {
        // Runs tasks due within the next 50 ms of main-looper time. It then sleeps 20 ms of real
        // time so that work from other threads can post back before the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /** Binds the model as the floor engine does and waits until the floor has refreshed (an image, or hidden). */
    static MallFloor_ExchangeAdvert bind(Activity activity, HomeFloorNewModel model) {
        MallFloor_ExchangeAdvert floor = new MallFloor_ExchangeAdvert(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Stops once a click listener appears, the floor leaves VISIBLE, or 100 rounds pass.
        // Callers assert whichever state it ends in.
        for (int i = 0; i < 100 && !floor.hasOnClickListeners() && floor.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        return floor;
    }

    @Test
    public void hiddenWithoutAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no ads, bind returns as soon as the floor's visibility leaves VISIBLE.
        assertEquals(View.GONE, bind(activity, advertFloor()).getVisibility());
    }

    @Test
    public void clickOpensTheAdAndTurnsToTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_ExchangeAdvert floor = bind(activity, advertFloor("1001", "1002"));
        assertEquals(View.VISIBLE, floor.getVisibility());

        floor.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the ad's page opens", first);
        assertEquals(ProductDetailActivity.class.getName(), first.getComponent().getClassName());
        // The sku id is checked in the string form of the extras, so it only has to appear
        // somewhere in them.
        assertTrue(first.getExtras().toString().contains("1001"));

        // the next ad comes a second after the click
        for (int i = 0; i < 100 && floor.getPresenter().getAdvertItem(false).getSourceValue().equals("ad0"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        floor.performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the next ad's page opens", second);
        assertTrue(second.getExtras().toString().contains("1002"));
    }
}
