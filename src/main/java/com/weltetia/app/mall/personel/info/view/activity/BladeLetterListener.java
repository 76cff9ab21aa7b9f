package com.weltetia.app.mall.personel.info.view.activity;

import com.weltetia.common.ui.JDSideBar;

/**
 * A letter of the index bar scrolls the list to the first section that begins with it.
 */
final class BladeLetterListener implements JDSideBar.OnLetterChangedListener {
    final BaseCarActivity activity;

    BladeLetterListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        for (String name : activity.itemNames) {
            Integer position = activity.itemIndexMap.get(name);
            if (name != null && name.startsWith(letter) && position != null) {
                activity.pinnedListView.setSelection(position);
                return;
            }
        }
    }
}
