/*
 * Shows AlertDialogFragment in a plain FragmentActivity with title, message and right-button
 * arguments, but no left text. The left button is expected to carry the app's cancel string, the
 * fallback when no left text is given. The main looper is idled after show and after the click so
 * the fragment transactions run. The final isAdded check confirms that the click dismissed the
 * dialog.
 */
package com.weltetia.app.mall.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-button alert shows its title and message, falls back to cancel/ok, and a button closes it. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    @Test
    public void showsItsTextsAndClosesOnAButton() {
        // A bare FragmentActivity is enough as host, since the fragment brings its own layout.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialogFragment alert = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("message", "确定删除吗？");
        args.putString("right", "删除");
        alert.setArguments(args);
        alert.show(host.getSupportFragmentManager(), "alert");
        // show commits its transaction asynchronously; without idling, getView would still be
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView left = (TextView) alert.getView().findViewById(R.id.fragment_alert_dialog_cancle);
        assertEquals("提示", ((TextView) alert.getView().findViewById(R.id.fragment_alert_dialog_title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) alert.getView().findViewById(R.id.fragment_alert_dialog_message)).getText().toString());
        // No left argument was put, so this checks the fallback text.
        assertEquals(host.getString(R.string.cancel), left.getText().toString());
        assertEquals("删除", ((TextView) alert.getView().findViewById(R.id.fragment_alert_dialog_ok)).getText().toString());
        // The dialog itself is up, not only the fragment's view built.
        assertTrue(alert.getDialog().isShowing());
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded turns false once the dismissal's transaction has run.
        assertFalse(alert.isAdded());
    }
}
