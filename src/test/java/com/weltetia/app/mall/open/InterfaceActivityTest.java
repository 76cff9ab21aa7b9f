/*
 * Checks how InterfaceActivity routes openapp links by their "des" value. Each test sends a JSON
 * params string through the open helper, which builds the link, runs the activity to its finish
 * and returns the next intent it started. Each test then checks the target class and the extras or
 * side effects that des produces.
 */
package com.weltetia.app.mall.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.weltetia.app.mall.GlobalWebActivity;
import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.font.FontSettingActivity;
import com.weltetia.app.mall.nfc.NfcIntentHandleActivity;
import com.weltetia.common.deeplink.DeepLinkEntryActivity;
import com.weltetia.common.jdtravel.FlightListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** openApp links whose des has a handler in basic.deshandler. */
@RunWith(RobolectricTestRunner.class)
public class InterfaceActivityTest {

    /**
     * Grants the phone-state and storage permissions first, so the activity can route without
     * stopping to ask for them.
     */
    static Intent open(String params) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The JSON goes in the link's params query, URI-encoded so its quotes and braces survive
        // parsing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode(params)));
        Activity activity = Robolectric.buildActivity(InterfaceActivity.class, intent).setup().get();
        // Each handled link finishes the routing activity once it has started the next one.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeFromGlobalOpensTheHomeTab() {
        Intent next = open("{\"des\":\"HomePage_Global\"}");
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        // −1 is the default, so a missing NAVIGATION_ID fails; 0 is the home tab.
        assertEquals(0, next.getIntExtra(MainFrameActivity.NAVIGATION_ID, -1));
    }

    @Test
    public void globalSiteOpensItsWebPageAndTurnsTheNfcEntryOff() {
        Intent next = open("{\"des\":\"m_global\",\"url\":\"http://127.0.0.1/global\"}");
        assertEquals(GlobalWebActivity.class.getName(), next.getComponent().getClassName());
        // Idles the main looper because the NFC entry is turned off in posted work, after the web
        // page starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the global site opens, the NFC intent activity is disabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, RuntimeEnvironment.getApplication().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(RuntimeEnvironment.getApplication(), NfcIntentHandleActivity.class)));
    }

    @Test
    public void handlerWithoutDesNameTakesItsClassName() {
        Intent next = open("{\"des\":\"FontSetting\",\"functionId\":\"appFont\"}");
        // A handler without a des name is reached under its class name, and the link's other keys
        // such as functionId are copied into the intent.
        assertEquals(FontSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("appFont", next.getStringExtra("functionId"));
    }

    @Test
    public void flightListLinkReachesTheFlightList() {
        Intent entry = open("{\"des\":\"airList\"}");
        // This link goes through the deep-link entry, which is run with the returned intent to
        // check that it reaches the flight list.
        Activity deepLink = Robolectric.buildActivity(DeepLinkEntryActivity.class, entry).setup().get();
        assertEquals(FlightListActivity.class.getName(), shadowOf(deepLink).getNextStartedActivity().getComponent().getClassName());
    }
}
