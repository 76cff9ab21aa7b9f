/*
 * Exercises the plug-in test screen in three steps. With no key it shows only a placeholder text.
 * With a key it forwards that key to the plug-in screen and finishes itself. The support tools can
 * also open a fragment class inside a fresh plug-in screen. Robolectric only records started
 * activities, so each forwarded intent is built into an activity by hand.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.weltetia.app.mall.jplug.PlugsMainActivity;
import com.weltetia.app.mall.plug.framework.open.tools.PlugsSupportTools;
import com.weltetia.app.mall.plug.framework.test.TestActivity;
import com.weltetia.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in test screen runs the plug-in named by "key" in the plug-in screen, which closes for a plug-in not installed. */
@RunWith(RobolectricTestRunner.class)
public class PlugsMainActivityTest {

    @Test
    public void testScreenRunsThePlugInScreen() {
        // The intent has no extras, so the screen has nothing to run and shows its empty message.
        TestActivity empty = Robolectric.buildActivity(TestActivity.class).create().get();
        assertEquals("暂无可运行的插件", ((TextView) empty.findViewById(R.id.tv)).getText().toString());
        assertTrue(CommonUtil.getPlugOn());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("key", "com.jd.plug.cart");
        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).create().get();
        // Once the key is handed off, the test screen closes itself.
        assertTrue(test.isFinishing());
        Intent opened = shadowOf(test).getNextStartedActivity();
        assertEquals(PlugsMainActivity.class.getName(), opened.getComponent().getClassName());
        // The key is passed on unchanged, under the plug-in screen's own extra name.
        assertEquals("com.jd.plug.cart", opened.getStringExtra(PlugsMainActivity.KEY_PLUG_ID));
        // The keyed plug-in is not installed here, so the plug-in screen finishes during create.
        assertTrue(Robolectric.buildActivity(PlugsMainActivity.class, opened).create().get().isFinishing());

        // A plug-in's fragment opened through the support tools fills the plug-in screen.
        PlugsSupportTools.startFragmentInNewActivity(test, PlugFragment.class, new Intent().putExtra("from", "test"));
        // setup() runs the whole create, start and resume cycle, so the fragment transaction has
        // been applied before the fragment is looked up.
        PlugsMainActivity screen = Robolectric.buildActivity(PlugsMainActivity.class,
                shadowOf(test).getNextStartedActivity()).setup().get();
        // The fragment sits in the android.R.id.primary container, and the extras of the intent
        // given to the tools arrive as the fragment's arguments.
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(android.R.id.primary);
        assertTrue(shown instanceof PlugFragment);
        assertEquals("test", shown.getArguments().getString("from"));
    }

    /**
     * The fragment is empty but public and static, so it can be created from its class alone.
     */
    public static class PlugFragment extends Fragment {
    }
}
