/*
 * Binds countdown XView floors to activity lists made by activity and model and checks what a
 * bound floor shows and what a tap does. Each floor is bound with LiveFloorTest.bind and a
 * Runnable of checks. The second test runs on the home frame with the stub server started, finds
 * the XView in the window, and marks its page loaded by hand before tapping.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown_XView;
import com.weltetia.common.XView.XView;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.MallServer;

/**
 * The countdown XView floor takes the first activity not over: on air it hides the clock and a tap, its XView not
 * ready, asks for time and opens nothing, and once its XView is loaded shows it; with every activity over the floor
 * hides.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownXViewFloorTest {

    /** An activity starting timeRemain seconds after the bind, an hour long. */
    static String activity(long timeRemain) {
        // timeRemain is spliced in as a number. The window runs from 0 to 3600000, with showClock
        // 1, an empty xviewUrl and a product-detail jump for sku 1001. For example,
        // activity(-7200) started two hours before the bind and ended an hour later, while
        // activity(-60) started a minute ago and is still on air.
        return "{\"timeRemain\":" + timeRemain + ",\"activityStartTime\":0,\"activityEndTime\":3600000,\"showClock\":1,\"xviewUrl\":\"\","
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"cd\",\"params\":\"{\\\"skuId\\\":\\\"1001\\\"}\"}}";
    }

    /**
     * Wraps the activities in one countdownXView floor of height 160 and returns its parsed model.
     */
    static HomeFloorNewModel model(String activities) {
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"countdownXView\",\"floorId\":\"c1\",\"content\":{\"height\":160,\"data\":["
                + activities + "]}}]")).get(0);
    }

    @Test
    public void onAirAsksForTimeAndAllOverHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Countdown_XView onAir = new MallFloor_Countdown_XView(activity);
        // activity(-7200) is over and activity(-60) is on air, so the floor takes the second one,
        // and its child at index 1 is expected GONE.
        LiveFloorTest.bind(activity, onAir, model(activity(-7200) + "," + activity(-60)), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, onAir.getChildAt(1).getVisibility());
            }
        });
        assertEquals(View.VISIBLE, onAir.getVisibility());
        onAir.performClick();
        // Idling runs the work posted by the click, so the toast is counted after it has been
        // shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        final MallFloor_Countdown_XView over = new MallFloor_Countdown_XView(activity);
        // The only activity ended an hour before the bind, so the whole floor is expected GONE.
        LiveFloorTest.bind(activity, over, model(activity(-7200)), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, over.getVisibility());
            }
        });
    }

    @Test
    public void onAirTapShowsTheLoadedXView() {
        // the XView is built on the home page's activity
        MallServer.start();
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class, new Intent()).setup().get();
        final MallFloor_Countdown_XView onAir = new MallFloor_Countdown_XView(frame);
        // replace swaps the empty xviewUrl, which appears once in activity's output, for the local
        // page's URL.
        LiveFloorTest.bind(frame, onAir, model(activity(-60).replace("\"xviewUrl\":\"\"", "\"xviewUrl\":\"http://127.0.0.1/countdown.html\"")), new Runnable() {
            @Override
            public void run() {
                assertEquals(View.GONE, onAir.getChildAt(1).getVisibility());
            }
        });
        // The search starts from the window's decor view rather than the floor.
        XView xView = AnnouncementIconVariantFloorsTest.find(frame.getWindow().getDecorView(), XView.class);
        assertNotNull("the on-air floor loads its XView", xView);
        WebView page = (WebView) xView.getJdWebView().getWebView().getView();
        // Calling onPageFinished on the WebView's client by hand marks the page as finished, since
        // Robolectric's WebView loads nothing by itself.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/countdown.html");
        // a tap counts only 500 ms after the last one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        onAir.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the page has finished, the tap makes the XView visible.
        assertEquals("the tap shows the loaded XView", View.VISIBLE, xView.getVisibility());
    }
}
