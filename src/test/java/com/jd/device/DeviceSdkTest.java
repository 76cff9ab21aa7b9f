package com.jd.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSdkTest {

    // One test only: DeviceInfoCollector keeps the first context it is given, as in the app.
    @Test
    public void deviceInfoCarriesTheGivenIdsAndTheDerivedFacts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("46001");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));

        // as CpaUtils does: init, refresh, then the session id built from the ids it passes
        DeviceSdk.init(app);
        DeviceSdk.getInstance().refreshDeviceInfo();
        JSONObject info = new JSONObject(DeviceSdk.getInstance().getDeviceInfo("union", "partner", "sub", "uuid-1", "uuid-1"));

        assertEquals("union", info.getString("unionId"));
        assertEquals("partner", info.getString("partner"));
        assertEquals("sub", info.getString("subunionId"));
        assertEquals("uuid-1", info.getString("uuid"));
        assertEquals("uuid-1", info.getString("macId"));
        assertEquals(app.getPackageName(), info.getString("appBundleIdentifier"));
        assertEquals("460", info.getString("mobileCountryCode"));
        assertEquals("01", info.getString("mobileNetworkCode"));
        // the report is built in one go: a fact that threw would leave the later keys out
        assertEquals(15, info.getInt("battery"));
        assertTrue(info.has("applist"));
    }
}
