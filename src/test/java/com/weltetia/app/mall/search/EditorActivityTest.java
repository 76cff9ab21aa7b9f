/*
 * Follows a picture from the photo search's category list to its results. A category click and the
 * second item of its source dialog start a picker for a result, which the test answers with a PNG
 * written to the cache directory. The purchase page then starts EditorActivity, and the test
 * builds the editor from that intent. The editor's search goes to MallServer, and the
 * CPProductListActivity it starts carries the category's products in its picSearch extra.
 */
package com.weltetia.app.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.MallServer;

/** A picture picked for a photo search category opens in the editor, whose search opens the result list of that category's products and closes the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Up to 50 rounds of 100 ms, idling the main looper each time, so work posted from the
     * server's answer runs. It ends without failing on a timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pickedPictureIsSearchedInItsCategory() throws Exception {
        MallServer.start();
        CameraPurchaseActivity purchase = Robolectric.buildActivity(CameraPurchaseActivity.class).setup().get();
        ListView categories = (ListView) purchase.findViewById(R.id.list);
        waitFor(() -> categories.getAdapter() != null);
        categories.performItemClick(null, 1, 1);
        // The second item of the source dialog starts a picker for a result, which is taken below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        File picture = new File(purchase.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 120 by 160 bitmap saved as PNG, so the editor gets a real image file to
            // open.
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick has to be fetched first, because receiveResult matches the result to an intent
        // that was started for a result.
        Intent pick = shadowOf(purchase).getNextStartedActivityForResult().intent;
        shadowOf(purchase).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent edit = shadowOf(purchase).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
        // Drops anything the editor started during setup, so the next started activity is the
        // search's result.
        shadowOf(editor).clearNextStartedActivities();
        editor.searchButton.performClick();
        // Peeking waits without consuming the intent; 200 ms more of looper time then runs before
        // the intent is taken and finishing is checked.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent results = shadowOf(editor).getNextStartedActivity();
        assertEquals(CPProductListActivity.class.getName(), results.getComponent().getClassName());
        ArrayList<Product> products = (ArrayList<Product>) results.getSerializableExtra("picSearch");
        // Five products come back for the category, the first under the name the server's data
        // gives it.
        assertEquals(5, products.size());
        assertEquals("长篇小说 山河", products.get(0).getName());
        assertTrue(editor.isFinishing());
    }
}
