/*
 * Checks that the network tips page shows its title string and that the title bar's back view
 * finishes the page.
 */
package com.weltetia.app.mall.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.weltetia.app.mall.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs with a plain Application, so the app's own application class is not started for this page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkTipsActivityTest {

    @Test
    public void showsItsTitleAndTheBackArrowCloses() {
        NetworkTipsActivity activity = Robolectric.buildActivity(NetworkTipsActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.titleText);
        assertEquals(activity.getString(R.string.network_tips_title), title.getText().toString());

        // The back arrow in the title bar finishes the activity.
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
