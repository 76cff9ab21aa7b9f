package com.weltetia.app.mall.jplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.app.mall.jplug.center.PlugListView;
import com.weltetia.app.mall.jplug.center.PlugsCenterActivity;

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
        assertFalse("no loading view over the rows", center.findViewById(R.id.loading_view).isShown());
        PlugListView unused = center.findViewById(R.id.unused_listView);
        assertEquals(2, unused.getChildCount());
        assertEquals("我的纪念日", title(unused.getChildAt(0)));
        assertEquals("我的尺寸", title(unused.getChildAt(1)));
        assertEquals(0, ((PlugListView) center.findViewById(R.id.used_listView)).getChildCount());
        assertTrue(center.findViewById(R.id.used_empty_TextView).isShown());
    }

    /** The shown title of a row of the list. */
    static String title(View row) {
        TextView title = row.findViewById(R.id.title);
        assertTrue(title.isShown());
        return title.getText().toString();
    }
}
