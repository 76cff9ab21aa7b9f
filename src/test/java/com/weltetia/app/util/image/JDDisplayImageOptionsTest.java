/*
 * Checks how JDImageUtils.displayImage treats a URL with nothing in it. With default options, an
 * empty string leaves a JDPlaceholderDrawable in the view, sets the view's status tag to failed
 * and calls onLoadingFailed once. With createSimple options and showImageForEmptyUri, a null URL
 * shows the drawable given to that option. The plain Application config keeps the app's own
 * application class out of the test.
 */
package com.weltetia.app.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.app.util.image.placeholder.JDPlaceholderDrawable;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JDDisplayImageOptionsTest {

    @Test
    public void emptyUrlShowsTheOptionsEmptyImageAndFails() {
        // A bare ImageView with no layout is enough, since only its drawable and tags are read.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        JDImageUtils.displayImage("", view, new JDDisplayImageOptions(), new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View v, JDFailReason reason) {
                // Collects each failed URI so the number of callbacks can be counted.
                failed.add(imageUri);
            }
        });
        assertTrue(view.getDrawable() instanceof JDPlaceholderDrawable);
        // The status is kept as a view tag under STATUS_TAG, so the outcome can be read from the
        // view itself.
        assertEquals(JDImageUtils.STATUS_FAILED, view.getTag(JDImageUtils.STATUS_TAG));
        // Exactly one failure callback for one empty URL, and already by the time displayImage has
        // returned.
        assertEquals(1, failed.size());

        JDImageUtils.displayImage(null, view, JDDisplayImageOptions.createSimple()
                .showImageForEmptyUri(R.drawable.main_bottom_tab_faxian_normal));
        // getCreatedFromResId gives the resource the drawable was built from, which tells the
        // chosen empty-URI image apart from the placeholder.
        assertEquals(R.drawable.main_bottom_tab_faxian_normal, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
