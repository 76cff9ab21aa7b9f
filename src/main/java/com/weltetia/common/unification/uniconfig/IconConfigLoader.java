/*
 * Lazily created singleton that sends the icon configuration request and the per-icon image
 * downloads through the shared asynchronous HTTP pool. requestConfig sends the stored data version
 * and routes the response through ConfigFetchListener to the caller's callback. refreshIcons stops
 * the downloads still tracked from the previous refresh, then starts one download per model. Every
 * download in a refresh reports to one shared DownloadVersionRecorder.
 */
package com.weltetia.common.unification.uniconfig;

import android.text.TextUtils;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

class IconConfigLoader {
    /**
     * Lock held by refreshIcons while it replaces the tracked requests.
     */
    private Object syncObject = new Object();
    private static volatile IconConfigLoader instance;

    private IconConfigLoader() {}
    /**
     * Requests started by the latest refresh. It is null until the first non-empty refresh.
     */
    private List<HttpRequest> requests;

    /**
     * Double-checked locking. The volatile field makes a published instance visible to threads
     * taking the unlocked fast path.
     */
    public static IconConfigLoader getInstance() {
        if (IconConfigLoader.instance != null) {
            return IconConfigLoader.instance;
        } else {
            synchronized (IconConfigLoader.class) {
                if (IconConfigLoader.instance == null) {
                    IconConfigLoader.instance = new IconConfigLoader();
                }
                return IconConfigLoader.instance;
            }
        }
    }

    /**请求接口
     * @param callback 回调接口
     */
    public void requestConfig(ConfigFetchCallback callback) {
        // A null callback means no request is sent.
        if (callback != null) {
            long currentDataVersion = CommonBase.getLongFromPreference("uni_config_data_version", 0L);
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("widget");
            setting.setCacheMode(2);
            setting.setAttempts(2);
            setting.setHost(HostConfig.getInstance().getHost("api_host"));
            // Sends the stored version, 0 if none, so the server can tell whether configuration
            // changed. The same value goes to the listener as the fallback version.
            setting.putJsonParam("dataVersion", String.valueOf(currentDataVersion));
            setting.setListener(new ConfigFetchListener(this, callback, currentDataVersion));
            HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
        }
    }

    public HttpRequest downloadIcon(IconConfigModel model, IconDownloadCallback callback) {
        // Models lacking an id or url are skipped and yield null. The file name comes from the id:
        // id "a1" is saved as a1.png in the "unicon" child directory.
        if (model != null && !TextUtils.isEmpty(model.id) && !TextUtils.isEmpty(model.url)) {
            FileGuider fileGuider = new FileGuider();
            fileGuider.setSpace(1);
            fileGuider.setChildDirName("unicon");
            fileGuider.setImmutable(false);
            fileGuider.setFileName(model.id + ".png");
            fileGuider.setMode(1);
            HttpSetting setting = new HttpSetting();
            setting.setUrl(model.url);
            setting.setCacheMode(2);
            setting.setType(500);
            setting.setSavePath(fileGuider);
            setting.setBreakpointTransmission(false);
            setting.setAttempts(1);
            setting.setListener(new IconDownloadListener(this, model, callback));
            return HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
        }
        return null;
    }

    public void refreshIcons(List<IconConfigModel> models) {
        synchronized (syncObject) {
            // A null or empty list leaves any current downloads running.
            if (models != null && models.size() > 0) {
                // Old downloads are stopped and the list is reused. Otherwise a new list is
                // created.
                if (requests != null && requests.size() > 0) {
                    cancelRequests();
                    requests.clear();
                } else {
                    requests = new ArrayList<>();
                }
                // One recorder serves all downloads of this refresh, so it can check completion
                // across them.
                DownloadVersionRecorder callback = new DownloadVersionRecorder();
                for (IconConfigModel model : models) {
                    requests.add(this.downloadIcon(model, callback));
                }
            }
        }
    }

    /**
     * Stops each tracked request that has not already stopped. The caller clears the list
     * afterwards.
     */
    public void cancelRequests() {
        for (HttpRequest request : requests) {
            // invalid models leave null entries in the list
            if (request != null && !request.isStop()) {
                request.stop();
            }
        }
    }

}
