/*
 * Flips the subscribe flag of the page's lastCategory between 0 and 1, swaps the button background
 * to match, then shows the poor-network toast.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SubscribeToggleRunnable implements Runnable {

    final ProfileHttpCallback holder;

    SubscribeToggleRunnable(ProfileHttpCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (holder.owner.page.lastCategory.getIsSubcribe()) {
            // Any value other than 1 falls through to the 0 case, so it becomes 1.
            default:
            case 0:
                holder.view.setBackgroundResource(R.drawable.button_h_01);
                holder.owner.page.lastCategory.setIsSubcribe(1);
                break;

            case 1:
                holder.owner.page.lastCategory.setIsSubcribe(0);
                holder.view.setBackgroundResource(R.drawable.button_h_02);
                break;
        }

        ToastUtils.showToastInCenter(holder.owner.page.context, (byte) 1, holder.owner.page.context.getString(R.string.alert_message_poor_network), 0);
    }
}
