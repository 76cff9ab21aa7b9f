package com.weltetia.app.mall.search;

import android.app.AlertDialog;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Opens a single-choice dialog for the correction category.
 */
final class CategoryPickerClickListener implements View.OnClickListener {

    final String[] items;
    final CorrectionActivity activity;

    CategoryPickerClickListener(CorrectionActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Clears any earlier validation error as soon as the picker opens.
        activity.chosenTypeText.setError(null);
        builder.setTitle(R.string.camera_correction_tag_categroy);

        // The tag must hold an Integer when set. A null tag means nothing is preselected, and another type
        // fails the cast.
        Object tag = activity.chosenTypeText.getTag();
        int checkedItem = tag != null ? ((Integer) tag).intValue() : -1;
        builder.setSingleChoiceItems(items, checkedItem, new CategoryChoiceListener(this));
        builder.show();
    }
}
