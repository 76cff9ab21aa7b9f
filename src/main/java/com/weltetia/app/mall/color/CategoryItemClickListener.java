/*
 * Keeps the category screen's selected set, the check marks on its visible rows and the confirm
 * button in step when a row is tapped. Position 0 is the "all" entry and the other positions are
 * single categories. Entries are matched by the toString() of each category. Selecting every
 * single category also adds "all", and removing any one of them also removes "all". Only the rows
 * on screen are re-drawn here.
 */
package com.weltetia.app.mall.color;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoriesSelectionActivity activity;

    CategoryItemClickListener(CategoriesSelectionActivity categoriesSelectionActivity) {
        this.activity = categoriesSelectionActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while selection is disabled, so neither the set nor the button changes.
        if (activity.selectionEnabled) {
            ArrayList<CategoriesSelectionActivity.ViewHolder> holders = new ArrayList<>();
            // Holders are indexed by position on screen, so holders.get(0) is the "all" row only
            // when the first visible position is 0; the later checks test exactly that.
            int childCount = activity.categoryListView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                holders.add((CategoriesSelectionActivity.ViewHolder) activity.categoryListView.getChildAt(i).getTag());
            }
            boolean hasSelection;
            if (position != 0) {
                CategoriesSelectionActivity.ViewHolder holder = (CategoriesSelectionActivity.ViewHolder) view.getTag();
                activity.toggleItemCheck(activity, holder);
                // An already selected category is deselected; otherwise it is added. Its own check
                // mark is flipped first in either case.
                if (activity.selectedCategories.contains(activity.categories.get(position).toString())) {
                    activity.selectedCategories.remove(activity.categories.get(position).toString());
                    // deselecting one item also deselects the "all" entry at position 0
                    if (activity.selectedCategories.contains(activity.categories.get(0).toString())) {
                        activity.selectedCategories.remove(activity.categories.get(0).toString());
                        if (parent.getFirstVisiblePosition() == 0) {
                            activity.toggleItemCheck(activity, holders.get(0));
                        }
                    }
                    // After a removal, confirm stays enabled only if some non-empty string is left
                    // in the set.
                    hasSelection = false;
                    for (String category : activity.selectedCategories) {
                        if (!TextUtils.isEmpty(category)) {
                            hasSelection = true;
                            break;
                        }
                    }
                } else {
                    activity.selectedCategories.add(activity.categories.get(position).toString());
                    // when every item is selected, the "all" entry becomes selected too
                    boolean allSelected = true;
                    // The scan starts at 1 to skip "all". For example, with categories [All, A,
                    // B], A already selected and B tapped, both A and B are found, so "all" is
                    // added too.
                    for (int i = 1; i < activity.categories.size(); i++) {
                        if (!activity.selectedCategories.contains(activity.categories.get(i).toString())) {
                            allSelected = false;
                            break;
                        }
                    }
                    if (allSelected) {
                        activity.selectedCategories.add(activity.categories.get(0).toString());
                        if (parent.getFirstVisiblePosition() == 0) {
                            activity.toggleItemCheck(activity, holders.get(0));
                        }
                    }
                    hasSelection = true;
                }
            } else if (activity.selectedCategories.contains(activity.categories.get(0).toString())) {
                activity.selectedCategories.clear();
                for (CategoriesSelectionActivity.ViewHolder holder : holders) {
                    if (holder.checkedIcon.getVisibility() == 0) {
                        activity.toggleItemCheck(activity, holder);
                    }
                }
                hasSelection = false;
            } else {
                // Tapping "all" while it is unselected adds every category, index 0 included, and
                // then checks each visible row that still shows its unchecked icon.
                for (CategoriesSelectionActivity.Category category : activity.categories) {
                    activity.selectedCategories.add(category.toString());
                }
                for (CategoriesSelectionActivity.ViewHolder holder : holders) {
                    if (holder.uncheckedIcon.getVisibility() == 0) {
                        activity.toggleItemCheck(activity, holder);
                    }
                }
                hasSelection = true;
            }
            // Confirm is enabled exactly when the branch taken above left a selection.
            if (hasSelection) {
                activity.confirmButton.setEnabled(true);
            } else {
                activity.confirmButton.setEnabled(false);
            }
        }
    }
}
