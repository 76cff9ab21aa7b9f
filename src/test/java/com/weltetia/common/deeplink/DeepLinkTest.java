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

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCalendarHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.utils.NextPageLoaderTest;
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
        JdSdk.getInstance().setApplication(app);
    }

    @Test
    public void shopHomeHostOpensTheRegisteredScreenWithTheCallersExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", "1000");
        DeepLinkJShopHomeHelper.gotoJShopHome(app, bundle);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkJShopHomeHelper.getJshopMainName(), intent.getComponent().getClassName());
        assertEquals("1000", intent.getStringExtra("shopId"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void calendarOpensOnlyWhileItsSwitchIsOpen() {
        NextPageLoaderTest.PageActivity activity = Robolectric.buildActivity(NextPageLoaderTest.PageActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("date", "2026-12-14");
        DeepLinkSwitch.getInstance().setSwitchListener(null);
        DeepLinkMyCalendarHelper.startMyCalendarActivity(activity, bundle);
        assertNull(shadowOf(activity).getNextStartedActivity());

        DeepLinkSwitch.getInstance().setSwitchListener(mask -> mask == 134217728L);
        DeepLinkMyCalendarHelper.startMyCalendarActivity(activity, bundle);
        assertEquals("2026-12-14", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
    }

    @Test(expected = IllegalStateException.class)
    public void unregisteredUriIsIgnoredByDirectStartAndRefusedForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLink.startActivityDirect(activity, "jingdong://nosuchpage", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        DeepLink.startActivityForResult(activity, "jingdong://nosuchpage", null, 1);
    }

    @Test
    public void templateMatchesSchemeHostAndOneSegmentPerParameter() {
        DeepLinkEntry detail = new DeepLinkEntry("", "jingdong://productdetail/{skuId}", DeepLinkEntry.LinkType.ACTIVITY, "Detail", "");
        assertTrue(detail.matches("jingdong://productdetail/100012?from=home"));
        assertFalse(detail.matches("jingdong://productdetail/100012/comments"));
        assertFalse(detail.matches("jingdong://productlist/100012"));

        DeepLinkEntry bing = new DeepLinkEntry("", "jingdong://bing", DeepLinkEntry.LinkType.ACTIVITY, "Bing", "");
        assertFalse(bing.matches("openjingdong://bing"));
    }
}
