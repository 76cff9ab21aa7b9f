/*
 * Forwards a click on the title's right area to title.clickListener.onRightClick, ignoring clicks
 * while no listener is set.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.view.View;

final class TitleRightClickListener implements View.OnClickListener {
    final FaxianTitle title;

    TitleRightClickListener(FaxianTitle title) {
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        if (title.clickListener != null) {
            title.clickListener.onRightClick();
        }
    }

}
