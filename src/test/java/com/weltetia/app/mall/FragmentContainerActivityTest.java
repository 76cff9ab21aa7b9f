/*
 * Starts the discovery fragment container with extras that name TagFragment, its params and its
 * label. It marks the hosted fragments as visible so they load, checks the loaded text, then sends
 * a back key and expects the host to finish.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.weltetia.app.mall.faxianV2.common.ui.FragmentContainerActivity;
import com.weltetia.app.mall.faxianV2.view.fragment.TagFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other fragment container shows the fragment that its extras name; back, which the fragment leaves, closes it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void showsTheNamedFragmentAndBackCloses() {
        System.setProperty("start.activity", ".faxianV2.common.ui.FragmentContainerActivity");
        // The extras are key=value pairs separated by ';'. Here they give the fragment's class
        // name, its params JSON and a type name.
        System.setProperty("start.extras", "fragment_instace=" + TagFragment.class.getName() + ";params={\"typeId\":\"2\"};typeName=阅读");
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        assertTrue(host instanceof FragmentContainerActivity);
        // No pager makes these fragments visible here, so each one gets the visible hint by hand.
        // The idle that follows lets any load this starts finish before the text check.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            fragment.setUserVisibleHint(true);
        }
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(host.getWindow().getDecorView(), "冬日书单"));

        assertFalse(host.isFinishing());
        // A full back press needs both a down and an up event. The fragment leaves the key to its
        // host, which then finishes.
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
    }
}
