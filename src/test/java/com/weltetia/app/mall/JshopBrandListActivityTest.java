package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.weltetia.common.sample.jshop.JshopBrandListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The brand list lists the good shops by category; a shielded shop leaves it. */
@RunWith(RobolectricTestRunner.class)
public class JshopBrandListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void listsShopsAndShieldsOne() throws Exception {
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
        for (int i = 0; i < 50 && list.getCount() == shops; i++) {
            StartApp.idle();
        }
        assertTrue("one shop less", list.getCount() == shops - 1);
        assertFalse("the shielded shop is gone", NewFillOrderActivityTest.hasText(root, "数码自营店"));
    }
}
