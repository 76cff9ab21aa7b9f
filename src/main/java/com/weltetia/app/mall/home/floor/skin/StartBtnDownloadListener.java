/*
 * Completion callback for the start-button image. A non-empty saved path is stored in the floor's
 * resources, and a main-thread update is posted to redraw any existing button. The stored path is
 * also what addStartBtn uses when it creates the button later.
 */
package com.weltetia.app.mall.home.floor.skin;

import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

final class StartBtnDownloadListener implements HttpGroup.OnEndListener {
    StartBtnDownloadListener(final FloorSkinResources resources) {
        this.resources = resources;
    }

    public void onEnd(HttpResponse response) {
        if (response != null) {
            // 下载文件的存放文件
            File file = response.getSaveFile();
            if (file != null) {
                String localPath = file.getAbsolutePath();
                if (!StringUtil.isEmpty(localPath)) {
                    resources.setStartBtnLocalPath(localPath);
                    SkinChangeController.postStartBtnImageUpdate(resources);
                }
            }
        }
    }

    final FloorSkinResources resources;
}
