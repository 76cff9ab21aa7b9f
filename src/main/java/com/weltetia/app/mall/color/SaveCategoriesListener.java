/*
 * On click, joins the selected categories into one comma-separated string, stores it in shared
 * preferences and hands it to the activity to finish with that selection.
 */
package com.weltetia.app.mall.color;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * 保存选中的类别
 */
final class SaveCategoriesListener implements View.OnClickListener {
	final CategoriesSelectionActivity activity;
	
	SaveCategoriesListener(CategoriesSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
        // Clicks are ignored while an animation has selection disabled.
        if (activity.selectable) {
            final StringBuffer sb = new StringBuffer();
            for (final String category : activity.selectedCategories) {
                // Empty entries are skipped and commas go only between kept items, so ["a", "",
                // "b"] becomes "a,b".
                if (!TextUtils.isEmpty(category)) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(category);
                }
            }

            final String fitler = sb.toString();
            CommonUtil.getJdSharedPreferences().edit().putString("color_buy_selected_categories", fitler).commit();
            CategoriesSelectionActivity.finishWithSelection(activity, fitler);
        }
    }
}
