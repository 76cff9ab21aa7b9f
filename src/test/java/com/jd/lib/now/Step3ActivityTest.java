package com.jd.lib.now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.StartAppAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in user binds a found device (its access key from the binding service); JD NOW's main page then lists the
 * device with its product and the device's orders. The device itself is not rebuilt, so the test names the one found.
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
        Step3Activity join = Robolectric.buildActivity(Step3Activity.class).get();
        join.sn = "LD0001";
        assertTrue("the key of a device bound to this user", join.checkAccessKey());
        System.setProperty("start.click", "id:apply");
        DashMainActivity main = (DashMainActivity) StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        assertEquals(1, main.dashList.size());
        assertEquals("LD0001", main.dashList.get(0).getSn());
        assertEquals(2, main.orderItems.size());
        assertEquals("蓝牙耳机 B2", main.orderItems.get(0).getPname());
    }
}
