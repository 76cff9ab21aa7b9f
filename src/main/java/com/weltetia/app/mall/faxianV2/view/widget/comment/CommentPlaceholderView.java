/*
 * Shows one centered message row that is inflated on first use and reused afterwards, and removes
 * it again on demand.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

public class CommentPlaceholderView extends LinearLayout {
    private View loadingFail;

    public CommentPlaceholderView(Context context) {
        super(context);
    }

    public CommentPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The transparent background persists on the reused row, so a later full-screen call keeps it.
     */
    public void showPlaceholder(String msg, OnClickListener listener, boolean isFullScreen) {
        showPlaceholder(msg, listener);
        if (loadingFail != null && !isFullScreen) {
            loadingFail.setBackgroundColor(0);
        }
    }

    public void showPlaceholder(String msg, OnClickListener listener) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        if (loadingFail == null) {
            loadingFail = ImageUtil.inflate(R.layout.view_comment_placeholder, null);
        }
        // the view is reused, so text and listener are refreshed on every call
        TextView tvFail = (TextView) loadingFail.findViewById(R.id.tv_comment_placeholder);
        tvFail.setText(msg);
        tvFail.setOnClickListener(listener);
        // The reused row may still be attached here, and addView throws if the child already has a
        // parent, so the container is emptied first.
        closePlaceholder();
        addView(loadingFail);
    }

    public void closePlaceholder() {
        if (getChildCount() > 0) removeAllViews();
    }
}
