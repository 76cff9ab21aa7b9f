/*
 * Downloads, caches and prunes React Native bundles, each kept as a directory named by its uuId
 * under the private "babelrn" app directory. getBundlePath hands back an existing bundle's
 * .jsbundle path at once and refreshes its modification time. Otherwise it downloads the zip,
 * unzips it into that directory and reports the path to the PluginListener. Each name joined onto
 * a base directory first passes requireInside, clearCheck trims the cache by last-modified time,
 * and load and unzip timings plus failures go to the reporting helpers.
 */
package com.weltetia.sdk.platform.viewholder.rn;

import android.content.Context;

import com.weltetia.common.jdreactFramework.download.PluginListener;
import com.weltetia.common.jdreactFramework.download.PluginUpdateInfo;
import com.weltetia.common.hybrid.utils.ZipUtils;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class PlatformRNDownloadUtil {
    /**
     * Resolved once, when the class loads, from the application held by JdSdk.
     */
    public static final File ReactDownloadPath = JdSdk.getInstance().getApplication().getApplicationContext().getDir("babelrn", Context.MODE_PRIVATE);
    /**
     * Keeps at most three fraction digits; getFormatTime uses it to turn milliseconds into
     * seconds.
     */
    private static DecimalFormat df = new DecimalFormat("#.###");

    public static String getPluginPath(String pluginName){
        requireInside(ReactDownloadPath, pluginName);
        return ReactDownloadPath.getAbsolutePath()+File.separator + pluginName;
    }

    /**
     * Both paths are canonicalised, so ".." segments and symlinks are resolved before comparing.
     * The child must lie strictly below base, so a name like "." that resolves to base itself is
     * rejected. For example, base /data/babelrn with name "../x" resolves to /data/x and fails. An
     * IOException is rethrown as IllegalArgumentException too.
     */
    private static void requireInside(File base, String name) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = new File(base, name).getCanonicalPath();
            if (!childPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Invalid file name: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + name, e);
        }
    }

    /**
     * The path reaches the caller only through pluginListener: synchronously here when the
     * directory exists, or later from the download callbacks. The directory's existence alone
     * counts as cached, whether or not the .jsbundle file is inside it.
     */
    public static void getBundlePath(final Context context, String url, final String bundleName, final String uuId, final String activityId, final PluginListener pluginListener) {
        File uid = new File(getPluginPath(uuId));
        if(uid.exists()){
            if(pluginListener != null){
                PluginUpdateInfo pluginUpdateInfo = new PluginUpdateInfo();
                requireInside(uid, bundleName+".jsbundle");
                String path = uid.getAbsolutePath()+File.separator+bundleName+".jsbundle";
                pluginUpdateInfo.setPluginUpdateName(path);
                pluginListener.onFinish(pluginUpdateInfo);
            }
            // 下载过则更新最后使用时间
            changeFiletime(uid);
        }else {
            downLoadBundle(context,url,bundleName,uuId,activityId,pluginListener);
        }
    }

    /**
     * When the bundle is missing, this starts a download with no listener and returns false at
     * once, without waiting for it.
     */
    public static boolean checkBundlePathExists(Context context, String url, final String bundleName, final String uuId, final String activityId) {
        File uid = new File(getPluginPath(uuId));
        if(uid.exists()){
            return true;
        }else {
            downLoadBundle(context,url,bundleName,uuId,activityId,null);
            return false;
        }
    }

    public static boolean isBundlePathExists(String uuid) {
        File uid = new File(getPluginPath(uuid));
        return uid.exists();
    }


    /**
     * Queues an asynchronous file download in the shared async pool, saved under uuId in internal
     * storage. It uses cache-first mode, top priority, a single attempt and no resume.
     */
    public static HttpRequest downLoadBundle(final Context context, final String url, final String bundleName, final String uuId, final String activityId, final PluginListener pluginListener){
        FileGuider mFileGuider = new FileGuider();
        mFileGuider.setSpace(FileGuider.SPACE_INTERNAL);
        mFileGuider.setImmutable(false);
        mFileGuider.setFileName(uuId);
        mFileGuider.setMode(FileGuider.MODE_WORLD_READABLE);

        HttpSetting mSetting = new HttpSetting();
        mSetting.setUrl(url);
        mSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        mSetting.setEffect(0);
        mSetting.setListener(new HttpGroup.OnAllAndPauseListener() {
            // Set in onStart and read by onEnd and onError to time the load.
            long downloadBeginTime;
            @Override
            public void onEnd(HttpResponse response) {
                try{
                    sendTimeData(context,"BabelRNFragment", "rn_ttt_load", url, downloadBeginTime, System.currentTimeMillis(), "finish");

                    String  bundleZipPath = response.getSaveFile().getAbsolutePath();
                    File pluginZipFile = new File(bundleZipPath);
                    File pluginFile = new File(getPluginPath(uuId));
                    long upzipBegin = System.currentTimeMillis();
                    // If unzipping fails, both the partly written directory and the zip are
                    // removed, so a later existence check does not treat a half-extracted bundle
                    // as cached.
                    try {
                        ZipUtils.decompress(pluginZipFile,pluginFile.getAbsolutePath());
                        sendTimeData(context,"BabelRNFragment", "rn_ttt_unzip", url, upzipBegin, System.currentTimeMillis(), "finish");
                    } catch (Exception e) {
                        reportBabelRnError("TTT_Unzip_Error", "unzip error", url, e.toString(), activityId);

                        sendTimeData(context,"BabelRNFragment", "rn_ttt_unzip", url, upzipBegin, System.currentTimeMillis(), "fail");
                        deleteRecursive(pluginFile);
                        pluginZipFile.delete();
                        if(pluginListener != null){
                            pluginListener.onFailure(null);
                        }
                        return;
                    }

                    // The zip is deleted only after a successful unzip; the extracted directory
                    // stays as the cache entry.
                    pluginZipFile.delete();

                    if(pluginListener != null){
                        PluginUpdateInfo pluginUpdateInfo = new PluginUpdateInfo();
                        requireInside(pluginFile, bundleName+".jsbundle");
                        String path = pluginFile.getAbsolutePath()+File.separator+bundleName+".jsbundle";
                        pluginUpdateInfo.setPluginUpdateName(path);
                        pluginListener.onFinish(pluginUpdateInfo);
                    }
                }catch (Exception e){
                    if(Log.D){
                        e.printStackTrace();
                    }
                    if(pluginListener != null){
                        pluginListener.onFailure(null);
                    }
                }
            }
            @Override
            public void onError(HttpError error) {
                if(pluginListener != null){
                    pluginListener.onFailure(null);
                }
                reportBabelRnError("TTT_Load_Error", error.getErrorCodeStr(), url, error.getMessage(), activityId);

                sendTimeData(context,"BabelRNFragment", "rn_ttt_load", url, downloadBeginTime, System.currentTimeMillis(), "fail");
            }
            @Override
            public void onPause() {
                if(pluginListener != null){
                    pluginListener.onFailure(null);
                }
            }
            @Override
            public void onProgress(int max, int progress) {
            }
            @Override
            public void onStart() {
                downloadBeginTime = System.currentTimeMillis();
            }
        });
        mSetting.setType(HttpSetting.TYPE_FILE);
        mSetting.setPriority(5000);
        mSetting.setTopPriority(true);
        mSetting.setSavePath(mFileGuider);
        mSetting.setBreakpointTransmission(false);// 关闭断点续传功能
        mSetting.setAttempts(1);
        return HttpGroupUtils.getHttpGroupaAsynPool().add(mSetting);
    }

    public static void clearCheck(){
        // 最多保留 20 个，超出时按最后修改时间删除最旧的
        File[] files = ReactDownloadPath.listFiles();
        if(null!=files&&files.length > 20){
            Arrays.sort(files,new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    // Compares by sign instead of casting the long difference to int, which could
                    // overflow for large gaps.
                    long diff = lhs.lastModified() - rhs.lastModified();
                    if(diff>0){
                        return 1;
                    }else if(diff==0){
                        return 0;
                    }else{
                        return -1;
                    }
                }

                @Override
                public boolean equals(final Object object) {
                    return true;
                }
            });
            // After the ascending sort by lastModified, this deletes indexes files.length-21 down
            // to 0, the oldest surplus entries. For example, 23 entries delete indexes 2, 1 and 0,
            // leaving 20.
            for(int i=files.length-20;i>0;i--){
                deleteRecursive(files[i - 1]);
            }
        }
    }

    public static void delBundle(String uuId) {
        File uid = new File(getPluginPath(uuId));
        if(uid.exists()){
            deleteRecursive(uid);
        }
    }

    /**
     * Children are deleted before the directory itself, since File.delete fails on a non-empty
     * directory. For a plain file, listFiles returns null and only the file is deleted.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * A null file is ignored; the time set here decides clearCheck's ordering.
     */
    public static void changeFiletime(File file) {
        if(file!=null) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * Sends fixed errCode and errType values along with the caller's fields; callers here pass
     * activityId as reserved1. Any throwable is swallowed and printed only when Log.E is on.
     */
    public static void reportBabelRnError(String function, String exception, String url, String errMsg, String reserved1) {
        try
        {
            HashMap<String, String> map = new HashMap<>(7);
            map.put("function", function);
            map.put("errCode", "1202");
            map.put("errType", "2");
            map.put("exception", exception);
            map.put("url", url);
            map.put("errMsg", errMsg);
            map.put("reserved1", reserved1);
            ExceptionReporter.sendExceptionData(JdSdk.getInstance().getApplication(), map);
        }
        catch (Throwable e)
        {
            if (Log.E)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts both times to seconds and forwards them to JDMtaUtils with an empty string as the
     * third argument. Every throwable is ignored, so a reporting failure never propagates into the
     * download callbacks.
     */
    public static void sendTimeData(Context context, String pageName, String eventid, String url, long beginTime, long endTime, String status)
    {
        try
        {
            String start = getFormatTime(beginTime);
            String end = getFormatTime(endTime);
            JDMtaUtils.sendWebviewLoadData(context, pageName, "", eventid, url, start, end, status);
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * For example, 12345 ms becomes "12.345", and 2000 ms becomes "2" because the pattern drops
     * trailing zeros.
     */
    private static String getFormatTime(long time)
    {
        return df.format(time / 1000.0);
    }
}
