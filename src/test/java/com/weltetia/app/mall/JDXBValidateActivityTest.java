/*
 * Runs the phone-check activity against MallServer. A number is typed and a code requested, and
 * the code kept for that number is read from the server's handler by reflection. A changed code
 * must bring the error toast and leave the screen open, and the true code must finish it with
 * RESULT_OK.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.bing.JDXBValidateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import stubserver.MallServer;

/** The bing chat's phone check: the server sends a code for the number typed; a wrong code keeps the screen, the
 * right one closes it with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class JDXBValidateActivityTest {

    /**
     * True when the latest toast has a view containing 验证码错误; no toast yet, or a toast without a
     * view, counts as not shown.
     */
    private static boolean wrongCodeShown() {
        Toast toast = ShadowToast.getLatestToast();
        ArrayList<View> found = new ArrayList<>();
        if (toast != null && toast.getView() != null) {
            toast.getView().findViewsWithText(found, "验证码错误", View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    @Test
    public void theServersCodePassesTheCheck() throws Exception {
        MallServer.start();
        Activity page = Robolectric.buildActivity(JDXBValidateActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.phone_input)).setText("13800001234");
        page.findViewById(R.id.next_button).performClick();
        // CODES is a static map in stubserver.BingHandler keyed by phone number; the loop idles up
        // to 50 times until this number's code is in it.
        Map<String, String> codes = ReflectionHelpers.getStaticField(Class.forName("stubserver.BingHandler"), "CODES");
        for (int i = 0; i < 50 && !codes.containsKey("13800001234"); i++) {
            StartApp.idle();
        }
        assertFalse("the resend waits", page.findViewById(R.id.resend_button).isEnabled());

        ((TextView) page.findViewById(R.id.validat_code_input)).setText("x" + codes.get("13800001234"));
        page.findViewById(R.id.submit_code_button).performClick();
        for (int i = 0; i < 50 && !wrongCodeShown(); i++) {
            StartApp.idle();
        }
        assertTrue("the server's message", wrongCodeShown());
        assertFalse(page.isFinishing());

        ((TextView) page.findViewById(R.id.validat_code_input)).setText(codes.get("13800001234"));
        page.findViewById(R.id.submit_code_button).performClick();
        // Finishing is the sign of a passed check, so the loop idles until then, at most 50
        // rounds.
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            StartApp.idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
