/*
 * Retry button: hides the error layout and the list, then calls requestTravelApi again with
 * function getUsedLinkman and null parameters.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class LinkmanRetryClickListener implements View.OnClickListener {
    final LinkmanListActivity activity;

    LinkmanRetryClickListener(LinkmanListActivity linkmanListActivity) {
        activity = linkmanListActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.mList.setVisibility(View.GONE);
        activity.requestTravelApi("getUsedLinkman", null);
    }
}
