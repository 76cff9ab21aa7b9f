package com.weltetia.common.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.jdsdk.JdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before every test so the SDK holds this run's application.
        JdSdk.getInstance().setApplication(app);
    }

    /**
     * The expected exception is what makes this test pass, so the direct-start check must come
     * before the for-result call; nothing after that call would run.
     */
    @Test(expected = IllegalStateException.class)
    public void unregisteredUriIsIgnoredByDirectStartAndRefusedForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLink.startActivityDirect(activity, DeepLink.JD_SCHEME + "://nosuchpage", null);
        // The direct start throws nothing and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        DeepLink.startActivityForResult(activity, DeepLink.JD_SCHEME + "://nosuchpage", null, 1);
    }

    @Test
    public void templateMatchesSchemeHostAndOneSegmentPerParameter() {
        DeepLinkEntry detail = new DeepLinkEntry("", "mall://productdetail/{skuId}", DeepLinkEntry.LinkType.ACTIVITY, "Detail", "");
        // A query after the filled segment doesn't stop a match.
        assertTrue(detail.matches("mall://productdetail/100012?from=home"));
        // The extra segment has no parameter to fill, so it doesn't match.
        assertFalse(detail.matches("mall://productdetail/100012/comments"));
        // A different host fails even with the same scheme and segment count.
        assertFalse(detail.matches("mall://productlist/100012"));

        DeepLinkEntry bing = new DeepLinkEntry("", "mall://bing", DeepLinkEntry.LinkType.ACTIVITY, "Bing", "");
        // The scheme must match whole; ending in mall is not enough.
        assertFalse(bing.matches("openmall://bing"));
    }

    @Test
    public void registeredHostOpensItsActivityWithTheExtras() {
        // The home categories jump to the product list through the app's deep-link table (assets/deeplinkMain.json).
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("keyword", "phone");
        // from=home in the query doesn't stop the host matching; the keyword comes from the
        // Bundle, not from the link.
        DeepLink.startActivityDirect(activity, DeepLink.JD_SCHEME + "://productList?from=home", extras);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity", next.getComponent().getClassName());
        // The Bundle's extras are carried onto the started intent.
        assertEquals("phone", next.getStringExtra("keyword"));
    }
}
