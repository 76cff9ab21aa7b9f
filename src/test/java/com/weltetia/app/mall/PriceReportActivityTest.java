/*
 * Starts the price-report screen for product 1001 with a click script that fills in the other
 * shop's name and price, submits, and signs in when asked. That first submit has no picture, so
 * the stub server refuses it and stores nothing. The test then hands the screen a JPEG through its
 * activity-result path and submits again. It checks that one report holding the product and price
 * is kept, that the success screen opens and that the report screen closes.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.product.PriceReportActivity;
import com.weltetia.app.mall.product.PriceReportSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.MallServer;

/** A lower price seen in another shop: signed in at submit, refused without the price tag's picture, then kept with it and the success page opens. */
@RunWith(RobolectricTestRunner.class)
public class PriceReportActivityTest {

    @After
    public void clearStart() {
        // All three start properties are read on every start, so each one is cleared to stop it
        // from steering later tests.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void aLowerPriceWithItsPictureIsKept() throws Exception {
        System.setProperty("start.activity", ".product.PriceReportActivity");
        System.setProperty("start.extras", "id=1001");
        System.setProperty("start.click", "id:price_report_shop_name_edit=别家数码店,id:price_report_shop_price_edit=1899.00,"
                + "id:price_report_submit,id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        Activity report = StartApp.SHOWN.peek().get();
        assertEquals(PriceReportActivity.class, report.getClass());
        assertTrue("the server's reason", NewFillOrderActivityTest.hasText(StartApp.shownDialog().getWindow().getDecorView(), "请上传价格照片"));
        // The reports array is read by reflection from the data set's root object. The same
        // instance is checked again after the second submit, so new reports must be added to it in
        // place.
        JSONArray reports = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("priceReports");
        assertEquals(0, reports.size());

        // A real 40x40 red JPEG is written to a temp file, so the screen gets a picture it can
        // decode and show.
        File picture = File.createTempFile("price", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onActivityResult is protected, so it is called by reflection. Request code 2 and
        // RESULT_OK are passed, along with the picture's file URI as the result's data, the way a
        // picker's reply would arrive.
        ReflectionHelpers.callInstanceMethod(Activity.class, report, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 2),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().setData(Uri.fromFile(picture))));
        StartApp.idle();
        assertTrue("the picture shows", ((ImageView) report.findViewById(R.id.price_report_picture_view)).getDrawable() != null);
        report.findViewById(R.id.price_report_submit).performClick();
        // Two idle passes give the work queued by the submit time to finish before the store is
        // checked.
        StartApp.idle();
        StartApp.idle();

        assertEquals(1, reports.size());
        assertEquals("1001", reports.getJSONObject(0).getString("wareId"));
        assertEquals("1899.00", reports.getJSONObject(0).getString("shopPrice"));
        // Robolectric only records the success screen's start, so its class name is read from the
        // next started intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PriceReportSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(report.isFinishing());
    }
}
