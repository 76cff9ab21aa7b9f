package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The activity page shows its products floor; a product opens its product page. */
@RunWith(RobolectricTestRunner.class)
public class BabelActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void aProductOfTheFloorOpensItsProductPage() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.babel.view.activity.BabelActivity");
        System.setProperty("start.extras", "activityId=9001");
        System.setProperty("start.click", "text:智能手机 X1 128G 白色");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        Bundle extras = shown.getIntent().getExtras();
        assertEquals("1002", extras.getString("id"));
    }
}
