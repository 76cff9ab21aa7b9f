package com.weltetia.app.mall.home;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Listener that the fragment gives to the home data loader. A finished response is handed to the
 * fragment's task handler as a HomeDataTask together with its arrival time, an error posts an
 * EmptyStateTask, and a refresh runs a RefreshTask and then ends the fragment's refresh. startTime
 * is the nanoTime base used for the debug timing log.
 */
class HomeLoadEndListener implements HomeDataLoader.HomeLoadListener {
    final /* synthetic */ JDHomeFragment fragment;
    final /* synthetic */ long startTime;

    HomeLoadEndListener(JDHomeFragment jDHomeFragment, long j) {
        this.fragment = jDHomeFragment;
        this.startTime = j;
    }

    @Override // com.weltetia.app.mall.home.HomeDataLoader.HomeLoadListener
    public void onHomeEnd(HttpResponse httpResponse) {
        long nanoTime = System.nanoTime();
        if (Log.D) {
            Log.d(this.fragment.TAG, "timetest-onHomeEnd start-->> " + nanoTime);
            // Elapsed time in nanoseconds since startTime. For example, a start at 1,000,000 and
            // an end at 251,000,000 logs 250,000,000, which is 250 ms.
            Log.d(this.fragment.TAG, "timetest-onHomeEnd start - initData start-->> " + (nanoTime - this.startTime));
        }
        // Wall-clock milliseconds, kept apart from the nanoTime values used for timing.
        CommonUtil.setHomeActivityStoppedPeriod(System.currentTimeMillis());
        // A null response still updates the stopped period but starts no data task.
        if (httpResponse != null) {
            this.fragment.taskHandler.runTask(new HomeDataTask(this, httpResponse, nanoTime));
        }
    }

    @Override // com.weltetia.app.mall.home.HomeDataLoader.HomeLoadListener
    public void onHomeError(HttpError httpError) {
        this.fragment.post(new EmptyStateTask(this));
    }

    @Override // com.weltetia.app.mall.home.HomeDataLoader.HomeLoadListener
    public void onHomeRefresh() {
        this.fragment.taskHandler.runTask(new RefreshTask(this));
        // Called right after the task is handed to the handler, so the refresh can end before
        // RefreshTask has run.
        this.fragment.onRefreshEnd();
    }

    @Override // com.weltetia.app.mall.home.HomeDataLoader.HomeLoadListener
    public void onHomeReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
