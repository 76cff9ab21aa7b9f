package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The nearby page waits for the phone's location fix, then lists the show-orders around it nearest
 * first, as the stand-in server computes them from the point; its loading footer holds no other page's controls.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void locationFixListsShowOrdersNearestFirst() {
        System.setProperty("start.activity", ".nearby.NearbyListActivity");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        new StartApp().start();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9081);
        fix.setLongitude(116.4591);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        StartApp.idle();
        StartApp.idle();
        View screen = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        ListView list = (ListView) StartApp.find(screen, "id:list");
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("蓝牙耳机 B2", ((TextView) first.findViewById(R.id.product_name)).getText().toString());
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // the list's loading footer shows its progress only, not the controls that other pages show on condition
        View footer = (View) ReflectionHelpers.getField(StartApp.SHOWN.peek().get(), "loadingView");
        for (String control : new String[] {"id:login_btn", "id:nearby_set_location", "id:aggregate_listview"}) {
            assertNull(control, StartApp.find(footer, control));
        }
    }
}
