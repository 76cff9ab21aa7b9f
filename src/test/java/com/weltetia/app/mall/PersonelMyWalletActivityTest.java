/*
 * Starts the stub server and the wallet page by name, then waits for the balance text and checks
 * the bean text. Next it clicks the balance row and waits for the started intent, which must carry
 * urlAction queryBalance and target WebActivity. Launched signed out, that page's web view must
 * last load the url of the queryBalance entry in the server data's showItems.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltetia.app.mall.personel.MyWalletActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import com.alibaba.fastjson.JSONObject;

import stubserver.MallServer;

/**
 * The older wallet page (started by name; nothing opens it) shows the user's balance from newUserInfo, and its
 * balance row opens the page of jdHomeShowItem's queryBalance item, which signed out loads the item's link.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonelMyWalletActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void showsTheBalanceAndOpensItsPage() {
        MallServer.start();
        System.setProperty("start.activity", ".personel.MyWalletActivity");
        new StartApp().start();
        Activity wallet = StartApp.SHOWN.peek().get();
        assertEquals(MyWalletActivity.class, wallet.getClass());
        TextView balance = (TextView) wallet.findViewById(R.id.balance_text);
        // The balance arrives through queued work, so this loop runs at most 100 idle passes and
        // stops as soon as the text reads 100.00. The assertion after it reports the actual text
        // if it never arrived.
        for (int i = 0; i < 100 && !"100.00".equals(balance.getText().toString()); i++) {
            StartApp.idle();
        }
        assertEquals("100.00", balance.getText().toString());
        assertEquals("120", ((TextView) wallet.findViewById(R.id.jingbean_text)).getText().toString());

        wallet.findViewById(R.id.balance_layout).performClick();
        Intent opened = null;
        // peekNextStartedActivity leaves the intent queued, so each pass can look again until the
        // click's start appears or 100 passes run out.
        for (int i = 0; i < 100 && opened == null; i++) {
            StartApp.idle();
            opened = Shadows.shadowOf(wallet).peekNextStartedActivity();
        }
        assertTrue(opened != null && "queryBalance".equals(opened.getStringExtra("urlAction")));
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // signed out the page loads the item's own link
        Activity page = StartApp.launch(opened);
        StartApp.idle();
        String link = null;
        // The server data's root field is read by reflection. If several showItems carry
        // queryBalance, the last one's url is the one compared.
        for (Object item : ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("showItems")) {
            if ("queryBalance".equals(((JSONObject) item).getString("functionId"))) {
                link = ((JSONObject) item).getString("url");
            }
        }
        assertEquals(link, shadowOf(BackExchangeWebTest.findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
