/*
 * Result callback for a single icon image download, reporting success or failure.
 */
package com.weltetia.common.unification.uniconfig;

/**图片下载回调
 */
interface IconDownloadCallback {
    void onError();

    void onDownloaded(IconConfigModel model);
}
