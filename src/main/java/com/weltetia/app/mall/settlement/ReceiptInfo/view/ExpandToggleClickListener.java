/*
 * On click, switches the activity's content container between expanded and collapsed and swaps the
 * arrow icon to match.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 点击切换内容展开/隐藏
 */
class ExpandToggleClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ExpandToggleClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If either view is null, the click does nothing and contentExpanded stays as it is.
        if (activity.expandIcon != null && activity.contentContainer != null) {
            if (activity.contentExpanded) {
                activity.contentContainer.pullUP();
                activity.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
            } else {
                activity.contentContainer.dropDown();
                activity.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.more_invoice_content_icon_up));
            }
            // The flag is flipped after the container call, so it describes the state just reached
            // and the next click does the opposite.
            activity.contentExpanded = !activity.contentExpanded;
        }
    }
}
