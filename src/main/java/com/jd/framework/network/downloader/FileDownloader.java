/*
 * Downloads files for CacheableRequests through one process-wide instance. download queues a
 * DownloadTask on a single-thread executor, so downloads run one after another in submission
 * order. The task opens the transfer either through connect, which follows redirects by hand over
 * HttpURLConnection, or through requestViaVolley, which uses the shared OkHttpClient, and then
 * hands the body stream to saveStream. saveStream sizes and creates the target file, writes from
 * the resume offset or from the start, and finishes with onEnd, or with onPause when the request
 * reports it was stopped. Both write loops poll the request as a PauseChecker between reads.
 */
package com.jd.framework.network.downloader;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.jd.framework.network.Response2;
import com.jd.framework.network.error.RequestException;
import com.jd.framework.network.download.DownloadInfo;
import com.jd.framework.network.download.PauseChecker;
import com.jd.framework.network.download.ProgressListener;
import com.jd.framework.request.CacheableRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    static final String TAG = FileDownloader.class.getSimpleName();

    private ExecutorService executorService;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FileDownloader instance;
    /**
     * Package-private so DownloadTask can pass it to requestViaVolley; one client serves every
     * OkHttp download.
     */
    OkHttpClient httpClient;

    public static FileDownloader getInstance(){
        if(instance == null){
            synchronized (FileDownloader.class){
                if(instance == null){
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    private FileDownloader() {
        // One worker thread, so a long download delays every download queued after it.
        executorService = Executors.newFixedThreadPool(1);
        httpClient = new OkHttpClient();
    }

    /**
     * 开启下载任务
     * @param request
     * @param context
     */
    public void download(CacheableRequest request, Context context){
        DownloadTask downloadTask =new DownloadTask(this, request, context);
        executorService.execute(downloadTask);
    }

    /**
     * 打开链接
     * @param request
     * @param breakpointTransmission
     * @return
     * @throws Exception
     */
    private HttpURLConnection openConnection2(CacheableRequest request, boolean breakpointTransmission) throws Exception {
        try {
            // Connect and read timeouts both use the request's timeout. Automatic redirects are
            // off so connect can count them and resolve each Location itself.
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(request.getTimeoutMs());
            conn.setReadTimeout(request.getTimeoutMs());
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "close");
            conn.setInstanceFollowRedirects(false);
            // A resume asks for everything from the saved offset; for example, offset 4096 sends
            // the range bytes=4096-. Without resume, identity encoding asks the server not to
            // compress the body.
            if (breakpointTransmission) {
                conn.setRequestProperty("Range", "bytes=" + request.getStartPosBreakpointTransmission() + "-");
                conn.setRequestProperty("Accept-Encoding", "");
            } else {
                conn.setRequestProperty("Accept-Encoding", "identity");
            }
            conn.setRequestMethod("GET");
            conn.connect();
            return conn;
        } catch (Exception e) {
            if(VolleyLog.DEBUG) {
                e.printStackTrace();
            }
            throw e;
        }
    }

    /**
     * 将文件流写入文件
     * @param request 下载任务
     * @param context
     * @param breakpointTransmission 是否断点续传
     * @param l 下载监听回调
     * @param length 文件总长度
     * @param conn 输入流
     * @throws IOException
     */
    void saveStream(CacheableRequest request, Context context, boolean breakpointTransmission,
                            ProgressListener<File> l, long length, InputStream conn) throws IOException {
        // The content length becomes the available size before the space check. A null file from
        // createFile ends the download with onError, with no onEnd or onPause.
        DownloadInfo downloadInfo = request.getDownloadInfo();
        downloadInfo.setAvailableSize(length);
        StorageChecker.checkSpace(request, context, downloadInfo, downloadInfo.isImmutable(), downloadInfo.getSpace());
        File file = StorageChecker.createFile(downloadInfo, context);
        if(file==null){
            l.onError(new RequestException("Not enough storage space！"));
            if (VolleyLog.DEBUG) {
                android.util.Log.d(TAG, "requestID:" + request.getSequence() + ",下载失败，存储空间不足！");
            }
            return;
        }
        // Resume writes into the existing file at the offset; a fresh download truncates the file
        // and rewrites it.
        if (breakpointTransmission) {
            writeToFile(conn, file, request.getStartPosBreakpointTransmission(), l, downloadInfo.getAvailableSize(), request);
        } else {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                copyStream(conn, fos, l, downloadInfo.getAvailableSize(), request);
            } finally {
                fos.close();
            }
            // A stopped fresh download deletes its partial file, while a stopped resume keeps the
            // bytes written so far.
            if (request.isStop()) {
                file.delete();
            }
        }
        // isStop is asked again here, so a stop requested after the last chunk still ends in
        // onPause instead of onEnd.
        if (!request.isStop()) {
            Response2<File> response = new Response2<File>();
            response.setData(file);
            l.onEnd(response);
        } else {
            l.onPause();
        }
    }

    /**
     * 文件流写入文件(断点续传)
     * @param downloadedFile 保存下载文件的路径
     * @param startPos
     * @param progressListener
     * @param contentLen
     * @param pauseChecker
     * @throws IOException
     */
    private void writeToFile(InputStream is, File downloadedFile, long startPos, ProgressListener<File> progressListener,
                             long contentLen, PauseChecker pauseChecker) throws IOException {
        // rw mode creates the file if it is missing and keeps the bytes already there, so seeking
        // to startPos leaves the earlier part intact.
        RandomAccessFile randomAccessFile = new RandomAccessFile(downloadedFile, "rw");
        try {
            randomAccessFile.seek(startPos);
            int len;
            byte[] buf = new byte[16 * 1024];
            // The count starts at the offset so progress covers the whole file; for example,
            // offset 4096 plus one full 16 KB chunk reports 20480.
            long total = startPos;
            long lastRefreshUiTime = 0;
            while ((len = is.read(buf)) != -1) {
                // Checked after each read and before writing, so the chunk just read is dropped
                // when stopped; the input stream is left for the caller to close.
                if (pauseChecker.isStop()) {
                    return;
                }
                randomAccessFile.write(buf, 0, len);
                total += len;
                long curTime = System.currentTimeMillis();
                // Progress is limited to one call per 500 ms. lastRefreshUiTime starts at 0, so
                // the first chunk always reports. The maximum is the long length cut to int.
                if (progressListener != null && curTime - lastRefreshUiTime > 500) {
                    progressListener.onProgress(Long.valueOf(contentLen).intValue(), (int) total);
                    lastRefreshUiTime = curTime;
                }
            }
        } finally {
            randomAccessFile.close();
        }
    }

    /**
     * 文件流写入文件
     * @param is
     * @param fos
     * @param progressListener
     * @param contentLen
     * @param pauseChecker
     * @throws IOException
     */
    private void copyStream(InputStream is, FileOutputStream fos, ProgressListener<File> progressListener,
                            long contentLen, PauseChecker pauseChecker) throws IOException {
        int len;
        byte[] buf = new byte[16 * 1024];
        // Unlike the resume path, progress is reported after every chunk, up to one call per 16 KB
        // read.
        long total = 0;
        while ((len = is.read(buf)) != -1) {
            if (pauseChecker.isStop()) {
                return;
            }
            fos.write(buf, 0, len);
            total += len;
            if (progressListener != null) {
                progressListener.onProgress(Long.valueOf(contentLen).intValue(), (int) total);
            }
        }
    }

    /**
     * Sends a synchronous OkHttp GET with the same headers as openConnection2. The status code is
     * not checked here; DownloadTask reads it later only to decide on resume.
     */
    Response requestViaVolley(CacheableRequest httpUrl, OkHttpClient httpClient) throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        headers.put("Connection", "close");
        if (httpUrl.isBreakpointTransmission()) {
            headers.put("Range","bytes=" + httpUrl.getStartPosBreakpointTransmission() + "-");
            headers.put("Accept-Encoding", "");
        } else {
            headers.put("Accept-Encoding", "identity");
        }
        return httpClient.newCall(new Request.Builder().url(httpUrl.getUrl()).headers(Headers.of(headers)).build()).execute();
    }

    final HttpURLConnection connect(CacheableRequest httpUrl) throws Exception {
        int redirectCount = 0;
        HttpURLConnection conn = openConnection2(httpUrl, httpUrl.isBreakpointTransmission());
        if (VolleyLog.DEBUG) android.util.Log.d(TAG, "ResponseCode:" + conn.getResponseCode());
        // Up to five 3xx replies are followed. Each Location is resolved against the current URL,
        // so a relative path works, and it is written back into the request so later attempts and
        // logs use it.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            String redirectUrl = conn.getHeaderField("Location");
            if (VolleyLog.DEBUG) {
                android.util.Log.d(TAG, "redirectUrl:" + redirectUrl);
            }
            // 校验重定向地址
            redirectUrl = new URL(new URL(httpUrl.getUrl()), redirectUrl).toString();
            httpUrl.setUrl(redirectUrl);
            conn.disconnect();
            conn = openConnection2(httpUrl, httpUrl.isBreakpointTransmission());
            redirectCount++;
        }
        // Only 200 and 206 pass. For example, six 302 replies in a row stop the loop after five
        // follows and raise Too many redirects, while a 404 raises the code message. The
        // connection is closed before the throw.
        if (!(conn.getResponseCode() == 200 || conn.getResponseCode() == 206)) {
            if (VolleyLog.DEBUG) {
                android.util.Log.d(TAG, "requestID:" + httpUrl.getSequence() + ",下载失败，ResponseCode:" + conn.getResponseCode());
            }
            RequestException jdFlowException = conn.getResponseCode() / 100 == 3 ?
                    new RequestException("Too many redirects!") : new RequestException("error ResponseCode：" + conn.getResponseCode());
            conn.disconnect();
            throw jdFlowException;
        }
        return conn;
    }

}
