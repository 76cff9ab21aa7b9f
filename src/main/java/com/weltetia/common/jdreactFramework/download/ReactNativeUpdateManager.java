/*
 * Downloads and unpacks React Native plugin packages. startDownload looks up the saved update
 * record, checks that it is newer than the local version, saves a "progressing" status and queues
 * an HTTP file download. The callbacks report progress and unzip into the plugin's version
 * directory. finish then sets the outcome, saves "success" or "failed" and notifies the task's
 * listeners plus every listener in listenerMap. downloadingMap and taskListeners are updated
 * together under the instance lock, so a second request for a plugin already downloading only adds
 * its listener.
 */
package com.weltetia.common.jdreactFramework.download;

import android.text.TextUtils;

import com.weltetia.common.jdreactFramework.utils.ReactSharedPreferenceUtils;
import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * RN插件的下载管理：按保存的更新信息（ReactSharedPreferenceUtils.getUpdateInfo，
 * 数组 [{pluginUpdateName, pluginUpdateVersion, isItForceUpdate, pluginDownloadUrl, pluginIsEncrypted,
 * pluginUpgradeFlag}]）下载插件 zip，解压到 ReactVersionUtils 的版本目录，并通知监听者。
 */
public class ReactNativeUpdateManager {

    private static final String TAG = "ReactNativeUpdateManager";

    /**
     * Created lazily by the synchronized getInstance, so one manager serves the whole process.
     */
    private static ReactNativeUpdateManager instance;

    /**
     * 按插件集合注册的监听（PluginController），每个插件下载结束时也会通知
     */
    public final Map<String, PluginListener> listenerMap = new ConcurrentHashMap<String, PluginListener>();

    /**
     * 正在下载的插件
     */
    private final Map<String, PluginUpdateInfo> downloadingMap = new ConcurrentHashMap<String, PluginUpdateInfo>();
    /**
     * Listeners of each running download, keyed like downloadingMap. The lists are copy-on-write,
     * so callers can add or remove listeners while a download runs.
     */
    private final Map<String, List<PluginListener>> taskListeners = new ConcurrentHashMap<String, List<PluginListener>>();

    private HttpGroup httpGroup;

    private ReactNativeUpdateManager() {
    }

    public static synchronized ReactNativeUpdateManager getInstance() {
        if (instance == null) {
            instance = new ReactNativeUpdateManager();
        }
        return instance;
    }

    /**
     * 更新信息中该插件的记录，没有时为 null
     */
    public PluginUpdateInfo getPluginUpdateInfo(String pluginName) {
        // The saved text is a JSON array and the first element whose pluginUpdateName matches
        // wins. A parse error is logged and yields null.
        String updateInfo = ReactSharedPreferenceUtils.getUpdateInfo();
        if (TextUtils.isEmpty(updateInfo) || TextUtils.isEmpty(pluginName)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(updateInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Elements that are not objects, and records of other plugins, are skipped.
                if (item == null || !pluginName.equals(item.optString("pluginUpdateName"))) {
                    continue;
                }
                PluginUpdateInfo info = new PluginUpdateInfo();
                info.setPluginUpdateName(pluginName);
                info.setPluginUpdateVersion(item.optString("pluginUpdateVersion"));
                info.setIsItForceUpdate(item.optString("isItForceUpdate"));
                info.setPluginDownloadUrl(item.optString("pluginDownloadUrl"));
                // optBoolean reads a missing flag as false.
                info.setPluginIsEncrypted(item.optBoolean("pluginIsEncrypted"));
                info.setPluginUpgradeFlag(item.optString("pluginUpgradeFlag"));
                return info;
            }
        } catch (Exception e) {
            Log.e(TAG, "bad update info: " + e.getMessage());
        }
        return null;
    }

    public boolean isItForceUpdate(String pluginName) {
        PluginUpdateInfo info = getPluginUpdateInfo(pluginName);
        if (info == null) {
            return false;
        }
        String force = info.getIsItForceUpdate();
        // Only "1", or "true" in any letter case, counts. A missing record, "yes" or "0" gives
        // false.
        return "true".equalsIgnoreCase(force) || "1".equals(force);
    }

    public void addDownloadTask(String pluginName, PluginListener listener) {
        // The listener hears a failure only when no newer package exists, not when it started or
        // joined a download.
        if (!startDownload(pluginName, listener) && listener != null) {
            listener.onFailure("no update for " + pluginName);
        }
    }

