/*
 * Switches NewFillOrderActivity between its blank page and its normal content for a given order.
 * When isExceptionOrder accepts the order, it labels confirmButton, fills two text views from the
 * exception message, shows blankPageView, hides contentContainer, posts GONE to postShowDialog and
 * calls onBlankPageShown. Otherwise it shows the content and posts VISIBLE. The check uses the
 * order passed in, while the button code and the message come from activity.currentOrder.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewCurrentOrder;

final class ShowBlankPageRunnable implements Runnable {
    final NewFillOrderActivity activity;
    final NewCurrentOrder order;

    ShowBlankPageRunnable(NewFillOrderActivity activity, NewCurrentOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void run() {
        if (activity.isExceptionOrder(order)) {
            String exceptionSwitch = activity.currentOrder.getExceptionButton();

            // Code "1" gives the update label, and "2" or an empty or null code gives the back
            // label; any other non-empty code leaves the button text unchanged.
            if (!TextUtils.isEmpty(exceptionSwitch)) {
                if ("1".equals(exceptionSwitch)) {
                    activity.confirmButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_update_btn));
                } else if ("2".equals(exceptionSwitch)) {
                    activity.confirmButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
                }
            } else {
                activity.confirmButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
            }

            String str = activity.currentOrder.getExceptionMsg();

            if (!TextUtils.isEmpty(str)) {
                // The message must split on ';' into exactly two parts: "A;B" fills A and B. "A",
                // "A;B;C" or "A;" fall back to both defaults, because split drops trailing empty
                // strings, so "A;" gives one part.
                String[] strings = str.split(";");

                if (strings != null && strings.length == 2) {
                    activity.blankTextView1.setText(strings[0]);
                    activity.blankTextView2.setText(strings[1]);
                } else {
                    activity.blankTextView1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
                    activity.blankTextView2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
                }

            } else {
                activity.blankTextView1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
                activity.blankTextView2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
            }

            activity.setViewVisibility(activity.blankPageView, View.VISIBLE);
            activity.setViewVisibility(activity.contentContainer, View.GONE);
            activity.postShowDialog(View.GONE);
            activity.onBlankPageShown();
        } else {
            activity.setViewVisibility(activity.blankPageView, View.GONE);
            activity.setViewVisibility(activity.contentContainer, View.VISIBLE);
            activity.postShowDialog(View.VISIBLE);
        }
    }
}
