package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;
import android.widget.PopupWindow;

/** The folder closed: the tab row comes back and so does the host's bottom bar. */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GuangguangTabFragment fragment;

    PopupDismissListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.mColumnLayout.setVisibility(View.VISIBLE);
        fragment.tv_count.setVisibility(View.GONE);
        fragment.notifyMainActivity(true);
    }
}
