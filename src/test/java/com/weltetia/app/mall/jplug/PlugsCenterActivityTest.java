package com.weltetia.app.mall.jplug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jplug.center.PlugListView;
import com.weltetia.app.mall.jplug.center.PlugsCenterActivity;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.app.mall.plug.framework.plugCenter.PlugCenterManager;
import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.MallServer;

/** The plug-in centre lists the server's plug-ins, in their order, among those not in use yet, and keeps them in its table. */
@RunWith(RobolectricTestRunner.class)
public class PlugsCenterActivityTest {

    @Test
    public void listsTheServersPlugIns() throws Exception {
        MallServer.start();
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        PlugsCenterActivity center = Robolectric.buildActivity(PlugsCenterActivity.class).setup().get();
        PlugListView unused = center.findViewById(R.id.unused_listView);
        for (int i = 0; i < 100 && (unused.getAdapter() == null || unused.getAdapter().getCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        ListAdapter plugs = unused.getAdapter();
        assertEquals(2, plugs.getCount());
        assertEquals("我的纪念日", ((CenterPlug) plugs.getItem(0)).getPlugName());
        assertEquals("我的尺寸", ((CenterPlug) plugs.getItem(1)).getPlugName());
        assertEquals(0, ((PlugListView) center.findViewById(R.id.used_listView)).getAdapter().getCount());
        assertFalse(center.isFinishing());
        assertTrue(center.findViewById(R.id.used_empty_TextView).isShown());

        // The next load finds the same plug-ins in the centre's table and keeps them; one that the
        // server no longer lists goes.
        PlugCenterManager manager = PlugCenterManager.getInstance();
        JSONObject list = new JSONObject("{\"plugList\":[{\"plugId\":\"com.jd.plug.memorialDay\",\"version\":\"1.0\"}],"
                + "\"nextUpdate\":\"60\"}");
        manager.checkPlugCenterData(center);
        manager.doPlugCenterCallBack(list, center);
        manager.checkPlugCenterData(center);
        assertEquals(1, manager.getCenterPlugList().size());
        assertEquals("com.jd.plug.memorialDay", ((CenterPlug) manager.getCenterPlugList().get(0)).plugId);

        // A plug-in that the download engine installed is on the phone, with its own properties.
        String apk = FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, "plugs/install", "com.jd.plug.memorialDay.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/plug.properties"));
            zip.write("version=0.9\n".getBytes("ISO-8859-1"));
        }
        assertEquals("0.9", PlugManager.getInstance().getPlugItem(center, "com.jd.plug.memorialDay").version);
        assertEquals(1, PlugManager.getInstance().getPlugList().size());
    }
}
