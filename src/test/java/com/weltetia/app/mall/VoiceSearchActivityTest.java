/*
 * Tests the voice search on the product list. Two JVM-wide system properties are set before
 * StartApp starts: the recognised text, and a comma-separated run of steps. The steps click ids,
 * type text after "=" and wait in milliseconds. The test then checks that the top shown activity
 * is the product list with a product matching the heard word.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product list's voice button: what the recogniser hears comes back as the new keyword and its products are listed. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchActivityTest {

    /**
     * System properties live for the whole JVM, so both are cleared after each test.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("voice.heard");
    }

    @Test
    public void heardKeywordListsItsProducts() {
        System.setProperty("voice.heard", "手机");
        // The typed keyword is replaced by the heard one, so the listed product must match the
        // heard word.
        System.setProperty("start.click", "id:home_title_search,id:search_text=耳机,id:search_btn,id:search_voice,wait:2000");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(ProductListActivity.class, list.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "智能手机 X1 64G 黑色 "));
    }
}
