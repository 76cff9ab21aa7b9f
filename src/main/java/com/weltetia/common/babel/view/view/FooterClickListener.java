/*
 * Forwards clicks to the footer view's listener, reading it at click time; with no listener set,
 * the click does nothing.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    final BabelFooterView footerView;

    FooterClickListener(BabelFooterView _instance) {
        this.footerView = _instance;
    }

    @Override
    public final void onClick(View v) {
        if (footerView.listener != null) {
            footerView.listener.onFooterClick();
        }
    }

}
