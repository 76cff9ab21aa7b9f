/*
 * Runs one network diagnosis at a time through a shared singleton. netDiagnose resets the run
 * state, retries saved logs, and reports no network at once. Otherwise it starts a progress ticker
 * and a background chain: WiFi portal check, external-site probes, result collection, then report
 * upload. connectList and connect do the DNS and HTTP probing, and createReport with reachState
 * turns the results into a code. uploadData sends logs, and saveReport2File keeps lines for a
 * later run. The chain steps each receive this controller and share its fields, such as progress,
 * handler and isWifiPortal. cancel only cancels the two task sources.
 */
package com.weltetia.lib.netdiagnosis;

import android.os.Handler;
import android.os.Message;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolts.Task;

/**
 * 网络诊断：DNS 解析与 HTTP 连通检测（本应用的服务器与几个外部站点），按结果给出诊断码并上报日志。
 * 进度与结果以消息发给页面的 handler：what 1 为进度（arg1），what 3 为结束（arg1 0 重置，1 诊断码在 arg2，
 * 2 无网络，3 WiFi 需要认证）。
 */
public class NetDiagnosisController {

    /** 与本应用服务器对照的外部站点 */
    static final List<String> otherUrls = Arrays.asList("www.baidu.com", "www.qq.com", "www.163.com");

    private static final String SAVE_FILE_NAME = "netDiagnosisLog";
    /**
     * Milliseconds, used as both the connect and the read timeout of every probe. One failed
     * attempt can therefore take up to about 6 seconds.
     */
    private static final int TIMEOUT = 3000;

    /**
     * One instance per process, so the activity's cancel and a new netDiagnose act on the same
     * fields. A second netDiagnose replaces the first run's handler and task sources.
     */
    private static NetDiagnosisController controller;

    /** 本应用服务器的域名，取自应用的 host 设置 */
    List<String> jdUrls = new ArrayList<String>();
    Handler handler;
    Message msg;
    /**
     * Replaced by every netDiagnose. cancel calls trySetCancelled on it, which marks mainTask as
     * cancelled.
     */
    Task<Object>.TaskCompletionSource mainTcs;
    Task<Object> mainTask;
    private Task<Object>.TaskCompletionSource startAnimTcs;
    Task<Object> startAnimTask;
    /**
     * Volatile so a write on one thread is visible to the background tasks that receive this
     * controller.
     */
    volatile boolean startAnimationFlag;
    volatile boolean isWifiPortal;
    /**
     * Percent shown by the page. connectList caps it at 95.
     */
    int progress;
    long taskStartTime;
    File saveFile;

    public static synchronized NetDiagnosisController getController() {
        if (controller == null) {
            controller = new NetDiagnosisController();
        }
        return controller;
    }

