/*
 * Downloads one patch URL on the manager's executor into getPatchFilePath. It then records the
 * path, verifies the file and applies the patch, or deletes the file. The URL is removed from
 * downloadingUrls once the streams are closed and the file has been verified or deleted.
 */
package com.weltetia.app.mall.hotfix;

import com.weltetia.corelib.utils.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载补丁的线程，并回调加载补丁方法
 */
class PatchDownloadTask implements Runnable {

    final HotfixManager manager;
    final String url;

    PatchDownloadTask(HotfixManager manager, String url) {

        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        // The destination name comes from the current signature. FileOutputStream overwrites any
        // file already there.
        String destPath = HotfixManager.getInstance().getPatchFilePath();
        File destFile = new File(destPath);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean failed = false;
        try {
            URL urlFile = new URL(url);
            //得到连接对象
            URLConnection connection = urlFile.openConnection();
            //打开连接
            connection.connect();
            //获取输入流
            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new FileOutputStream(destFile);
            byte[] data = new byte[1024];
            int length;
            // getContentLength is -1 when the server gives no length, and then progress is not
            // logged. For example, 51200 of 102400 bytes logs 50%.
            int fileLength = connection.getContentLength();
            long total = 0;
            // Copies the body in 1 KB chunks until read returns -1.
            while ((length = inputStream.read(data)) != -1) {
                // 写入文件
                outputStream.write(data, 0, length);
                // 计算进度条位置
                total += length;

                if (Log.D && fileLength > 0) {
                    Log.i("hotfix", "downLoadPatch: " + ((total * 100 / fileLength)) + "%");
                }

            }
            //清空缓存
            outputStream.flush();
        } catch (Throwable t) {
            if (Log.D) {
                Log.e("hotfix", "downLoadPatch:" + t.toString());
            }
            // The failed flag decides, in finally, whether to verify the file or just delete it.
            failed = true;
        } finally {
            // 关闭输出流
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 关闭输入流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 下载失败时只删除文件，不做校验
            if (!failed) {
                // The local path is stored before verification, so it stays set even if the file
                // is deleted. useLocalPatchOrDownload then finds no file and downloads again.
                HotFixConfig.getInstance().setLocalPath(destPath);
                if (manager.verifyPatch(destPath)) {
                    manager.applyPatch();
                } else {
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                }
            } else if (destFile.exists()) {
                destFile.delete();
            }
            // Removing the URL lets a later downloadPatch call request it again.
            manager.downloadingUrls.remove(url);
        }
    }
}
