/*
 * Hosts ExpressNewsRecommendFragment in FragmentContainerActivity by naming it in the extras, then
 * finds it among the support fragments, marks it visible and calls pageLoad before idling. The
 * first test checks that two video articles show and that 蓝牙耳机怎么选 does not. The second detaches
 * and reattaches the fragment first, so its view is rebuilt, and checks that the list fills again.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.fragment.ExpressNewsRecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The express news recommend list, hosted by the fragment container, shows the articles that hold a video. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsRecommendFragmentTest {

    @After
    public void clearStart() {
        // Both keys are cleared since system properties outlast the test.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void showsTheVideoArticles() {
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        // Extras are semicolon-separated key=value pairs: the fragment's class name under
        // fragment_instace, params as {} and the type name 视频.
        System.setProperty("start.extras", "fragment_instace=" + ExpressNewsRecommendFragment.class.getName() + ";params={};typeName=视频");
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpressNewsRecommendFragment) {
                // Setting the visible hint and calling pageLoad by hand does what turning to this
                // page would; the idle afterwards lets the loaded list reach the view.
                fragment.setUserVisibleHint(true);
                ((ExpressNewsRecommendFragment) fragment).pageLoad();
            }
        }
        StartApp.idle();
        View root = host.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "新手机上手体验"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "冬日书单"));
        // 蓝牙耳机怎么选 exists in the data but holds no video, so it must stay off this list.
        assertFalse("an article without a video", NewFillOrderActivityTest.hasText(root, "蓝牙耳机怎么选"));
    }

    @Test
    public void recreatedViewShowsTheArticlesAgain() {
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        System.setProperty("start.extras", "fragment_instace=" + ExpressNewsRecommendFragment.class.getName() + ";params={};typeName=视频");
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpressNewsRecommendFragment) {
                // Each commitNow runs its transaction at once, so the view is torn down and
                // rebuilt before the hint and the load.
                host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
                fragment.setUserVisibleHint(true);
                ((ExpressNewsRecommendFragment) fragment).pageLoad();
            }
        }
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(host.getWindow().getDecorView(), "新手机上手体验"));
    }
}
