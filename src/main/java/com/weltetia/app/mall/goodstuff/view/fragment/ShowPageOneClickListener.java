/*
 * Asks the fragment's content presenter to show page one whenever the view this listener is
 * attached to is clicked.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.view.View;

final class ShowPageOneClickListener implements View.OnClickListener {
    final GoodStuffContentFragment fragment;

    ShowPageOneClickListener(GoodStuffContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.contentPresenter.showPageOne();
    }
}
