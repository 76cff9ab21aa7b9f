package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

/**
 * While the keyboard is up the save bar hides; when it goes, the suggestions close and the
 * receiver block and save bar come back.
 */
final class MovieListItemClickListener implements OnInputSoftListener {
    final NewAddressBaseActivityNew activity;

    MovieListItemClickListener(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        activity.saveLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onHide() {
        activity.autoCompleteList.setVisibility(View.GONE);
        activity.userLayout.setVisibility(View.VISIBLE);
        activity.detailAddressEdit.clearFocus();
        activity.saveLayout.setVisibility(View.VISIBLE);
    }
}
