/*
 * Hosts the second and third guide pages in a plain FragmentActivity, adding each with commitNow
 * so their views exist before their animations run. The click on 开始使用 is followed by idling the
 * main looper; after that the started MainFrameActivity, the preference flag and the finishing
 * host are all checked.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide's pages lay out their images; the last page's 开始使用 opens the main frame, notes the guide as seen and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageFragmentTest {

    @Test
    public void beginUseOpensTheMainFrame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondGuidePageFragment second = SecondGuidePageFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        second.playAnimation();
        ThirdGuidePageFragment page = ThirdGuidePageFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.startAnimation();
        page.getView().findViewById(R.id.btn_beginUse).performClick();
        // Runs work posted by the click, so the next started intent and the preference write are
        // there when read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Read with a default of false, so this passes only if the click stored true under
        // BaseFrameUtil.getPreName().
        assertTrue(CommonUtil.getBooleanFromPreference(BaseFrameUtil.getPreName(), false));
        assertTrue(host.isFinishing());
    }
}
