/*
 * Downloads a plug's APK into internal storage and installs it when the download ends, reporting
 * progress and result codes to an optional listener. downloadAndInstallPlug builds a
 * DownloadedEntity, attaches the callbacks and hands it to the DownloadQueue singleton. The
 * install itself runs inside the onEnd callback. The batch method calls it once per item with no
 * listener.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.app.mall.plug.framework.OnInstallStateListener;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.plug.framework.open.tools.ShowTools;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.app.mall.plug.framework.utils.FilePathSelector;

import java.util.ArrayList;

public class PlugUpdateEngine {

    /**
     * Overwrites newPlug.downFilePath with a temp path named after plugId, so the item is changed
     * in place. The returned entity is the same object the queue works on, letting the caller
     * follow it.
     */
    public static  DownloadedEntity downloadAndInstallPlug(final PlugItem newPlug, final OnInstallStateListener listener) {
        newPlug.downFilePath = FilePathSelector.getPath(FilePathSelector.SPACE_ONLY_INTERNAL, "plugs/install/temp", newPlug.plugId + ".apk");
        DownloadedEntity downloadedEntity = new DownloadedEntity(newPlug.downFilePath, newPlug.downloadUrl);
        downloadedEntity.setOnDownloadListener(new OnDownloadListener() {

            @Override
            public void onReady(DownloadedAble downloaded) {


            }

            @Override
            public void onSart(DownloadedAble downloaded) {


            }

            @Override
            public void onProgress(DownloadedAble downloaded) {
                // 状态3: 下载中
                if (downloaded.getDownloadStatus() == 3) {
                    // Each progress event toasts the current size and forwards both sizes to the
                    // listener with state 0.
                    ShowTools.toastInUIThread(downloaded.getCurrentSize() + "");
                    if (listener != null) {
                        listener.onDownload(downloaded.getCurrentSize(), downloaded.getTotalSize(), 0);
                    }
                    return;
                }
            }

            @Override
            public void onEnd(DownloadedAble downloaded) {
                // 状态1: 下载成功
                if (downloaded.getDownloadStatus() == 1) {
                    ShowTools.toastInUIThread("下载成功");
                    if (listener != null) {
                        // After a successful download the listener gets state 1, then onInsall(3)
                        // before installing, then 4 if the install succeeds or 5 if it fails.
                        listener.onDownload(downloaded.getCurrentSize(), downloaded.getTotalSize(), 1);

                        listener.onInsall(3);
                    }
                    // Installation runs whether or not a listener was given, on whatever thread
                    // delivers onEnd.
                    if ((newPlug.install(BaseApplication.getInstance().getBaseContext()))) {
                        if (listener != null) {
                            listener.onInsall(4);
                            listener.onEnd(4);
                        }
                    } else {
                        if (listener != null) {
                            listener.onInsall(5);
                            listener.onEnd(5);
                        }

                    }
                } else if (listener != null) {
                    // Any end status other than 1 is reported as 2, and no install is attempted.
                    listener.onInsall(2);
                    listener.onEnd(2);
                }
            }
        });
        DownloadQueue.getInstance().add(downloadedEntity);
        return downloadedEntity;
    }


    public  static void  downloadAndInstallPlugs(ArrayList<PlugItem> plugItems){
        // An empty list does nothing, and each returned entity is discarded, so these downloads
        // cannot be tracked from here.
        for(PlugItem plugItem:plugItems){
            downloadAndInstallPlug(plugItem,null);
        }
    }

}
