/*
 * Title bar actions for the not-found screen: the secondary action closes it and the primary
 * action does nothing.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.common.widget.TempTitle;

final class UfoPageNotFoundTitleListener implements TempTitle.TitleListener {

    final UfoPageNotFound activity;

    UfoPageNotFoundTitleListener(UfoPageNotFound activity) {
        this.activity = activity;
    }

    @Override
    public final void onSecondaryAction() {
        activity.finish();
    }

    @Override
    public final void onPrimaryAction() {

    }
}
