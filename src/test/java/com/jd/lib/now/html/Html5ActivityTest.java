/*
 * Opens the FAQ page from the main page by a two-click script, then checks its web view. A link
 * with a query is taken over by the client and reloaded with the suffix added. A download and a
 * bridge message with an input type the page doesn't expect both leave the activity running. The
 * click property is cleared after each test so later starts run no clicks.
 */
package com.jd.lib.now.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.jd.lib.now.R;
import com.jd.lib.now.util.UrlSuffixProvider;
import com.weltetia.app.mall.StartAppAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JD NOW's FAQ page, opened from the main page's title button: its links, downloads and bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /**
     * Without this, a later test's start would replay this file's clicks.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    private static Html5Activity openFaq() {
        // The ids are clicked in order after the start activity shows; the assertion below checks
        // that the last click landed on the FAQ page.
        System.setProperty("start.click", "id:apply,id:titleRightButton");
        Activity shown = StartAppAccess.start("com.jd.lib.now.DashMainActivity", "");
        assertEquals(Html5Activity.class, shown.getClass());
        return (Html5Activity) shown;
    }

    @Test
    public void aLinkWithAQueryLoadsWithTheClientParameters() {
        WebView webView = openFaq().findViewById(R.id.webView);
        String link = "http://api.vendor.example/faq.html?item=2";
        // True means the client handled the URL itself; the next assertion shows it then loaded
        // the link with the suffix appended.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link + UrlSuffixProvider.getSuffix(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadNoAppOpensAndABadInputTypeLeaveThePageOpen() {
        Html5Activity page = openFaq();
        WebView webView = page.findViewById(R.id.webView);
        // With activity checking on, an intent that no activity resolves makes the start throw, so
        // a download that tried to open an app fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView).getDownloadListener().onDownloadStart("http://api.vendor.example/manual.pdf",
                "jdsmart", "attachment", "application/pdf", 1024);
        ((WebViewJavascriptBridge) shadowOf(webView).getJavascriptInterface("_WebViewJavascriptBridge"))
                ._handleMessageFromJs("number", null, null, null, "setInputType");
        // Neither the download nor the bridge message may close the page.
        assertFalse(page.isFinishing());
    }
}
