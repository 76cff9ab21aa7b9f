/*
 * Mounts the category list fragment in the app's first shown activity with category 1 at level 1,
 * then walks it. The list must show that category's sub-categories, a row click must replace the
 * fragment with the next level's fragment, and that fragment's more link must start the product
 * list. After each step StartApp.idle() runs so posted work completes before the views are read.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.category.JDCategoryListFragment;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older category list: a category's sub-categories as rows, a row opens its level, "more" its products. */
@RunWith(RobolectricTestRunner.class)
public class JDCategoryListFragmentTest {

    @Test
    public void subCategoryRowLeadsToItsProducts() {
        new StartApp().start();
        FragmentActivity host = (FragmentActivity) StartApp.SHOWN.peek().get();
        Bundle args = new Bundle();
        args.putString("cid", "1");
        args.putString("name", "手机数码");
        args.putInt("cLevel", 1);
        JDCategoryListFragment fragment = new JDCategoryListFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists when idle() runs and
        // the text is searched.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        StartApp.idle();
        View root = host.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "耳机"));

        ListView list = (ListView) fragment.getView().findViewById(R.id.designer_list);
        assertEquals("the gallery header and two sub-categories", 3, list.getAdapter().getCount());
        // Position 2 is the second sub-category, because position 0 of the adapter is the gallery
        // header counted among the three rows.
        list.performItemClick(null, 2, 2);
        StartApp.idle();
        JDCategoryListFragment next = (JDCategoryListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("12", next.getPageName());

        next.getView().findViewById(R.id.brand_more_tv).performClick();
        StartApp.idle();
        // getNextStartedActivity only returns the recorded intent; StartApp.launch builds the
        // activity from it so its window can be searched.
        Activity shown = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ProductListActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "蓝牙耳机 B2"));
    }
}
