/*
 * Runs with a text snapshot taken from a NewFillOrderActivity.MarkTextWatcher and updates the
 * activity's markIcon. Non-empty text makes it VISIBLE, and empty text makes it INVISIBLE, so its
 * space is kept.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class MarkHintRunnable implements Runnable {
    final NewFillOrderActivity.MarkTextWatcher holder;
    final CharSequence text;

    MarkHintRunnable(NewFillOrderActivity.MarkTextWatcher holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(text)) {
            // At 45 or more characters a max-input toast is shown, and the icon is still made
            // visible.
            if (text.length() >= 45) {
                ToastUtils.shortToast(R.string.fill_order_mark_max_input_hint);
            }
            holder.activity.markIcon.setVisibility(View.VISIBLE);
        } else {
            holder.activity.markIcon.setVisibility(View.INVISIBLE);
        }
    }
}
