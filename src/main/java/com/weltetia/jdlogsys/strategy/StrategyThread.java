/*
 * Runs once on a worker thread. In the main process it fetches the strategy over HTTP and saves
 * it; any other process only reads the saved copy, so other processes depend on the main process
 * having run first. The text is then passed to logSys unless quit() was called meanwhile.
 */
package com.weltetia.jdlogsys.strategy;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;

import com.weltetia.jdlogsys.JDLogSys;
import com.weltetia.jdlogsys.device.StrategyStore;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdsdk.config.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 加载日志策略：主进程从策略服务拉取（Base64编码的JSON，存入 StrategyStore），其它进程读取已存的策略，
 * 然后交给 JDLogSys.initLogStrategyModel。The server is the "logsys" host setting (Configuration.getHost);
 * with no host set no strategy is fetched and the log system stays off.
 */
public class StrategyThread implements Runnable {
    private static final String TAG = StrategyThread.class.getSimpleName();
    private final Context context;
    private final JDLogSys logSys;
    private final boolean isDebug;
    private volatile boolean quit = false;

    public StrategyThread(Context context, JDLogSys logSys, boolean isDebug) {
        this.context = context;
        this.logSys = logSys;
        this.isDebug = isDebug;
    }

    public void quit() {
        quit = true;
    }

    @Override
    public void run() {
        String strategy;
        // A process whose name equals the package name is the main process.
        if (TextUtils.equals(ProcessUtils.getProcessName(Process.myPid()), context.getPackageName())) {
            strategy = fetchStrategy();
            // Saved before it is applied, so processes that only read StrategyStore see the same
            // text.
            StrategyStore.setStrategyContent(context, strategy);
        } else {
            strategy = StrategyStore.getStrategyContent(context);
        }
        if (isDebug) {
            android.util.Log.d(TAG, "strategy : " + strategy);
        }
        // quit is volatile and checked only here, after loading. Calling quit() does not cut the
        // network call short, but it keeps the strategy from being applied.
        if (!quit) {
            logSys.initLogStrategyModel(strategy);
        }
    }

    private String fetchStrategy() {
        String host = Configuration.getHost("logsys");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            String base = host.contains("://") ? host : "http://" + host;
            conn = (HttpURLConnection) new URL(base + "/?method=strategy").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setUseCaches(false);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            // The whole body is Base64 text and is decoded as UTF-8. Bad Base64, a timeout or any
            // other exception ends in the catch below and returns null.
            return new String(Base64.decode(out.toByteArray(), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            if (isDebug) {
                e.printStackTrace();
            }
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
