/*
 * Starts the fragment container activity through StartApp, with extras that name TagFragment, pass
 * a params JSON with typeId 2 and set a type name. It checks that no article text is in the window
 * until setUserVisibleHint(true) is called on the fragment, and that after idling only this tag's
 * article is listed.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.fragment.TagFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tag list, hosted by the fragment container, loads its first page when a pager shows it to the user. */
@RunWith(RobolectricTestRunner.class)
public class TagFragmentTest {

    @After
    public void clearStart() {
        // Both properties are cleared after each test so that the next StartApp run does not
        // inherit this start page or its extras.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void showsTheTagsArticlesOnceVisible() {
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        // typeId 2 picks which tag's articles the stub server returns. The last assert relies on
        // another tag's article being left out.
        System.setProperty("start.extras", "fragment_instace=" + TagFragment.class.getName() + ";params={\"typeId\":\"2\"};typeName=阅读");
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        View root = host.getWindow().getDecorView();
        assertFalse("nothing loads before the page is shown", NewFillOrderActivityTest.hasText(root, "冬日书单"));
        // No pager is involved here, so the visible hint a pager would set is set by hand on every
        // TagFragment the activity holds.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TagFragment) {
                fragment.setUserVisibleHint(true);
            }
        }
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(root, "冬日书单"));
        assertFalse("another tag's article", NewFillOrderActivityTest.hasText(root, "新手机上手体验"));
    }
}
