/*
 * Loads the log strategy and hands it to the LogSystem callback, then listens for a finish
 * broadcast. In the process whose name equals the package name, run downloads the strategy over
 * HTTP, Base64-decodes it when enabled, saves it to StrategyStore, passes it to the callback and
 * broadcasts STRATEGY_FINISH_ACTION within the package. In any other process run reads the saved
 * copy from StrategyStore instead. Either way run then registers a StrategyInitBroadCastReceiver,
 * which unregister removes; unregister does nothing until run has registered it.
 */
package com.weltetia.jdlogsys.strategy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.weltetia.jdlogsys.LogSystem;
import com.weltetia.jdlogsys.util.codec.Base64Encoder;
import com.weltetia.jdlogsys.util.device.DeviceInfo;
import com.weltetia.jdlogsys.device.ProcessUtil;
import com.weltetia.jdlogsys.device.StrategyStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StrategyLoader implements Runnable {
    public final static String TAG = StrategyLoader.class.getSimpleName();
    private Context mContext;
    private StrategyInitBroadCastReceiver receiver;
    /**
     * Defaults to true; while true, fetchStrategy treats the response body as Base64 and replaces
     * it with the decoded text.
     */
    private boolean decodeEnabled = true;
    /**
     * Static, so the latest constructor call sets the callback used by every instance and by the
     * receiver created in run.
     */
    private static LogSystem callback;
    private boolean registered = false;

    public StrategyLoader(Context context, LogSystem callback) {
        this.mContext = context;
        StrategyLoader.callback = callback;
    }

    @Override
    public void run() {
        if (null == mContext) {
            return;
        }
        // only the main process fetches the strategy from the server
        String processName = ProcessUtil.getProcessName(Process.myPid()).trim();
        // Only the process named exactly like the package downloads; every other process falls
        // back to the stored copy.
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, mContext.getPackageName())) {
            String strategyJson = fetchStrategy();
            // The result is passed to the store even when the fetch produced null.
            StrategyStore.setStrategyContent(mContext, strategyJson);
            if (null != strategyJson) {
                callback.initLogStrategy(strategyJson);
            }
            if (mContext != null) {
                // setPackage limits delivery to receivers inside this app, such as those that run
                // registers in other processes.
                Intent intent = new Intent("STRATEGY_FINISH_ACTION");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("STRATEGY_FINISH_TYPE", "STRATEGY_FINISH_KEY");
                mContext.sendBroadcast(intent);
            }
        } else {
            // Stored content counts only when it is non-null, non-empty and not the literal
            // "EMPTY"; otherwise the callback is initialised with null.
            if (null != StrategyStore.getStrategyContent(mContext)
                    && !TextUtils.isEmpty(StrategyStore.getStrategyContent(mContext))
                    && !StrategyStore.getStrategyContent(mContext).equals("EMPTY")) {
                callback.initLogStrategy(StrategyStore.getStrategyContent(mContext));
            } else {
                callback.initLogStrategy(null);
            }
        }
        receiver = new StrategyInitBroadCastReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction("STRATEGY_FINISH_ACTION");
        // On TIRAMISU and later the receiver is registered as not exported, so other apps cannot
        // deliver this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
        // Records the registration so that unregister calls unregisterReceiver only while a
        // receiver is registered.
        registered = true;
    }

    public final void unregister() {
        if (registered && null != receiver && null != mContext) {
            mContext.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * Performs a blocking GET with 10 second connect and read timeouts, so it needs a worker
     * thread; the device id goes into the query string, and any exception during the request
     * leaves the result null.
     */
    private String fetchStrategy() {
        String deviceId = DeviceInfo.getDeviceId(mContext);
        String url = "https://logsys.example/?method=strategy&deviceid=" + deviceId;
        HttpURLConnection conn = null;
        ByteArrayOutputStream stream = null;
        InputStream is = null;
        String strategyJson = null;
        try {
            stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int readLength = -1;
            URL serverUrl = new URL(url);
            conn = (HttpURLConnection) serverUrl.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "utf-8");
            is = conn.getInputStream();
            // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
            while ((readLength = is.read(buffer)) != -1) {
                stream.write(buffer, 0, readLength);
            }
            is.close();
            // Bytes are turned into text with the platform default charset.
            strategyJson = new String(stream.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != stream) {
                    stream.close();
                }
            } catch (IOException exio) {
                exio.printStackTrace();
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
        // If decoding throws, the raw undecoded body is returned unchanged.
        if (decodeEnabled && null != strategyJson) {
            try {
                byte[] decode = Base64Encoder.decode(strategyJson);
                strategyJson = new String(decode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return strategyJson;
    }
}
