package com.weltetia.app.mall.plug.framework.dynamicloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.weltetia.app.mall.plug.framework.open.tools.PlugsSupportTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The host service creates a plug-in's service from its class, hands it its calls and stops with the last one. */
@RunWith(RobolectricTestRunner.class)
public class PlugMainServiceTest {
    static final List<String> CALLS = new ArrayList<>();

    public static class CountingService extends PlugService {
        @Override public void onCreate() { CALLS.add("create"); }
        @Override public void onStartCommand(Intent intent, int startId) { CALLS.add("start " + startId); }
        @Override public void onDestroy() { CALLS.add("destroy"); }
    }

    @Test
    public void plugServiceLivesInTheHost() {
        PlugMainService host = Robolectric.buildService(PlugMainService.class).create().get();
        host.onStartCommand(PlugMainService.getStartServiceIntent(CountingService.class), 0, 1);
        host.onStartCommand(PlugMainService.getStartServiceIntent(CountingService.class), 0, 2);
        host.onStartCommand(PlugMainService.getStopServiceIntent(CountingService.class), 0, 3);
        assertEquals("[create, start 1, start 2, destroy]", CALLS.toString());
        assertTrue(shadowOf(host).isStoppedBySelf());

        // A plug-in starts its service through the support tools: the host finds its class.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        PlugsSupportTools.startPlugSvervice(RuntimeEnvironment.getApplication(), new Intent(), CountingService.class);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlugMainService.class.getName(), started.getComponent().getClassName());
        host.onStartCommand(started, 0, 4);
        assertEquals("[create, start 1, start 2, destroy, create, start 4]", CALLS.toString());
    }

    /** A stop as the host's first command (start id 1, START_STICKY's value) must not ask for a restart. */
    @Test
    public void stopCommandLeavesTheHostNotSticky() {
        PlugMainService host = Robolectric.buildService(PlugMainService.class).create().get();
        assertEquals(Service.START_NOT_STICKY,
                host.onStartCommand(PlugMainService.getStopServiceIntent(CountingService.class), 0, 1));
        CALLS.clear();
    }
}
