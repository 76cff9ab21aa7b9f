/*
 * Writes a 40 by 30 solid PNG into the app cache, grants storage permissions and clears StartApp's
 * SHOWN and STARTED records. It then launches the image editor on that file through an ImageParam
 * extra. One test picks sepia and finishes, expecting RESULT_OK, the editorReturn flag, and a
 * returned path ending in filter-sepia.jpg that exists as a file. The other picks gray and
 * cancels, expecting a dialog instead of finishing; after no_filter is chosen, a second cancel
 * finishes with editorReturn false.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.common.R;
import com.weltetia.common.unification.image.editor.ImageEditorActivity;
import com.weltetia.common.unification.image.editor.ImageParam;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The image editor on a picked picture: a filter is chosen, and finishing hands back the filtered copy's path. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    /**
     * Assigned anew in openEditor before each test, so no test works on another test's editor.
     */
    private Activity editor;

    @Before
    public void openEditor() throws Exception {
        // The picture is fully written and its stream closed by try-with-resources before the
        // editor is launched, so the editor opens a complete file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SHOWN and STARTED are static on StartApp, so entries left by an earlier test in the same
        // JVM are dropped before this launch.
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        ImageParam param = new ImageParam();
        param.editorImagePath = picture.getAbsolutePath();
        editor = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class)
                .putExtra("imageParam", param));
    }

    @Test
    public void finishingWithAFilterHandsBackTheFilteredCopy() {
        StartApp.find(editor.getWindow().getDecorView(), "text:sepia").performClick();
        editor.findViewById(R.id.finishTv).performClick();
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("editorReturn", false));
        String path = shadow.getResultIntent().getStringExtra("imageEditorReturnPath");
        // The path doubles as the failure message, so a wrong name or a missing file shows what
        // was actually returned.
        assertTrue(path, path.endsWith("filter-sepia.jpg") && new File(path).isFile());
    }

    @Test
    public void cancellingAFilteredPictureAsksFirst() {
        StartApp.find(editor.getWindow().getDecorView(), "text:gray").performClick();
        editor.findViewById(R.id.cancelTv).performClick();
        assertFalse("the editor waits for the answer", editor.isFinishing());
        assertTrue(StartApp.shownDialog() != null);
        View none = StartApp.find(editor.getWindow().getDecorView(), "text:no_filter");
        none.performClick();
        editor.findViewById(R.id.cancelTv).performClick();
        assertTrue("without a filter there is nothing to lose", editor.isFinishing());
        // Using true as the default makes this pass only when the result intent explicitly holds
        // editorReturn set to false; an absent extra would read as true and fail.
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("editorReturn", true));
    }
}
