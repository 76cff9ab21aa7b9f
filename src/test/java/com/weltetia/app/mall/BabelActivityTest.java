package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The activity page shows its floors: a product opens its product page, a carousel page its jump. */
@RunWith(RobolectricTestRunner.class)
public class BabelActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    static Activity start(String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.babel.view.activity.BabelActivity");
        System.setProperty("start.extras", "activityId=9001");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void aProductOfTheFloorOpensItsProductPage() {
        Activity shown = start("text:智能手机 X1 128G 白色");
        assertEquals(ProductDetailActivity.class, shown.getClass());
        Bundle extras = shown.getIntent().getExtras();
        assertEquals("1002", extras.getString("id"));
    }

    @Test
    public void aCarouselPageOpensItsJump() {
        // the looping carousel's page before the first shows the last picture: the third product's
        Activity shown = start("id:0x0");
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals("蓝牙耳机 B2", shown.getIntent().getStringExtra("keyWord"));
    }
}
