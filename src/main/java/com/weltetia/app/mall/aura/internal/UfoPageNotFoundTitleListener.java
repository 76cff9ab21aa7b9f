package com.weltetia.app.mall.aura.internal;

import com.weltetia.common.widget.TempTitle;

final class UfoPageNotFoundTitleListener implements TempTitle.TitleEventListener {

    final UfoPageNotFound activity;

    UfoPageNotFoundTitleListener(UfoPageNotFound activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        // Back in the title bar just closes the page; the right button does nothing.
        activity.finish();
    }

    @Override
    public final void onRightClick() {

    }
}
