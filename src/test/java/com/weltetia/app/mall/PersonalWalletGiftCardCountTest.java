/*
 * Signs in through the personal tab's click script on a screen 2400 dp tall. It then reads the
 * content text inside the wallet's second item, expecting "1" for the single bound card.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in, the personal tab's wallet shows under 商城E卡 how many gift cards the user has bound. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWalletGiftCardCountTest {

    /**
     * Both properties are JVM-wide, so they are cleared to keep later tests from starting with the
     * sign-in clicks or the height qualifier.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void walletCountsTheBoundCards() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        View wallet = StartApp.SHOWN.peek().get().findViewById(R.id.personal_home_wallet_2);
        assertEquals("1", ((TextView) wallet.findViewById(R.id.home_wallet_content)).getText().toString());
    }
}
