/*
 * Handles the end of an HTTP download by copying the response's saved file into a FileService
 * directory, under a name built from the MD5 of the ad id.
 */
package com.weltetia.app.mall.ad;

import com.weltetia.common.utils.FileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.io.File;

/**
 * Copies the downloaded file to the SD card.
 */
class AdDownloadEndListener implements HttpGroup.OnEndListener {

    final AdObserver adObserver;

    final String id;

    AdDownloadEndListener(AdObserver adObserver, String id) {
        this.adObserver = adObserver;
        this.id = id;
    }

    @Override
    public void onEnd(HttpResponse response) {
        // Any null in the chain (response, saved file or directory) ends the callback quietly,
        // with nothing copied.
        if (response != null) {
            File source = response.getSaveFile();
            if (source != null) {
                FileService.Directory directory = FileService.getDirectory(4);
                if (directory != null) {
                    if (Log.D) {
                        Log.d("ADObserver", "onEnd ===>>> " + source.getAbsolutePath());
                    }

                    // The target name is start_image_ plus the MD5 of id, so the same id always
                    // maps to the same file and a later copy lands on the same path.
                    FileUtils.saveToFile(directory.getPath() + "/start_image_" + Md5Encrypt.md5(id), source.getAbsolutePath());
                }
            }
        }
    }
}
