/*
 * Starts FragmentContainerActivity through StartApp with extras that name GlobalMFragment and a
 * link built from the jd.host system property, then looks the fragment up in the host's support
 * fragment manager and checks what its web view loaded. open() sets the start properties without
 * clearing them, so the @After method clears them after every test, a failed one included.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import android.widget.EditText;

import com.weltetia.common.global.GlobalJdWebView;
import com.weltetia.common.global.GlobalMFragment;
import com.weltetia.common.web.ui.ShadowView;
import com.weltetia.common.web.uibinder.IWebUiBinder;
import com.weltetia.common.web.uilistener.impl.ShadowTriggerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The international M page, hosted by the fragment container: its own web view loads the link, and its back icon closes the page. */
@RunWith(RobolectricTestRunner.class)
public class GlobalMFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    /**
     * Built once when the class loads; if jd.host is unset, string concatenation puts "null" in
     * the host part.
     */
    private static final String URL = "http://" + System.getProperty("jd.host") + "/m/global";

    private static GlobalMFragment open() {
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        // Extras are key=value pairs joined by ';': the fragment's class name and the link to
        // load.
        System.setProperty("start.extras", "fragment_instace=" + GlobalMFragment.class.getName() + ";url=" + URL);
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        GlobalMFragment page = null;
        // Keeps the last GlobalMFragment the manager lists; when there is none the method returns
        // null and the tests fail with NullPointerException.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GlobalMFragment) {
                page = (GlobalMFragment) fragment;
            }
        }
        return page;
    }

    @Test
    public void loadsTheLinkAndItsBackIconClosesThePage() {
        GlobalMFragment page = open();
        FragmentActivity host = page.getActivity();
        String url = URL;
        GlobalJdWebView webView = (GlobalJdWebView) page.getJdWebView();
        assertEquals(url, webView.getWebView().getUrl());
        // The back icon is taken to be the web view's last child, so adding a child after it would
        // make this click a different view.
        View backIcon = webView.getChildAt(webView.getChildCount() - 1);
        backIcon.performClick();
        // Only one link has loaded, so the back icon finds no web history and finishes the host
        // activity.
        assertTrue("no page to go back to: the host closes", host.isFinishing());
    }

    /** The page's test panel acts on the page through its binder: a typed link loads, and so does one opened with the sign-in token (signed out: as it is). */
    @Test
    public void testPanelLoadsTypedLinksOnThePage() {
        GlobalMFragment page = open();
        IWebUiBinder binder = page.getWebUiBinder();
        binder.bindUi(page);
        ShadowView panel = new ShadowView(page.getActivity());
        // The binder is bound to the page before the panel is wired to it, so the panel's buttons
        // act on this page's web view.
        panel.setClickCallBack(new ShadowTriggerImpl(binder));
        EditText link = (EditText) StartApp.find(panel, "id:et_url");
        link.setText(URL + "/typed");
        StartApp.find(panel, "text:打开").performClick();
        assertEquals(URL + "/typed", page.getJdWebView().getWebView().getUrl());
        assertEquals("loading hides the panel", View.GONE, panel.getVisibility());
        // The first load hid the panel, so it is shown again before its second button is used.
        panel.setVisibility(View.VISIBLE);
        link.setText(URL + "/token");
        StartApp.find(panel, "text:登录态打开").performClick();
        // The token load is checked only after idling the main looper, while the typed link is
        // checked at once.
        StartApp.idle();
        assertEquals(URL + "/token", page.getJdWebView().getWebView().getUrl());
    }
}
