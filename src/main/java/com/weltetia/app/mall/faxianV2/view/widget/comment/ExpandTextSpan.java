package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.view.View;

/**
 * The "全文" at the end of a collapsed comment: a tap on it asks the listener to expand, and keeps
 * the text view's own click from firing as well.
 */
class ExpandTextSpan extends CommentExpandableTextView.ColorClickableSpan {
    final CommentExpandableTextView textView;

    ExpandTextSpan(CommentExpandableTextView textView, int color) {
        textView.super(color);
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        textView.clickConsumed = true;
        if (!textView.mAnimating && textView.expandListener != null) {
            textView.expandListener.onExpandClick(widget);
        }
    }
}
