/*
 * Checks the jplug test screen's two paths. With no "key" extra it shows the "no plug-in to run"
 * label. With a key it finishes itself and starts PlugsMainActivity with that key passed on as
 * "plugId". Only onCreate is run in both cases.
 */
package com.weltetia.app.mall.jplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jplug.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jplug test screen hands the host's core and tools to the plug-in manager and runs the plug-in named by "key". */
@RunWith(RobolectricTestRunner.class)
public class JplugTestActivityTest {

    @Test
    public void runsThePlugInOrSaysThereIsNone() {
        // Only onCreate runs; with no key the screen stays and shows its no-plug-in label.
        TestActivity empty = Robolectric.buildActivity(TestActivity.class).create().get();
        assertEquals("暂无可运行的插件",
                ((TextView) empty.findViewById(R.id.plug_core_test_nopluglabel)).getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("key", "com.jd.plug.cart");
        TestActivity test = Robolectric.buildActivity(TestActivity.class, intent).create().get();
        // With a key the screen finishes straight away, after handing off to the plug-ins
        // activity.
        assertTrue(test.isFinishing());
        Intent opened = shadowOf(test).getNextStartedActivity();
        assertEquals(PlugsMainActivity.class.getName(), opened.getComponent().getClassName());
        // The key is passed on under a different extra name, "plugId".
        assertEquals("com.jd.plug.cart", opened.getStringExtra("plugId"));
    }
}
