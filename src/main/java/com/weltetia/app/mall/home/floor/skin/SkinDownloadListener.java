/*
 * Completion callback for a skin-image download. It writes the saved file's absolute path to the
 * resource's skinLocalPath and reruns the controller's readiness check and start-button refresh.
 * Without a response or a saved file nothing changes, so that resource cannot become ready.
 */
package com.weltetia.app.mall.home.floor.skin;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

final class SkinDownloadListener implements HttpGroup.OnEndListener {

    SkinDownloadListener(final FloorSkinResources.SkinResource resource,final FloorSkinResources resources) {
        this.resource = resource;
        this.resources = resources;
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response != null) {
            // 下载文件的存放文件
            File file = response.getSaveFile();
            if (file != null) {
                String localPath = file.getAbsolutePath();
                resource.skinLocalPath = localPath;
                // 再一次检查是否需要换肤,以及是否展示换肤的按钮
                SkinChangeController.checkStartChangeSkin(resources);
            }
        }
    }

    final FloorSkinResources.SkinResource resource;

    final FloorSkinResources resources;
}
