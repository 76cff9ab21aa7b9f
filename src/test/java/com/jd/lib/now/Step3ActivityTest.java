package com.jd.lib.now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.d.a.ScanController;

import com.weltetia.app.mall.StartAppAccess;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A signed-in user on Wi-Fi joins a device from JD NOW's main page (bind, the Wi-Fi step, then the joining page);
 * the found device is bound with its access key from the binding service, and the main page then lists the device
 * with its product and the device's orders. The device itself is not rebuilt: the test sends its answer to the search.
 */
@RunWith(RobolectricTestRunner.class)
public class Step3ActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void aBoundDeviceAndItsOrdersAreListed() throws Exception {
        System.setProperty("start.click", "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        StartAppAccess.start("com.weltetia.app.mall.login.LoginActivity", "");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("start.click", "id:apply,id:bind,id:et_wifi_name=HomeWiFi,id:et_wifi_passwd=secret88,id:next,id:next");
        Step3Activity join = (Step3Activity) StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        // the device answers the search on the scan port as "sn;ip;mac"; the page asks for its key and shows the bind
        byte[] reply = "LD0001;192.168.1.20;AA:BB:CC:DD:EE:01".getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), ScanController.getPort()));
        }
        // the clock runs too, so that the page's layout pass lets the key check's message through
        for (int i = 0; i < 300 && join.retryView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the bound device shown", join.findViewById(R.id.view_success).isShown());
        System.clearProperty("start.click");
        DashMainActivity main = (DashMainActivity) StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        assertEquals("the device's row: the product it orders", Arrays.asList("蓝牙耳机 B2"), shownTitles(main.findViewById(R.id.dash_list)));
        assertEquals("the device's two orders", Arrays.asList("蓝牙耳机 B2", "蓝牙耳机 B2"), shownTitles(main.findViewById(R.id.pengding_list)));
    }

    /** The titles that the list's rows show. */
    static List<String> shownTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_dash);
            if (title != null && title.isShown()) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
