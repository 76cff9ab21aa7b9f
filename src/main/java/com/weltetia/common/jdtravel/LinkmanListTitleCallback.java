package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * Only the right title button does anything: it closes the contact list.
 */
final class LinkmanListTitleCallback implements TravelTitle.TitleClickListener {
    final LinkmanListActivity activity;
    LinkmanListTitleCallback(LinkmanListActivity linkmanListActivity) {
        activity = linkmanListActivity;
    }

    @Override
    public final void onRightClick() {
        activity.finish();
    }

    @Override
    public final void onRightClick2() {

    }

    /**
     * Back clicks do nothing here.
     */
    @Override
    public final void onBackClick() {

    }
}
