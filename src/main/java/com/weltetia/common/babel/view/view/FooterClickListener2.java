/*
 * Click handler that forwards a click to the footer view's listener through onFooterClick, and
 * does nothing while that listener is null.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

final class FooterClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (footerView.listener != null) {
            footerView.listener.onFooterClick();
        }
    }

    BabelFooterView footerView;

    FooterClickListener2(BabelFooterView view) {
        this.footerView = view;
    }
}
