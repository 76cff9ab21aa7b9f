/*
 * Forwards a click on the title's left area to title.clickListener, doing nothing while no
 * listener is set.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.view.View;

final class TitleLeftClickListener implements View.OnClickListener {
    final FaxianTitle title;

    TitleLeftClickListener(FaxianTitle title) {
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        if (title.clickListener != null) {title.clickListener.onLeftClick();}
    }

}
