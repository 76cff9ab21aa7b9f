/*
 * Handles one icon download for a navigation row. It stores the saved file's absolute path against
 * the row id and file name. When that update succeeds and the table's integrity check passes, it
 * updates rows by display tag and asks the main frame activity to redraw. Errors are only logged,
 * and progress and pause are ignored, so a failed download leaves the table as it was.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.common.database.table.NavigationBarTable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class NavigationDownloadListener implements HttpGroup.OnAllAndPauseListener {
    final NavigationBarHelper manager;
    final int id;
    final String fileName;

    NavigationDownloadListener(NavigationBarHelper manager, int id, String fileName) {
        this.manager = manager;
        this.id = id;
        this.fileName = fileName;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            /*** 将下载文件路径存到数据库**/
            String path = httpResponse.getSaveFile().getAbsolutePath();
            boolean result = NavigationBarTable.updatePath(id, path, fileName);
            if (Log.D)
                Log.d("Navigation", "--download---onend->" + result + "---" + id + "----" + fileName);
            // The integrity check runs only after this row's path was stored. If either step
            // fails, nothing is redrawn.
            if (result && NavigationBarTable.checkDataIntegrity()) {
                NavigationBarTable.updateByDisplayTag();
                MainFrameActivity mainFrameActivity = FrameActivityHolder.getMainFrameActivity();
                if (mainFrameActivity != null) {
                    // The refresh is posted to the activity instead of running here. It is skipped
                    // when no main frame activity is registered.
                    mainFrameActivity.post(new DownloadSuccessRunnable(this));
                }
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D)
            Log.d("Navigation", "downloadError-->" + httpError.toString());
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onStart() {
        Log.d("Navigation", "onStart DOWN");
    }

    @Override
    public void onPause() {

    }
}
