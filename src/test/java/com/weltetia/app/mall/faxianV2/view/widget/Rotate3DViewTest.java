/*
 * Writes a start and end time around the current moment into shared preferences, then builds
 * Rotate3DView with two views. It checks which view ends up as the last child of the parent frame,
 * the one drawn on top.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery page's flip view shows the side its state names on top. */
@RunWith(RobolectricTestRunner.class)
public class Rotate3DViewTest {

    @Test
    public void huichangShownAtBuildStaysOnTop() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The window runs from one minute before to one minute after now, so construction falls
        // inside it.
        SharedPreferencesUtil.putLong(Rotate3DView.KEY_ROTATE3D_START_TIME, now - 60000);
        SharedPreferencesUtil.putLong(Rotate3DView.KEY_ROTATE3D_END_TIME, now + 60000);
        View huichang = new View(context);
        // Construction reads the stored times, so the preferences are written before this line.
        Rotate3DView view = new Rotate3DView(context, huichang, new View(context), null);
        FrameLayout fl = view.getHuiChangViewParent();
        assertFalse(view.isFaXian());
        assertSame(huichang, fl.getChildAt(fl.getChildCount() - 1));
    }
}
