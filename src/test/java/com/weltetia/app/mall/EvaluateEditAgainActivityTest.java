/*
 * First submits a five-star evaluation with text for ware 2001 of order 100001 directly through
 * EvaluateEditActivity, so the again page has an original to show. The again page is then built
 * twice from the same intent plus a comment guid. The first time the test types text, presses back
 * and accepts the JDDialog's positive button; the second time it checks that the draft shows and
 * submits it. The run ends when the page finishes and the last toast, flattened to text by
 * StartApp.tree, contains 追评成功.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.weltetia.app.mall.coo.comment.EvaluateEditActivity;
import com.weltetia.app.mall.coo.comment.EvaluateEditAgainActivity;
import com.weltetia.common.ui.JDDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * An evaluated ware is evaluated again: the again page shows the original evaluation; back offers to keep the typed
 * text as a draft, which the page shows when opened again, and its submit appends the new text, after which the page
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateEditAgainActivityTest {

    @Test
    public void appendToAnEvaluation() {
        // The app is started with no start properties; the pages below are built directly rather
        // than reached by clicks.
        new StartApp().start();
        Intent ware = new Intent().putExtra("orderId", "100001").putExtra("wareId", "2001");
        Activity edit = Robolectric.buildActivity(EvaluateEditActivity.class, ware).setup().get();
        // One idle lets the edit page finish loading before the stars and text are set on it.
        StartApp.idle();
        ((RatingBar) edit.findViewById(R.id.coo_grade_star)).setRating(5);
        ((EditText) edit.findViewById(R.id.coo_edit_content)).setText("情节紧凑，人物鲜活，值得一读");
        edit.findViewById(R.id.common_title_tight_textView).performClick();
        // The submit counts as done once any activity start is queued; which one is not checked.
        for (int i = 0; i < 50 && Shadows.shadowOf(edit).peekNextStartedActivity() == null; i++) {
            StartApp.idle();
        }
        Activity again = Robolectric.buildActivity(EvaluateEditAgainActivity.class, new Intent(ware)
                .putExtra("product_comment_guid", "c100001_2001")).setup().get();
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(again.getWindow().getDecorView(), "人物鲜活"); i++) {
            StartApp.idle();
        }
        assertTrue("the original text", NewFillOrderActivityTest.hasText(again.getWindow().getDecorView(),
                "情节紧凑，人物鲜活，值得一读"));
        ((EditText) again.findViewById(R.id.lib_ec_again_evaContent)).setText("读完第二遍，依然喜欢");
        // A full back press, down then up, goes through dispatchKeyEvent as a hardware key would;
        // it must raise the save prompt and leave the page open.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("back waits for the save prompt", again.isFinishing());
        ((JDDialog) ShadowDialog.getLatestDialog()).posButton.performClick();
        again = Robolectric.buildActivity(EvaluateEditAgainActivity.class, new Intent(ware)
                .putExtra("product_comment_guid", "c100001_2001")).setup().get();
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(again.getWindow().getDecorView(), "依然喜欢"); i++) {
            StartApp.idle();
        }
        assertTrue("the kept draft", NewFillOrderActivityTest.hasText(again.getWindow().getDecorView(), "读完第二遍，依然喜欢"));
        again.findViewById(R.id.common_title_tight_textView).performClick();
        // Up to 50 idles are given for the append to be sent and the page to finish.
        for (int i = 0; i < 50 && !again.isFinishing(); i++) {
            StartApp.idle();
        }
        assertTrue("closed after the append", again.isFinishing());
        // One more idle lets the toast show before the list of shown toasts is read.
        StartApp.idle();
        List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder toast = new StringBuilder();
        // StartApp.tree writes the last toast's view into the builder as text so the message can
        // be searched.
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue("the append's toast", toast.toString().contains("追评成功"));
    }
}
