/*
 * Checks that the older category page gives each article type a tab in its ViewPager. The first
 * test launches FragmentContainerActivity by intent, naming CategoryContainerFragment and a
 * selectTypeId, and checks the tab titles, the page count and the starting page. The second test
 * starts the container through the start properties with no type. It then detaches and reattaches
 * the fragment so its view is built a second time, and checks that the pager still has one page
 * per type.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.faxianV2.view.fragment.CategoryContainerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older category page gives each article type a tab and opens on the type it is given. */
@RunWith(RobolectricTestRunner.class)
public class CategoryContainerFragmentTest {

    /**
     * Resets the start properties the second test sets, so later tests do not reopen the
     * container.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void opensOnTheGivenTypesTab() {
        new StartApp().start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", CategoryContainerFragment.class.getName())
                .putExtra("selectTypeId", 2);
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        View root = host.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "精选内容"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "数码"));
        assertTrue(NewFillOrderActivityTest.hasText(root, "美食"));
        ViewPager pager = (ViewPager) root.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Text from the selected type's article list, showing that the opened page also loaded its
        // content.
        assertTrue("the type's articles", NewFillOrderActivityTest.hasText(root, "冬日书单"));
    }

    @Test
    public void recreatedViewKeepsOnePagePerType() {
        System.setProperty("start.activity", ".faxianV2.common.fraghelp.FragmentContainerActivity");
        System.setProperty("start.extras", "fragment_instace=" + CategoryContainerFragment.class.getName());
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryContainerFragment) {
                // commitNow runs each transaction at once, so the detach tears down the view
                // before the attach builds it again; a second build that appended the types again
                // would make the count exceed three.
                host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            }
        }
        // Lets posted loads finish before the pager is read.
        StartApp.idle();
        ViewPager pager = (ViewPager) host.getWindow().getDecorView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
