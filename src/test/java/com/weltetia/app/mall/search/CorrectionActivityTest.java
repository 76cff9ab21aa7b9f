/*
 * Walks the photo search's correction flow and idles the main looper by hand.
 * CameraPurchaseActivity loads its category list from MallServer, and CPProductListActivity is fed
 * products through its intent and starts CorrectionActivity. The form is then checked before and
 * after a description is typed. The category names and the chosen index are static fields on
 * CameraPurchaseActivity that the form reads. The first test sets them directly, and the second
 * reaches them through the purchase page.
 */
package com.weltetia.app.mall.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.MallServer;

/** The photo search's categories come from the server; the result list opens the correction form, which starts on the chosen category and is sent only with a description. */
@RunWith(RobolectricTestRunner.class)
public class CorrectionActivityTest {

    /**
     * Polls up to 50 times, 100 ms apart (about five seconds), and drains the main looper each
     * round so answers posted from the server's side get delivered. It returns quietly on a
     * timeout and leaves the failure to the assertion that follows.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void formWithoutChosenCategoryOpensThePicker() {
        CameraPurchaseActivity.categoryNames = new String[] {"图书", "服饰"};
        // -1 leaves no category chosen, so clicking the type row has to open the picker.
        CameraPurchaseActivity.selectedCategoryIndex = -1;
        CorrectionActivity correction = Robolectric.buildActivity(CorrectionActivity.class).setup().get();
        // Cleared first so the latest dialog can only be the one this click opens.
        ShadowAlertDialog.reset();
        correction.findViewById(R.id.feedback_type).performClick();
        // One picker item for each of the two names set above.
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    @Test
    public void chosenCategoryIsCorrectedAndSent() throws InterruptedException {
        MallServer.start();
        CameraPurchaseActivity purchase = Robolectric.buildActivity(CameraPurchaseActivity.class).setup().get();
        ListView categories = (ListView) purchase.findViewById(R.id.list);
        // The list gets its adapter once the categories arrive from the server, and the wait ends
        // when it is set.
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());

        // A category asks where the photo comes from.
        categories.performItemClick(null, 1, 1);
        // The item click stores its dialog in the activity's alertDialog field, and that dialog
        // offers two items.
        assertNotNull(purchase.alertDialog);
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        // The result list shows its products under a title row; its title button opens the form with the search's picture.
        Product product = new Product();
        product.setId(1001L);
        product.setName("一本书");
        product.setJdPrice("39.00");
        ArrayList<Product> products = new ArrayList<>();
        products.add(product);
        Intent results = new Intent().putExtra("picSearch", products).putExtra("imgPath", "p/1.jpg");
        CPProductListActivity list = Robolectric.buildActivity(CPProductListActivity.class, results).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        // One product gives two rows because a title row comes before the products.
        assertEquals(2, rows.getAdapter().getCount());
        list.findViewById(R.id.titleRightButton).performClick();
        // The button only starts the form; the test builds that activity itself from the captured
        // intent.
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals("p/1.jpg", form.getStringExtra("imgPath"));

        CorrectionActivity correction = Robolectric.buildActivity(CorrectionActivity.class, form).setup().get();
        // The form opens on the chosen category's name.
        assertEquals("图书", correction.chosenTypeText.getText().toString());

        // Without a description nothing is sent.
        ShadowAlertDialog.reset();
        correction.findViewById(R.id.send_feedback).performClick();
        // An empty description puts an error on the field instead of sending.
        assertNotNull(correction.feedbackContent.getError());
        // The pause and idle give any send time to answer, so the null check below shows that no
        // result dialog appeared.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        correction.feedbackContent.setText("封面不是这本书");
        correction.findViewById(R.id.send_feedback).performClick();
        // The send goes to the server, so its result dialog arrives later on the main looper.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(correction.getString(R.string.send_success), shadowOf(sent).getMessage().toString());
        // Confirming the success dialog finishes the form.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(correction.isFinishing());
    }
}
