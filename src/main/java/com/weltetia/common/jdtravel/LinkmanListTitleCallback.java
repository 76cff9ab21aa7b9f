/*
 * Title-bar listener for the linkman list screen: the right button finishes the activity, and
 * title taps and the left button are ignored.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class LinkmanListTitleCallback implements TravelTitle.TitleClickListener {
    final LinkmanListActivity activity;
    LinkmanListTitleCallback(LinkmanListActivity linkmanListActivity) {
        activity = linkmanListActivity;
    }

    @Override
    public final void onRightClicked() {
        activity.finish();
    }

    @Override
    public final void onTitleTapped() {

    }

    @Override
    public final void onLeftClicked() {

    }
}
