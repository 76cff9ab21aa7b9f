package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.graphics.Color;
import android.widget.PopupWindow;

/**
 * Closing the dropdown gives the tab that opened it its closed look again and tells the page.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ProductListFilterTabs tabs;

    PopupDismissListener(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onDismiss() {
        tabs.firstFilterUpline.setBackgroundColor(Color.TRANSPARENT);
        tabs.secondFilterUpline.setBackgroundColor(Color.TRANSPARENT);
        tabs.thirdFilterUpline.setBackgroundColor(Color.TRANSPARENT);
        tabs.fourthFilterUpline.setBackgroundColor(Color.TRANSPARENT);
        // A tab with checked values keeps the checked style; otherwise it shows the plain style.
        if (tabs.toolbarView.getTag() instanceof FilterViewGroup) {
            boolean checked = tabs.selectedIndexes != null && !tabs.selectedIndexes.isEmpty();
            ((FilterViewGroup) tabs.toolbarView.getTag()).showTxtStyle(checked ? 3 : 1);
        }
        if (tabs.callback != null) {
            tabs.callback.onDialogDismissed();
        }
    }
}
