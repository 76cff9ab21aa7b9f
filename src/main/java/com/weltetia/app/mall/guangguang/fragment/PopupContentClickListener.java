package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** A tap on the folder outside its labels closes it. */
final class PopupContentClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;

    PopupContentClickListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.popupWindow != null) {
            fragment.dismissPopup();
        }
    }
}
