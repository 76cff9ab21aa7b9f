/*
 * Starts ImageActivity with intents built the way callers pass image lists, then checks the pager.
 * The first test gives two URLs and expects the page counter to read the total after a slash. The
 * second sets isFromPD with an empty image list and a one-item 3d list, and expects the pager to
 * show one page.
 */
package com.weltetia.app.mall.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image page shows its pictures with the page count under them. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void pagerShowsItsPageCount() {
        Intent intent = new Intent().putStringArrayListExtra("image_show_list_url",
                new ArrayList<>(Arrays.asList("http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg")));
        ImageActivity page = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The view holds only the slash and the total.
        assertEquals("/2", ((TextView) page.findViewById(R.id.page_num)).getText().toString());
    }

    @Test
    public void productDetailWith3dViewAndNoImagesShowsThe3dPage() {
        Intent intent = new Intent().putExtra("isFromPD", true)
                .putStringArrayListExtra("image_show_list_url", new ArrayList<String>())
                .putStringArrayListExtra("image_3d_show_list_url",
                        new ArrayList<>(Collections.singletonList("http://127.0.0.1/3d.jpg")));
        ImageActivity page = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Idling lets work posted during setup run before the pager's children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // One child means the single 3d image was paged even though the regular list is empty.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.pager)).getChildCount());
    }
}
