package com.weltetia.app.mall.faxianV2.common.video;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling of a list with videos: each video checks whether its row is still on screen.
 */
class VideoLocationScrollListener extends RecyclerView.OnScrollListener {
    final VideoPlayController controller;

    VideoLocationScrollListener(VideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        controller.checkLocations();
    }
}
