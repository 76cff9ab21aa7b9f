/*
 * One-shot layout listener that checks whether the leave-message text is truncated. If it is, the
 * listener adds right padding and shows the arrow icon; if not, it hides the icon.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weltetia.jdsdk.utils.DPIUtil;

final class OrderDetailEllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final OrderDetailActivity activity;

    OrderDetailEllipsisLayoutListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so it runs only once; the padding change below triggers another layout
        // pass, which would otherwise call this listener again.
        activity.leaveMsgText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final Layout textLayout = activity.leaveMsgText.getLayout();
        // getLayout is null before the text has been laid out. In that case nothing changes, and
        // since the listener is already removed, the check never runs again.
        if (textLayout != null) {
            final int lines = textLayout.getLineCount();
            // Counts as truncated only with two or more lines and ellipsized characters on the
            // last line. INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            if ((lines > 1) && (textLayout.getEllipsisCount(lines - 1) > 0)) {
                activity.leaveMsgText.setPadding(0, 0, DPIUtil.dip2px(30.0f), DPIUtil.dip2px(15.0f));
                activity.leaveMsgArrowIcon.setVisibility(View.VISIBLE);
            } else {
                activity.leaveMsgText.setPadding(0, 0, 0, DPIUtil.dip2px(15.0f));
                activity.leaveMsgArrowIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
