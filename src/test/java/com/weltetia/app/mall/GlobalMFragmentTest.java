package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltetia.common.global.GlobalJdWebView;
import com.weltetia.common.global.GlobalMFragment;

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

    @Test
    public void loadsTheLinkAndItsBackIconClosesThePage() {
        String url = "http://127.0.0.1:" + System.getProperty("stub.port", "18731") + "/m/global";
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        System.setProperty("start.extras", "fragment_instace=" + GlobalMFragment.class.getName() + ";url=" + url);
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        GlobalMFragment page = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GlobalMFragment) {
                page = (GlobalMFragment) fragment;
            }
        }
        GlobalJdWebView webView = (GlobalJdWebView) page.getJdWebView();
        assertEquals(url, webView.getWebView().getUrl());
        View backIcon = webView.getChildAt(webView.getChildCount() - 1);
        backIcon.performClick();
        assertTrue("no page to go back to: the host closes", host.isFinishing());
    }
}
