package com.weltetia.app.mall.jplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.jplug.center.PlugListView;
import com.weltetia.app.mall.jplug.center.PlugsCenterActivity;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opened over the main frame that the launcher hands over to, the plug-in centre lists the stand-in's plug-ins
 * (plugCenter), in their order, among those not in use yet.
 */
@RunWith(RobolectricTestRunner.class)
public class PlugsCenterActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void listsTheServersPlugIns() {
        System.setProperty("start.click", "start:.jplug.center.PlugsCenterActivity,wait:1000");
        Activity center = StartAppAccess.start("com.weltetia.app.mall.MainActivity", "");
        assertTrue(center instanceof PlugsCenterActivity);
        assertFalse(center.isFinishing());
        ListAdapter plugs = ((PlugListView) center.findViewById(R.id.unused_listView)).getAdapter();
        assertEquals(2, plugs.getCount());
        assertEquals("我的纪念日", ((CenterPlug) plugs.getItem(0)).getPlugName());
        assertEquals("我的尺寸", ((CenterPlug) plugs.getItem(1)).getPlugName());
        assertEquals(0, ((PlugListView) center.findViewById(R.id.used_listView)).getAdapter().getCount());
        assertTrue(center.findViewById(R.id.used_empty_TextView).isShown());
    }
}