    /**
     * 开始一次诊断，结果发给 handler
     */
    public void netDiagnose(Handler handler) {
        // Stored first so the no-network message and all later progress go to this run's handler.
        this.handler = handler;
        mainTcs = Task.create();
        mainTask = mainTcs.getTask();
        startAnimTcs = Task.create();
        startAnimTask = startAnimTcs.getTask();
        progress = 0;
        isWifiPortal = false;
        // 先补传上次没有传出去的日志
        Task.callInBackground(new SaveLogCallable(this));
        // The log retry above runs in the background without being awaited, so it still goes ahead
        // when this branch returns. Here no ticker or chain starts, and both task sources stay
        // pending until cancel.
        if (!NetUtils.isNetworkAvailable()) {
            msg = handler.obtainMessage(3);
            msg.arg1 = 2;
            handler.sendMessage(msg);
            return;
        }
        // Empty and duplicate hosts are dropped. If the portal and gateway hosts are equal, only
        // one entry is probed.
        jdUrls = hostsOf(Configuration.getPortalHost(), Configuration.getNgwHost());
        taskStartTime = System.currentTimeMillis();
        startAnimationFlag = true;
        Task.callInBackground(new ProgressTickerCallable(this));
        // Each continueWith step runs after the previous one ends, even if it failed or was
        // cancelled, and all of them run on the background executor.
        Task.callInBackground(new WifiPortalCallable(this))
                .continueWith(new OtherUrlsContinuation(this), Task.BACKGROUND_EXECUTOR)
                .continueWith(new CollectResultsContinuation(this), Task.BACKGROUND_EXECUTOR)
                .continueWith(new UploadMainReportContinuation(this), Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 取消正在进行的诊断；诊断链随后发出重置消息
     */
    public void cancel() {
        // The null checks matter because cancel can come before any netDiagnose, for example from
        // the activity's onDestroy.
        if (mainTcs != null) {
            mainTcs.trySetCancelled();
        }
        if (startAnimTcs != null) {
            startAnimTcs.trySetCancelled();
        }
    }

    private static List<String> hostsOf(String... hosts) {
        List<String> list = new ArrayList<String>();
        for (String host : hosts) {
            if (host != null && host.length() > 0 && !list.contains(host)) {
                list.add(host);
            }
        }
        return list;
    }

    void sendProgress() {
        if (handler != null) {
            Message message = handler.obtainMessage(1);
            message.arg1 = progress;
            handler.sendMessage(message);
        }
    }

    void sendCancel() {
        if (handler != null) {
            Message message = handler.obtainMessage(3);
            message.arg1 = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * 逐个检测 hosts：DNS 解析一次，HTTP 连接 times 次。task 取消时停止并返回已有结果；handler 不为空时
     * 每检测完一个把进度推进一段（两组合计约 80）
     */
    List<PingResultEntity> connectList(List<String> hosts, int times, Task task, Handler handler) {
        List<PingResultEntity> results = new ArrayList<PingResultEntity>();
        for (String host : hosts) {
            // Cancellation is checked only between hosts. A host already being probed finishes its
            // DNS lookup and all of its attempts first.
            if (task != null && task.isCancelled()) {
                break;
            }
            results.add(connect(host, times));
            if (handler != null) {
                // Uses integer division. Three hosts add 13 each (39 in all), and two hosts add 20
                // each. The total never goes past 95.
                progress = Math.min(95, progress + 40 / hosts.size());
                sendProgress();
            }
        }
        return results;
    }

    private PingResultEntity connect(String host, int times) {
        PingResultEntity entity = new PingResultEntity();
        entity.url = host;
        // The port is stripped for DNS only; the HTTP URL keeps it. A colon at index 0 is not
        // treated as a port.
        String name = host.indexOf(':') > 0 ? host.substring(0, host.indexOf(':')) : host;
        try {
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(name)) {
                ips.append(ips.length() > 0 ? "," : "").append(address.getHostAddress());
            }
            entity.ip = ips.toString();
        } catch (Exception e) {
            if (Log.D) {
                Log.d("NetDiagnosis", "dns " + name + " " + e);
            }
            // On DNS failure the entity returns with count 0, successCount 0 and ip empty, so
            // reachState counts the host as unreachable.
            return entity;
        }
        long total = 0;
        for (int i = 0; i < times; i++) {
            entity.count++;
            long start = System.currentTimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL("http://" + host + "/").openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                connection.setRequestMethod("HEAD");
                // Any response code counts as success, including 404 or 500. Only an exception,
                // such as a timeout or a refused connection, counts as failure.
                connection.getResponseCode();
                total += System.currentTimeMillis() - start;
                entity.successCount++;
            } catch (Exception e) {
                if (Log.D) {
                    Log.d("NetDiagnosis", "connect " + host + " " + e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Averages successful attempts only. Three attempts with successes of 120 ms and 80 ms
        // give 100. With no successes the result is 0, and there is no division by zero.
        entity.time = entity.successCount > 0 ? total / entity.successCount : 0;
        return entity;
    }

    /**
     * WiFi 需要认证（Portal）时，访问本应用服务器会被重定向到别的主机
     */
    boolean isWifiSetPortal() {
        String host = Configuration.getPortalHost();
        if (host == null || host.length() == 0) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http://" + host + "/");
            connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed, so the first response's 3xx code and Location header can
            // be read.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // new URL(url, location) resolves a relative Location, so a redirect to "/login" keeps
            // the same host and is not treated as a portal. Any exception gives false.
            return code >= 300 && code < 400 && location != null
                    && !url.getHost().equalsIgnoreCase(new URL(url, location).getHost());
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 诊断码：1 都通，2 本应用服务器不通而外部站点通，3 外部站点不通而本应用服务器通，4 都不通，5 部分不通。
     * all 为本应用服务器的结果后接外部站点的结果（others）
     */
    int createReport(List<PingResultEntity> all, List<PingResultEntity> others) {
        // Requires others to be the tail of all, with size no larger. For example, 5 results with
        // 3 others leaves entries 0 and 1 as the app's own servers.
        List<PingResultEntity> jd = all.subList(0, all.size() - others.size());
        int jdState = reachState(jd);
        int otherState = reachState(others);
        // For example, own servers all reachable but the external sites only partly reachable
        // falls through to 5.
        if (jdState == 2 && otherState == 2) {
            return 1;
        } else if (jdState == 0 && otherState == 2) {
            return 2;
        } else if (jdState == 2 && otherState == 0) {
            return 3;
        } else if (jdState == 0 && otherState == 0) {
            return 4;
        }
        return 5;
    }

    /**
     * 0 都不通，1 部分通，2 都通（空列表算都通）
     */
    private static int reachState(List<PingResultEntity> list) {
        int reached = 0;
        for (PingResultEntity entity : list) {
            if (entity.successCount > 0) {
                reached++;
            }
        }
        // For example, 1 of 3 reachable gives 1, and 0 of 3 gives 0.
        return reached == list.size() ? 2 : reached == 0 ? 0 : 1;
    }

    /**
     * 上传日志；失败时写入本地文件，下次诊断时补传
     */
    void uploadData(List<ReportNetLogEntity> reports) {
        try {
            JSONArray logList = new JSONArray();
            for (ReportNetLogEntity report : reports) {
                // Each entity is turned into JSON text and parsed back into an org.json object.
                // Any exception in this method only logs, so nothing is sent or saved.
                logList.put(new JSONObject(JDJSON.toJSONString(report)));
            }
            JSONObject logJson = new JSONObject();
            logJson.put("logList", logList);
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("networkLog");
            httpSetting.setHost(Configuration.getNgwHost());
            httpSetting.setJsonParams(logJson);
            httpSetting.setListener(new ErrorLogListener(this, reports));
            HttpGroup.getHttpGroup(HttpGroupUtils.createNewSettings()).add(httpSetting);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    private File saveFilePath() {
        // Requires JdSdk's application to be set before any save or lookup of the log file.
        return new File(JdSdk.getInstance().getApplication().getFilesDir(), SAVE_FILE_NAME);
    }

    /**
     * 未上传的日志文件；没有时为 null
     */
    File getSaveFile() {
        File file = saveFilePath();
        return file.exists() ? file : null;
    }

    /**
     * 一行一条日志
     */
    synchronized void saveReport2File(String report) {
        FileWriter writer = null;
        try {
            // Opened in append mode, so each call adds to lines kept from earlier runs. FileWriter
            // uses the platform default charset.
            writer = new FileWriter(saveFilePath(), true);
            writer.write(report + "\n");
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
