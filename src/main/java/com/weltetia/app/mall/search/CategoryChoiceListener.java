/*
 * Handles a pick in the single-choice category dialog built by CategoryPickerClickListener: it
 * stores the chosen index as an Integer tag, which the picker reads back to preselect it, shows
 * the matching item text and dismisses the dialog.
 */
package com.weltetia.app.mall.search;

import android.content.DialogInterface;

import com.weltetia.corelib.utils.Log;

final class CategoryChoiceListener implements DialogInterface.OnClickListener {
    final CategoryPickerClickListener outer;

    CategoryChoiceListener(CategoryPickerClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Log.D) {
            Log.d("CorrectionActivity", "which:" + which);
        }
        outer.activity.chosenTypeText.setTag(Integer.valueOf(which));
        outer.activity.chosenTypeText.setText(outer.items[which]);
        dialog.dismiss();
    }
}
