/*
 * A one-shot layout listener for a TextView. Once the view is laid out, it stores the view's
 * bottom edge in the adapter and aligns wrapped text left, or centers a single line. It then cuts
 * text longer than maxLines and adds an ellipsis.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.os.Build;
import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;

final class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PickSiteAdapter panel;
    final TextView textView;
    final int maxLines;

    EllipsizeLayoutListener(PickSiteAdapter panel, TextView textView, int maxLines) {
        this.panel = panel;
        this.textView = textView;
        this.maxLines = maxLines;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        // It detaches first, so later layouts, including the one its own setText causes, do not
        // run it again; API 16 renamed the removal method.
        if (Build.VERSION.SDK_INT >= 16) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        } else {
            viewTreeObserver.removeGlobalOnLayoutListener(this);
        }
        panel.defaultIndex = textView.getBottom();
        int lineCount = textView.getLineCount();
        // Gravity 3 is LEFT and 17 is CENTER.
        if (lineCount > 1) {
            textView.setGravity(3);
        } else {
            textView.setGravity(17);
        }
        if (lineCount > maxLines) {
            Layout layout = textView.getLayout();
            if (layout == null) {
                return;
            }
            CharSequence text = textView.getText();
            if (text != null) {
                try {
                    // Keeps the text up to two characters before the end of line maxLines and
                    // appends "...". With maxLines 2 and the second line ending at offset 40,
                    // characters 0 to 37 remain. Any exception from the cut leaves the text
                    // unchanged.
                    String ellipsized = text.subSequence(0, layout.getLineEnd(maxLines - 1) - 2) + "...";
                    textView.setText(ellipsized);
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
