package com.jd.lib.now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltetia.app.mall.StartAppAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A signed-in user on Wi-Fi joins a device from JD NOW's main page (bind, the Wi-Fi step, then the joining page);
 * the found device is bound with its access key from the binding service, and the main page then lists the device
 * with its product and the device's orders. The device itself is not rebuilt, so the test names the one found.
 */
@RunWith(RobolectricTestRunner.class)
public class Step3ActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void aBoundDeviceAndItsOrdersAreListed() {
        System.setProperty("start.click", "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        StartAppAccess.start("com.weltetia.app.mall.login.LoginActivity", "");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("start.click", "id:apply,id:bind,id:et_wifi_name=HomeWiFi,id:et_wifi_passwd=secret88,id:next");
        Step3Activity join = (Step3Activity) StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        // the device found, as the searcher reports it, and its key asked for with the user's pin and a2
        join.sn = "LD0001";
        assertTrue("the key of a device bound to this user", join.checkAccessKey());
        System.clearProperty("start.click");
        DashMainActivity main = (DashMainActivity) StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        assertEquals(1, main.dashList.size());
        assertEquals("LD0001", main.dashList.get(0).getSn());
        assertEquals(2, main.orderItems.size());
        assertEquals("蓝牙耳机 B2", main.orderItems.get(0).getPname());
    }
}
