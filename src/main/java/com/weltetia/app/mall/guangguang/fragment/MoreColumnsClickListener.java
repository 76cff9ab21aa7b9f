package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row's more button opens (or closes) the folder of all labels below the tab row: a line per
 * label, the selected one marked.
 */
final class MoreColumnsClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;

    MoreColumnsClickListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupContent == null) {
            fragment.popupContent = new LinearLayout(fragment.getActivity());
            fragment.popupContent.setOrientation(LinearLayout.VERTICAL);
        }
        fragment.popupContent.removeAllViews();
        for (int i = 0; i < fragment.labels.size(); i++) {
            TextView label = new TextView(fragment.getActivity());
            label.setId(i);
            label.setText(fragment.labels.get(i).name);
            label.setSelected(i == fragment.currentTabIndex);
            fragment.setTabClickListener(label);
            fragment.popupContent.addView(label);
        }
        fragment.toggleFolder(fragment.popupContent, fragment.rl_column_main);
    }
}
