/*
 * Handles the answer to a flash-sale floor's timed re-request. A reply is posted to the floor
 * view's queue, where the request lock is cleared and the floor is rebuilt from the JSON. A
 * failure only clears the lock, so the next trigger can ask again.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 秒杀楼层到时后的重新请求：回复在界面线程重建楼层；出错时解锁，下次到时再请求
 */
class RefreshListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
    final NewHomeFloorModeView7 floorView;

    RefreshListener(NewHomeFloorModeView7 floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // The JSON is read here, before posting, and may be null.
        floorView.post(new RebuildTask(floorView, httpResponse.getJSONObject()));
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        floorView.requestLock = false;
    }

    private static final class RebuildTask implements Runnable {
        private final NewHomeFloorModeView7 floorView;
        private final JSONObjectProxy json;

        RebuildTask(NewHomeFloorModeView7 floorView, JSONObjectProxy json) {
            this.floorView = floorView;
            this.json = json;
        }

        @Override
        public void run() {
            // The lock is cleared even when the reply has no JSON, so a bad reply doesn't block
            // later refreshes.
            floorView.requestLock = false;
            if (json != null) {
                floorView.initData(json);
            }
        }
    }
}
