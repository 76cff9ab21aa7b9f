package com.weltetia.app.mall.utils.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.Arrays;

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
        assertEquals("/2", ((TextView) page.findViewById(R.id.page_num)).getText().toString());
    }
}
