/*
 * Starts PhotoDetailActivity with one selected path and a source_to_album of 2. It clicks the
 * button found by its place in the layout and checks the result intent the activity sets before
 * finishing.
 */
package com.weltetia.common.widget.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo page's done button hands the selection back with back_finish, so the list closes too. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {

    @Test
    public void doneReturnsTheSelectionAndClosesTheList() {
        Intent intent = new Intent()
                .putStringArrayListExtra("selected_photos", new ArrayList<String>(Arrays.asList("/sdcard/a.jpg")))
                .putExtra("source_to_album", 2);
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        // The content view's first child is the page root. Its second child holds the clicked
        // button as its own second child, so this lookup depends on the layout's child order.
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();

        // The activity must be finishing with RESULT_OK. The intent must carry the same paths
        // under photos and back_finish set to true.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent data = shadowOf(detail).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/a.jpg"), data.getStringArrayListExtra("photos"));
        assertTrue(data.getBooleanExtra("back_finish", false));
    }
}
