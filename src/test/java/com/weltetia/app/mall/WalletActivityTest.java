package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltetia.app.mall.personel.wallet.view.activity.WalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/**
 * The older wallet page (another version, started by name) shows the stand-in's wallet config: the info row's
 * items (the "diyizu" group) and the wallet grid (the "dierzu" group).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void showsTheWalletConfig() {
        MallServer.start();
        System.setProperty("start.activity", ".personel.wallet.view.activity.WalletActivity");
        System.setProperty("start.click", "wait:2000");
        new StartApp().start();
        assertTrue(StartApp.SHOWN.peek().get() instanceof WalletActivity);
        View screen = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(screen, "账户余额"));
        assertTrue(NewFillOrderActivityTest.hasText(screen, "小金库"));
    }
}
