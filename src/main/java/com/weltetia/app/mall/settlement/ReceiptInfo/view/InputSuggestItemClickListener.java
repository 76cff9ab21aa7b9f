/*
 * Item-click handler for the company name suggestion list: the chosen suggestion fills
 * companyNameEdit, with the cursor placed at its end, and then the list is hidden and the keyboard
 * closed.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class InputSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiptInfoEditNewActivity activity;

    InputSuggestItemClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes usualInvoiceValues directly, so the list adapter must be built over
        // that same list in the same order.
        String item = (String) this.activity.usualInvoiceValues.get(position);
        if (!TextUtils.isEmpty(item)) {
            this.activity.companyNameEdit.setText(item);
            this.activity.companyNameEdit.setSelection(item.length());
        }
        // This runs even for an empty item, so the list closes and the keyboard hides whichever
        // row was picked.
        this.activity.companyNameListView.setVisibility(View.GONE);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.companyNameEdit.getWindowToken(), 0);
    }
}
