package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.slide.LifeAssistantActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a banner page opens its jump; the server's float floor is the search box's right icon, which opens its des;
 * a banner sized before its pager is made lays out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerAndTitleIconTest {

    @Test
    public void bannerPageAndTitleRightIconOpenTheirJumps() throws InterruptedException {
        View home = HomeEngineFloorsTest.start().getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();
        View page = null;
        View rightIcon = null;
        for (int i = 0; i < 100 && (page == null || rightIcon == null); i++) {
            HomeEngineFloorsTest.idle();
            MallFloor_Banner banner = HomeEngineFloorsTest.find(home, MallFloor_Banner.class);
            ViewPager pager = banner == null ? null : HomeEngineFloorsTest.find(banner, ViewPager.class);
            page = pager == null ? null : HomeNewerFloorsTest.clickable(pager);
            rightIcon = home.findViewById(R.id.home_searchbar_righticon);
        }
        assertNotNull("the banner shows a page", page);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier starts
        }
        // a tap counts only 500 ms after the last one
        HomeNewerFloorsTest.afterClickInterval();
        page.performClick();
        HomeEngineFloorsTest.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the banner page's jump opens", opened);
        assertEquals(ProductListActivity.class.getName(), opened.getComponent().getClassName());

        assertNotNull("the float floor puts the right icon in the title", rightIcon);
        HomeNewerFloorsTest.afterClickInterval();
        rightIcon.performClick();
        HomeEngineFloorsTest.idle();
        opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the right icon's des opens", opened);
        assertEquals(LifeAssistantActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bannerLaidOutBeforeItsPagerIsMadeKeepsTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Banner banner = new MallFloor_Banner(activity, 322);
        // the floor is sized on the main thread before the runner's init has made the pager
        banner.layout(0, 0, 720, 322);
        assertEquals(720, banner.getWidth());
    }
}
