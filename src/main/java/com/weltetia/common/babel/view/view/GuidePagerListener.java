/*
 * Receives guide clicks from the horizontal guide pager adapter and passes the clicked activity
 * id, under the Babel_Slideshoppingguide event name, to the view's static reportClick.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.common.babel.view.adapter.BabelGuidePagerAdapter;

final class GuidePagerListener implements BabelGuidePagerAdapter.GuideClickListener {
    final BabelHorizontalGuideView horizontalGuideView;

    GuidePagerListener(BabelHorizontalGuideView _instance) {
        this.horizontalGuideView = _instance;
    }

    @Override
    public final void onGuideClick(String activityId) {
        BabelHorizontalGuideView.reportClick(horizontalGuideView, "Babel_Slideshoppingguide", activityId);
    }

}
