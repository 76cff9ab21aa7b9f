package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;

import com.weltetia.common.web.ui.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web shop opened with no address loads the default shop, and keys other than back keep their default handling. */
@RunWith(RobolectricTestRunner.class)
public class WebShopActivityTest {

    @Test
    public void withoutAnAddressTheDefaultShopLoads() {
        WebShopActivity activity = Robolectric.buildActivity(WebShopActivity.class).setup().get();
        X5WebView web = (X5WebView) activity.findViewById(R.id.shop_web);
        assertEquals("https://m.shop.example", web.getUrl());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