    /**
     * @return 开始（或已在）下载时为 true；没有更新可下载时为 false
     */
    public boolean addForceDownloadTask(String pluginName, boolean isForce, PluginListener listener) {
        // isForce skips the saved force flag. Without it, only plugins marked force-update are
        // started.
        if (!isForce && !isItForceUpdate(pluginName)) {
            return false;
        }
        return startDownload(pluginName, listener);
    }

    public synchronized void addForceDownloadTaskListener(String pluginName, PluginListener listener) {
        if (listener == null) {
            return;
        }
        List<PluginListener> listeners = taskListeners.get(pluginName);
        // If the plugin has no listener list, or is not in downloadingMap, no download is running,
        // so one is started for this listener instead of it waiting on a task that has already
        // ended.
        if (listeners == null || !downloadingMap.containsKey(pluginName)) {
            // 下载已结束（如进程重启后状态仍为 progressing），重新下载
            if (!startDownload(pluginName, listener)) {
                listener.onFailure("no update for " + pluginName);
            }
            return;
        }
        // Joins the running download, so this listener receives its progress and its final result.
        listeners.add(listener);
    }

    public void unregistForceDownloadTaskListener(String pluginName, PluginListener listener) {
        // After the download finishes the list has been removed, so this does nothing.
        List<PluginListener> listeners = taskListeners.get(pluginName);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private synchronized boolean startDownload(final String pluginName, PluginListener listener) {
        // Duplicate requests share the running download: the listener is added to its list and
        // true is returned without sending a second request.
        if (downloadingMap.containsKey(pluginName)) {
            if (listener != null) {
                taskListeners.get(pluginName).add(listener);
            }
            return true;
        }
        final PluginUpdateInfo info = getPluginUpdateInfo(pluginName);
        // Nothing starts without a record, a download URL, and a version newer than the local one.
        if (info == null || TextUtils.isEmpty(info.getPluginDownloadUrl()) || !isNewer(info)) {
            return false;
        }
        List<PluginListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<PluginListener>();
        if (listener != null) {
            listeners.add(listener);
        }
        // Both maps are filled before the request is queued, so even early callbacks find the
        // listeners and the running entry.
        taskListeners.put(pluginName, listeners);
        downloadingMap.put(pluginName, info);
        info.setStatus(PluginUpdateInfo.STATUS_DOWNLOADING);
        // Saved before the request starts. finish later overwrites it with "success" or "failed".
        ReactSharedPreferenceUtils.putDownLoadingStatus(pluginName, "progressing");

        FileGuider guider = new FileGuider();
        guider.setChildDirName(ReactVersionUtils.PLUGIN_ROOT);
        // The zip is saved under the plugin root as name-version.zip, e.g. plugin "home" at
        // version "2.1" gives "home-2.1.zip".
        guider.setFileName(pluginName + "-" + info.getPluginUpdateVersion() + ".zip");

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setUrl(info.getPluginDownloadUrl());
        httpSetting.setPost(false);
        httpSetting.setType(HttpSetting.TYPE_FILE);
        httpSetting.setSavePath(guider);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
                // Multiplied as a long so large byte counts cannot overflow: max 2048 and progress
                // 512 give 25. An unknown size (max 0) reports 0.
                int percent = max > 0 ? (int) (progress * 100L / max) : 0;
                // Iterates a snapshot, so listeners added or removed meanwhile do not disturb the
                // loop.
                for (PluginListener l : listenersOf(pluginName)) {
                    l.onDownloadProgressChanged(percent);
                }
            }

            @Override
            public void onEnd(HttpGroup.HttpResponse httpResponse) {
                File zip = httpResponse.getSaveFile();
                try {
                    // Encrypted packages are not unpacked here: the exception sends them down the
                    // failure path.
                    if (info.isPluginIsEncrypted()) {
                        throw new IOException("encrypted plugin " + pluginName + " can not be unpacked");
                    }
                    // The target is the version-named directory under
                    // ReactVersionUtils.getPluginRoot for this plugin.
                    File dir = new File(ReactVersionUtils.getPluginRoot(pluginName), info.getPluginUpdateVersion());
                    unzip(zip, dir);
                    info.setPluginCurrentPath(dir.getAbsolutePath());
                    info.setPluginDownloadPath(zip == null ? null : zip.getAbsolutePath());
                    // Success is reported only after unpacking and recording the paths. Any
                    // exception above becomes a failure carrying its message.
                    finish(pluginName, info, null);
                } catch (Exception e) {
                    finish(pluginName, info, e.getMessage());
                } finally {
                    // The downloaded zip is removed whether unpacking succeeded or failed.
                    if (zip != null) {
                        zip.delete();
                    }
                }
            }

            @Override
            public void onError(HttpGroup.HttpError httpError) {
                // A null error still ends the task, with a generic message, so the maps are
                // cleared and listeners are not left waiting.
                finish(pluginName, info, httpError == null ? "download failed" : httpError.toString());
            }
        });
        // The request handle is kept on the update record.
        info.setHttpRequest(getHttpGroup().add(httpSetting));
        return true;
    }

    private boolean isNewer(PluginUpdateInfo info) {
        String localVersion = ReactVersionUtils.mergedVersion(info.getPluginUpdateName());
        if (localVersion == null) {
            return true;
        }
        try {
            // Versions are compared as decimal numbers, so "2.1" beats a local "2.0". A missing
            // local version always counts as newer, and an unparsable version blocks the download.
            return Float.parseFloat(info.getPluginUpdateVersion()) > Float.parseFloat(localVersion);
        } catch (Exception e) {
            return false;
        }
    }

    private List<PluginListener> listenersOf(String pluginName) {
        // Returns a copy, empty for an unknown plugin, so callers can iterate while the live list
        // changes.
        List<PluginListener> result = new ArrayList<PluginListener>();
        List<PluginListener> listeners = taskListeners.get(pluginName);
        if (listeners != null) {
            result.addAll(listeners);
        }
        return result;
    }

    private void finish(String pluginName, PluginUpdateInfo info, String errMsg) {
        List<PluginListener> listeners;
        // The snapshot and both removals happen under the lock. A listener that joins at the same
        // moment is therefore either notified here or starts a new download.
        synchronized (this) {
            listeners = listenersOf(pluginName);
            downloadingMap.remove(pluginName);
            taskListeners.remove(pluginName);
        }
        // listenerMap entries are added after the lock is released, and they hear every plugin's
        // outcome.
        listeners.addAll(listenerMap.values());
        if (errMsg == null) {
            info.setStatus(PluginUpdateInfo.STATUS_COMPLETED);
            ReactSharedPreferenceUtils.putDownLoadingStatus(pluginName, "success");
            for (PluginListener l : listeners) {
                l.onFinish(info);
            }
        } else {
            Log.e(TAG, "plugin " + pluginName + " download failed: " + errMsg);
            info.setStatus(PluginUpdateInfo.STATUS_NO_DOWNLOAD);
            ReactSharedPreferenceUtils.putDownLoadingStatus(pluginName, "failed");
            for (PluginListener l : listeners) {
                l.onFailure(errMsg);
            }
        }
    }

    /**
     * Synchronized so that concurrent first downloads share one group.
     */
    private synchronized HttpGroup getHttpGroup() {
        if (httpGroup == null) {
            httpGroup = HttpGroup.getHttpGroup(new HttpGroupSetting());
        }
        return httpGroup;
    }

    private static void unzip(File zip, File dir) throws IOException {
        if (zip == null || !zip.exists()) {
            throw new IOException("no downloaded file");
        }
        // Extracts into a sibling "<version>.tmp" directory, cleared of leftovers first, so an
        // existing version directory is replaced only after every entry has been written.
        File tmp = new File(dir.getParentFile(), dir.getName() + ".tmp");
        deleteAll(tmp);
        ZipFile zipFile = new ZipFile(zip);
        try {
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(tmp, entry.getName());
                // An entry whose resolved path leaves the temp directory, such as "../x", aborts
                // the whole unpack.
                if (!out.getCanonicalPath().startsWith(tmp.getCanonicalPath() + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an archive may list a file before its directory
                // entry, or with no directory entry at all.
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
        // The old version directory is deleted so the rename can take its place. If the rename
        // fails, the IOException reaches the failure path.
        deleteAll(dir);
        if (!tmp.renameTo(dir)) {
            throw new IOException("can not move plugin to " + dir);
        }
    }

    private static void deleteAll(File file) {
        // Has no null or existence check, but a missing file simply has nothing to list or delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
