/*
 * Lays out a two-faced icon with small bitmaps for both faces, starts a flip, and checks that 50
 * ms of the main looper redraw the icon.
 */
package com.weltetia.app.mall.home.anotherside;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The two-faced icon: each step of a flip turns the face and redraws the icon. */
@RunWith(RobolectricTestRunner.class)
public class AnotherSideIconViewTest {

    @Test
    public void aFlipRedrawsTheTurningFace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnotherSideIconView icon = new AnotherSideIconView(activity);
        // Gives the icon 100 by 100 bounds before the flip starts.
        icon.layout(0, 0, 100, 100);
        icon.frontBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        icon.backBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        icon.startFlip(false);
        // Clearing the flag after startFlip means only invalidations from the flip's steps during
        // the 50 ms idle can pass the assertion.
        shadowOf(icon).clearWasInvalidated();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue("the flip's steps redraw the icon", shadowOf(icon).wasInvalidated());
    }
}
