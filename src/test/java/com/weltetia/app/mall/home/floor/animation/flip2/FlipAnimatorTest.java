/*
 * Checks that a flip requested before its two icons have a size still runs once they are laid out.
 * The test builds a pair of icons and starts the flip on them before either has a layout. It then
 * lays both out and runs the main looper, and expects the first icon's listener to see exactly one
 * animation end.
 */
package com.weltetia.app.mall.home.floor.animation.flip2;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.weltetia.app.mall.home.floor.view.view.IconFloorAnimatorIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The icon pair's flip: asked for before the icons have a size, it runs once they are laid out. */
@RunWith(RobolectricTestRunner.class)
public class FlipAnimatorTest {

    /**
     * Builds one icon of the pair in the given activity, with a solid-colour drawable and the
     * load-success flag set, so both icons start from the same state.
     */
    private static IconFloorAnimatorIconView icon(Activity activity) {
        IconFloorAnimatorIconView icon = new IconFloorAnimatorIconView(activity);
        icon.startSetHelper(false);
        icon.setImageDrawable(new ColorDrawable(0xFFFF0000));
        icon.setViewImageLoadSuccess(true);
        return icon;
    }

    @Test
    public void aFlipAskedBeforeLayoutRunsOnceLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconFloorAnimatorIconView first = icon(activity);
        IconFloorAnimatorIconView second = icon(activity);
        // A one-element array lets the anonymous listener count ends, since a local captured by an
        // inner class must be effectively final.
        final int[] ends = {0};
        first.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends[0]++;
            }
        });
        // The flip is started while both icons are still zero by zero, which is the case under
        // test.
        new FlipAnimator().startFlip(first, second);
        // Giving each icon a 100 by 100 box after the request is what should let the pending flip
        // go ahead.
        first.layout(0, 0, 100, 100);
        second.layout(0, 0, 100, 100);
        // Runs main-looper tasks across ten seconds of fake time, long enough for any delayed
        // start and the whole animation.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Only the first icon carries the listener, so a flip that ran to its end once counts
        // exactly 1.
        assertEquals("the flip ran to its end", 1, ends[0]);
    }
}
