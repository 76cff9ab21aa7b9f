package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.app.mall.R;

final class ToggleMoreContentClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ToggleMoreContentClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Without the icon or the container, the click does nothing and moreContentExpanded stays
        // unchanged.
        if (this.activity.moreContentIcon != null && this.activity.generalRadioContainer != null) {
            if (this.activity.moreContentExpanded) {
                this.activity.generalRadioContainer.pullUP();
                this.activity.moreContentIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
            } else {
                this.activity.generalRadioContainer.dropDown();
                this.activity.moreContentIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.more_invoice_content_icon_up));
            }
            // Flipped after the UI change, so moreContentExpanded describes the state just shown.
            this.activity.moreContentExpanded = !this.activity.moreContentExpanded;
        }
    }
}
