/*
 * Opens pages the way an outside link does. A virtual openApp URI with JSON params goes to the
 * entry activity; its next started intent is checked and then launched. The tests open the
 * aggregate page against the stub server, wait for the module's products and follow the search
 * button. They also check that an unknown module leaves the no-data view showing.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.common.channel.view.activity.AggregateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The openApp link with des aggregatePage opens the aggregate page of its bid and moduleId: the head's title and
 * the module's products from the server, and its search button the search page; an unknown module shows the no-data
 * view.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregateActivityTest {

    /**
     * Generic so any target page can be opened through the same link path; the assertion fails
     * right at the entry activity if it routed elsewhere.
     */
    static <T extends Activity> T open(Class<T> type, String params) {
        // The stub server must be up before the entry starts, since the page loads its data from
        // it.
        MallServer.start();
        // Granted before the entry starts, so a permission check on start finds both already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uri.encode escapes the JSON's quotes and braces so the params reach the entry as one
        // query value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode(params)));
        Activity entry = Robolectric.buildActivity(InterfaceActivity.class, link).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Under Robolectric the entry only records the intent, so the target is built and set up
        // from it here.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void linkShowsTheModulesProducts() {
        Activity page = open(AggregateActivity.class, "{\"des\":\"aggregatePage\",\"bid\":\"ch01\",\"moduleId\":\"m01\"}");
        View root = page.getWindow().getDecorView();
        // Products arrive asynchronously; idles up to 30 rounds until a product title, matched
        // with its trailing space, appears.
        for (int i = 0; i < 30 && !NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 "); i++) {
            StartApp.idle();
        }
        assertTrue("the head's title", NewFillOrderActivityTest.hasText(root, "手机数码好货"));
        assertTrue("a product of the module's category", NewFillOrderActivityTest.hasText(root, "智能手机 X1 64G 黑色 "));
        // The search button must start the search activity, checked by its class name.
        page.findViewById(R.id.id_channel_title_search_iv).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals("com.weltetia.app.mall.searchRefactor.view.Activity.SearchActivity", search.getComponent().getClassName());
    }

    @Test
    public void unknownModuleShowsNoData() {
        Activity page = open(AggregateActivity.class, "{\"des\":\"aggregatePage\",\"bid\":\"ch01\",\"moduleId\":\"m99\"}");
        // No text to wait for, so ten fixed idle rounds let the failed module load finish.
        for (int i = 0; i < 10; i++) {
            StartApp.idle();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.aggregate_list_no_data).getVisibility());
    }
}
