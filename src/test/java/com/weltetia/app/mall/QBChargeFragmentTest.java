package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.phonecharge.game.ChargeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * QQ direct charge: without the server's key (setting jd.chargeDesKey) the account can't be read and no order is
 * made; with it, the order carries the account typed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class QBChargeFragmentTest {

    static final String CHARGE_QQ = "text:QQ&点卡,id:lib_game_charge_input_qq=12345678,id:zhichong,id:submit_order";

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
        System.clearProperty("jd." + ChargeUtils.DES_KEY_SETTING);
    }

    @Test
    public void qqDirectChargeSendsTheAccountUnderTheServersKeyOnly() {
        PhoneChargeActivityTest.charge(CHARGE_QQ);
        assertEquals("no key: no order", 0, PhoneChargeActivityTest.orders("35", "account").size());
        // signed in now: the charge page again, by its deep link, with the key set
        System.setProperty("jd." + ChargeUtils.DES_KEY_SETTING, "charge-test-key");
        System.setProperty("start.uri", DeepLink.JD_SCHEME + "://phonechargeactivity");
        System.setProperty("start.click", CHARGE_QQ);
        new StartApp().start();
        assertEquals("[account=12345678]", PhoneChargeActivityTest.orders("35", "account").toString());
    }
}
