/*
 * Handles a tap on a category row. Tapping the row already checked just goes back. Any other row
 * updates the summary text and its colour, moves the adapter's check, records the position and
 * item in the SearchFilter, sends an analytics event and posts the delayed select task.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CategoryFilterPanel view;
    final List items;

    CategoryItemClickListener(CategoryFilterPanel panel, List list) {
        view = panel;
        items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        if (position == view.adapter.getIndex()) {
            view.fragment.back();
            return;
        }
        if (view.selectedText != null) {
            view.selectedText.setText((String) view.listView.getAdapter().getItem(position));
            // The first row gets the grey colour and any other row the red one, matching the
            // adapter's checked colour.
            if (position != 0)
                view.selectedText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.c_F15353));
            else
                view.selectedText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.c_686868));
        }
        view.adapter.setIndex(position);
        view.searchFilter.setSelectedOrder(position);
        // The selected item is the String form of the catalog entity itself, not its catalog name.
        view.searchFilter.setSelectedItem(String.valueOf(view.searchFilter.getCatelogyLevelFourList().get(position)));
        JDMtaUtils.sendCommonData(view.activity, "Searchlist_Rcategory", "", "", CategoryFilterPanel.class, "", ProductListActivity.class, "");
        // The close and refresh are posted with a delay argument of 200 rather than run now, after
        // the new check has been set.
        view.fragment.post(new CategoryDelayedSelectTask(this, position), 200);
    }
}
