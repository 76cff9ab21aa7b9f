/*
 * Sets up MainActivity from this package and checks the label of its Button01, whose id comes from
 * the imported library resource class.
 */
package com.weltetia.app.mall.framework;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.jd.lib.story.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bound client's test screen opens with its history button. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkMainActivityTest {

    @Test
    public void opensWithItsHistoryButton() {
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("搜索历史", ((Button) shown.findViewById(R.id.Button01)).getText().toString());
    }
}
