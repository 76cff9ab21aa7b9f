/*
 * Builds a CommentExpandableTextView in a plain activity and gives it six one-character lines. It
 * measures the view at an exact 480-pixel width with unbounded height, which is when the shown
 * text is trimmed while fullText keeps the original.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A comment longer than four lines is cut to four ending in "全文", and the view shows itself once it has text.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentExpandableTextViewTest {

    @Test
    public void longCommentIsCutToFourLinesEndingInFullText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CommentExpandableTextView view = new CommentExpandableTextView(activity, Robolectric.buildAttributeSet().build());
        // The view is never added to a parent, so it gets layout params by hand; a WRAP_CONTENT
        // height leaves the line count alone to decide the cut.
        view.setLayoutParams(new ViewGroup.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("一\n二\n三\n四\n五\n六");
        // An UNSPECIFIED height spec gives all six lines room, so the cut comes from the view's
        // four-line limit rather than from lack of space.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getText().toString(), view.getText().toString().endsWith("......全文"));
        assertEquals("一\n二\n三\n四\n五\n六", view.fullText.toString());
    }
}
