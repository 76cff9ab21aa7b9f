/*
 * Reaches the country list through a chain of taps from the app's first screen, ending with the
 * register page's area-code field. Once the codes load, it checks that the list shows an entry,
 * the search box is visible and enabled, and the progress bar is gone. An after-hook clears the
 * click property.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.login.country.CountryListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The register page's area code opens the country list: once the codes are in, the list, search box and side bar show. */
@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void areaCodeListsTheCountries() {
        // The taps run in order from the first screen, and the last one, the register page's
        // area-code field, must open the country list.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:register_link,id:register_couuntry_tv");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(CountryListActivity.class, list.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "中国澳门"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_countrycode_layout).getVisibility());
        assertTrue(list.findViewById(R.id.filter_edit).isEnabled());
        assertEquals(View.GONE, list.findViewById(R.id.countryCode_progress_bar).getVisibility());
    }
}
