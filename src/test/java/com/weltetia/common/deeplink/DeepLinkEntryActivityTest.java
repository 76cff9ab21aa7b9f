/*
 * Opens DeepLinkEntryActivity with a VIEW intent, as a link from outside would, then checks what
 * it started next. A routed host starts the product list, with the query's keyword as an extra and
 * the whole link under uri. An unrouted host starts nothing. In both cases the entry activity
 * finishes.
 */
package com.weltetia.common.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkEntryActivityTest {

    /**
     * setup runs the whole start-up lifecycle, so any routing done while starting has happened
     * when this returns.
     */
    static Activity open(String uri) {
        return Robolectric.buildActivity(DeepLinkEntryActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    @Test
    public void linkOpensTheRoutedScreenWithItsQueryAndFinishes() {
        Activity entry = open(DeepLink.JD_SCHEME + "://productList?keyword=phone");
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity", next.getComponent().getClassName());
        // The query value is copied onto the started intent under its own name.
        assertEquals("phone", next.getStringExtra("keyword"));
        // The link travels whole, query included.
        assertEquals(DeepLink.JD_SCHEME + "://productList?keyword=phone", next.getStringExtra("uri"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void unroutedLinkOnlyFinishes() {
        Activity entry = open(DeepLink.JD_SCHEME + "://nosuchpage");
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }
}
