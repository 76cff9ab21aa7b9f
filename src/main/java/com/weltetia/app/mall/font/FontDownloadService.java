/*
 * Bound service that downloads font zip files into a "fonts" child directory through an
 * asynchronous HTTP group. Each running request is kept in a sparse array under the list position
 * the caller passed in, and progress is reported through a DownloadProgressListener built from the
 * service and that position. A client binds, gets the instance from DownloadBinder.getService,
 * calls startDownload or cancelDownload per position, and calls stopAll at the end. stopAll clears
 * every request and stops the service. onCreate must have run before startDownload, because it
 * creates the HTTP group and the request map.
 */
package com.weltetia.app.mall.font;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.File;

public class FontDownloadService extends Service
{
    /**
     * Every callback carries the same position key that was given to startDownload, so the
     * receiver can find the row it belongs to.
     */
    interface DownloadListener
    {
        void onProgress(int progress, int position);

        void onFinished(int position);

        void onPaused(int position);

        void onError(int position);
    }

    /**
     * Returned from onBind so that a client in the same process can call the service's methods
     * directly.
     */
    class DownloadBinder extends Binder
    {
        public FontDownloadService getService()
        {
            return FontDownloadService.this;
        }
    }

    DownloadListener listener;
    private DownloadBinder binder;
    private HttpGroup httpGroup;
    /**
     * Keyed by position. A later startDownload at the same position overwrites the stored entry
     * for that key.
     */
    private SparseArray<HttpRequest> requests;
    private final String TAG = "FontDownloadService";

    public void setDownloadListener(DownloadListener downloadListener)
    {
        this.listener = downloadListener;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        httpGroup = HttpGroupUtils.getHttpGroupaAsynPool(500);
        this.requests =new SparseArray<HttpRequest>();
        binder = new DownloadBinder();
    }

    /**
     * The file name is fontId + ".zip". cancelDownload rebuilds that same name to delete the
     * partial file, so the two places must change together.
     */
    public void startDownload(final int position, String url, String fontId)
    {
        FileGuider fileGuider = new FileGuider();
        fileGuider.setSpace(2);
        fileGuider.setImmutable(true);
        fileGuider.setFileName(fontId + ".zip");
        fileGuider.setChildDirName("fonts");
        fileGuider.setMode(1);
        HttpSetting setting=new HttpSetting();
        setting.setUrl(url);
        setting.setListener(new DownloadProgressListener(this, position));
        setting.setType(500);
        setting.setSavePath(fileGuider);
        setting.setAttempts(0);
        HttpRequest request = httpGroup.add(setting);
        if (this.requests != null) {
            this.requests.append(position, request);
        }
    }

    public void cancelDownload(int position, String fontId)
    {
        // Does nothing for a position that was never started or was already removed, so cancelling
        // the same position twice has no effect.
        if (requests != null && requests.size() > 0 && requests.indexOfKey(position) >= 0 && requests.get(position) != null)
        {
            HttpRequest request = requests.get(position);
            if(!request.isStop())
            {
                request.stop();
            }
            requests.remove(position);
            // Removes the partly written archive. The path comes from FontUtils.getFontDir, which
            // must point at the same "fonts" directory that startDownload writes into.
            FontUtils.deleteFile(FontUtils.getFontDir() + File.separator + fontId + ".zip");
        }
    }

    /**
     * Stops each request that is still running, empties the map, drops the binder and listener,
     * and ends the service. After this call, onBind returns null.
     */
    public void stopAll()
    {
        if (requests.size() > 0)
        {
            for (int i = 0; i < requests.size(); i++) {
                final int key = requests.keyAt(i);
                if (requests.get(key) != null && !requests.get(key).isStop()) {
                    requests.get(key).stop();
                    if (Log.D) {
                        Log.d(TAG, "stopAll  -- i: " + i + "  key: " + key);
                    }
                }
            }
            requests.clear();
        }
        binder = null;
        listener = null;
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        if(Log.D) {
            Log.d(TAG, "--------onBind---------");
        }
        return binder;
    }
}
