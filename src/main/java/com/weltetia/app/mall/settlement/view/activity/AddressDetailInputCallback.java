/*
 * Reacts to the detail-address edit field through three callbacks, each reaching the activity via
 * the DelayedAddressSearchRunnable that created it. onCheckChanged with true clears the selection,
 * hides the suggestion list, moves the cursor to the end and may search on the existing text;
 * onIndexChanged reacts to edits; onReset hands off to the activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.settlement.SettlementCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AddressDetailInputCallback implements SettlementCallback
{
    final DelayedAddressSearchRunnable outer;

    AddressDetailInputCallback(DelayedAddressSearchRunnable outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onCheckChanged(boolean state)
    {
        if (state)
        {
            outer.activity.setSelectedIndex(-1);
            if (outer.activity.addressAutoCompleteList != null)
            {
                outer.activity.addressAutoCompleteList.setVisibility(View.GONE);
            }

            Editable content = outer.activity.detailAddressEdit.getText();
            // A null Editable counts as length 0, which skips both the cursor move and the search.
            int length = (content == null) ? 0 : content.length();
            if (length > 0)
            {
                outer.activity.detailAddressEdit.setSelection(length);
            }

            // Searches only when text exists and the suggestion list is not on screen; the list
            // was set to GONE just above whenever it exists, so isShown() then returns false.
            if (length > 0 && outer.activity.addressAutoCompleteList != null && (!outer.activity.addressAutoCompleteList.isShown()))
            {
                String address = content.toString();
                outer.activity.searchAddress(address);
            }

            outer.activity.onReceiverNameChanged();
        }
    }

    @Override
    public final void onIndexChanged(int locateCaption)
    {
        final Editable content = outer.activity.detailAddressEdit.getText();
        // The check is for exactly 40 characters: at that length a toast is shown and the method
        // returns without searching, while shorter text continues below.
        if (((content == null) ? 0 : content.length()) == 40)
        {
            ToastUtils.shortToast("\u8be6\u7ec6\u5730\u5740\u6700\u591a40\u4e2a\u5b57");
            return;
        }

        // Trimmed text decides the branch, so input of only spaces counts as empty; both branches
        // hide the suggestion list, but only non-empty text calls searchIfNeeded.
        String caption = (content == null) ? "" : content.toString().trim();
        if (TextUtils.isEmpty(caption))
        {
            outer.activity.addressAutoCompleteList.setVisibility(View.GONE);
        }
        else
        {
            outer.activity.addressAutoCompleteList.setVisibility(View.GONE);
            outer.activity.searchIfNeeded(caption);
            // A locateCaption of 0 also asks the edit field for a new layout pass.
            if (locateCaption == 0)
            {
                outer.activity.detailAddressEdit.requestLayout();
            }
        }
    }

    @Override
    public final void onReset()
    {
        outer.activity.handleInputReset();
    }

}
