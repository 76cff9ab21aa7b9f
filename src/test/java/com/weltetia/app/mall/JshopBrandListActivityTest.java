package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.JshopBrandListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The brand list lists the good shops by category; a shop that a signed-in user shields leaves it. */
@RunWith(RobolectricTestRunner.class)
public class JshopBrandListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        LoginUserBase.setUserStateOff(false);
    }

    @Test
    public void listsShopsAndShieldsOne() throws Exception {
        // Signed in from the start, the screen sends only the shield request (signed out, it first reloads every
        // category beside it, and the two answers may come in either order).
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopBrandListActivity");
        new StartApp().start();
        JshopBrandListActivity activity = (JshopBrandListActivity) StartApp.SHOWN.peek().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("the first shop of the data set", NewFillOrderActivityTest.hasText(root, "数码自营店"));
        assertTrue("its category", NewFillOrderActivityTest.hasText(root, "精选"));
        ListView list = (ListView) activity.findViewById(R.id.jshop_brandcoupon_list);
        int shops = list.getCount();
        activity.shieldShop(0);
        for (int i = 0; i < 100 && list.getCount() == shops; i++) {
            StartApp.idle();
        }
        assertTrue("one shop less", list.getCount() == shops - 1);
        assertFalse("the shielded shop is gone", NewFillOrderActivityTest.hasText(root, "数码自营店"));
    }
}
