package com.jd.lib.now;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.aldafen.listener.DeviceListener;
import com.aldafen.model.DeviceInfo;
import com.aldafen.search.AldaFenSearcher;
import com.aldafen.view.CustomAldaFenView;
import com.jd.lib.now.net.HttpUtil;
import com.jd.lib.now.util.ActivityTracker;
import com.jd.lib.now.view.TipDialog2;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonUtil;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

/**
 * 第三步：光波入网。屏幕闪出 Wi-Fi 信息，来点收到后入网并被搜索到；随后向服务端取 accessKey 写入来点，
 * 成功后显示绑定商品。消息由 Step3MessageHandler 处理：0 发现设备，1 校验 accessKey，2 入网超时，
 * 3 成功，4 已被其他账号绑定，5 设备异常。
 */
public class Step3Activity extends Activity {

    /** Holds the TLS context whose trust checks go to Step3TrustManager. */
    final class TrustHolder {
        SSLContext sslContext() throws Exception {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new Step3TrustManager(this)}, null);
            return context;
        }
    }

    public Step3MessageHandler handler = new Step3MessageHandler(this);

    String ssid;
    String password;
    String pin;
    String a2;
    /** 搜到的来点序列号 */
    String sn;
    String accessKey;

    SharedPreferences prefs;

    TextView statusText;
    View tipView;
    View retryButton;
    View loadingView;
    View retryView;
    CustomAldaFenView aldaFenView;
    TipDialog2 tipDialog;

    /** 光波闪烁时长（秒），由 startSearch 给出 */
    int waveLength = 60;
    int curTime;
    int count;
    boolean connectFailed;
    boolean paused;
    boolean searching;

    final List<List<Integer>> qlist = new ArrayList<List<Integer>>();

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step3);

        ActivityTracker.init();
        ActivityTracker.track(this);

        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("psw");
        pin = getIntent().getStringExtra("pin");
        a2 = getIntent().getStringExtra("a2");
        prefs = CommonUtil.getJdSharedPreferences();

        ((TextView) findViewById(R.id.titleText)).setText("光波入网");
        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new Step3FinishListener(this));

        statusText = (TextView) findViewById(R.id.msg);
        tipView = findViewById(R.id.tv_notice);
        loadingView = findViewById(R.id.view_connect);
        retryView = findViewById(R.id.view_success);
        retryButton = findViewById(R.id.refreshBt);
        aldaFenView = (CustomAldaFenView) findViewById(R.id.custom_view);

        findViewById(R.id.next).setOnClickListener(new Step3ConnectListener(this));
        retryButton.setOnClickListener(new Step3ReloadListener(this));
        findViewById(R.id.suc_next).setOnClickListener(new Step3ProductListener(this));

        AldaFenSearcher.getInstance().init(this, new FoundListener(), aldaFenView);
        new Thread(new Step3TimeTask(this)).start();
        new Thread(new Step3CountTask(this)).start();
        new Thread(new Step3FilterTask(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        AldaFenSearcher.getInstance().stopSearch();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After a successful join the user may leave for the dashboard; otherwise leaving stops
        // the join, so it is confirmed first.
        if (retryView.getVisibility() == View.VISIBLE) {
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, "来点已入网，去来点列表?", "取消", "去看看");
            jdDialog.setOnLeftButtonClickListener(new DialogCancelListener(this, jdDialog));
            jdDialog.setOnRightButtonClickListener(new Step3DashListener(this, jdDialog));
            jdDialog.show();
            return;
        }
        TipDialog2 exitDialog = new TipDialog2(this, R.style.jdPromptDialog);
        exitDialog.content = "退出后本次入网将中断，是否退出?";
        exitDialog.twoButtons = true;
        exitDialog.cancelText = "否";
        exitDialog.okText = "是";
        exitDialog.show();
        exitDialog.setCancelListener(new Step3CancelListener(this, exitDialog));
        exitDialog.setOkListener(new Step3ExitListener(this, exitDialog));
    }

    /** Keeps one search window per level k, as the filter task builds them. */
    final void applyFilter(List<Integer> window, int k) {
        synchronized (qlist) {
            qlist.add(new ArrayList<Integer>(window));
        }
    }

    final void setSearching(boolean searching) {
        this.searching = searching;
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * The wave has been shown for its whole length. Without a device yet, a timer ticks every
     * period milliseconds; each tick sends what 2, whose failure dialog shows once.
     */
    final void checkWaveTimeout(int period) {
        if (sn != null || isFinishing()) {
            return;
        }
        cancelTimer();
        timer = new Timer();
        timer.schedule(new Step3TimerTask(this), period, period);
    }

    /** Runs on the timer thread: the timer stops once a device is found or a dialog is up. */
    final void onTimerTick() {
        if (sn != null || tipDialog != null || isFinishing()) {
            cancelTimer();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** what 0: the searcher found devices; the first one is taken and its access key checked. */
    final void handleMessage(Message msg) {
        if (!(msg.obj instanceof List) || ((List<?>) msg.obj).isEmpty() || sn != null) {
            return;
        }
        DeviceInfo device = (DeviceInfo) ((List<?>) msg.obj).get(0);
        sn = device.getName();
        AldaFenSearcher.getInstance().stopSearch();
        setSearching(false);
        statusText.setText("已发现来点，正在绑定...");
        handler.sendEmptyMessage(1);
    }

    /**
     * Asks the server for the device's access key with the login pin and a2. A device bound to
     * another account sends what 4, any other refusal what 5.
     */
    final boolean checkAccessKey() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("pin", pin == null ? "" : pin);
        params.put("a2", a2 == null ? "" : a2);
        String response = HttpUtil.postForm("https://app.example/api/dev/accessKey.json?", params);
        if (response == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("0".equals(code)) {
                accessKey = json.getJSONObject("data").getString("accessKey");
                return true;
            }
            handler.sendEmptyMessage("1".equals(code) ? 4 : 5);
        } catch (Exception e) {
            handler.sendEmptyMessage(5);
        }
        return false;
    }

    /** Keeps the key for this device and hands it to the device on a worker thread. */
    final void saveAccessKey() {
        prefs.edit().putString("jdnow_accesskey_" + sn, accessKey).commit();
        new Step3WorkerThread(this, accessKey).start();
    }

    /** Sends the access key for sn over TLS; the device picks it up from its account. */
    final void connect(String value) {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL("https://app.example/api/dev/bind.json").openConnection();
            connection.setSSLSocketFactory(new TrustHolder().sslContext().getSocketFactory());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String body = "sn=" + URLEncoder.encode(sn, "UTF-8") + "&accessKey=" + URLEncoder.encode(value, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            new StringBuilder("connect code=").append(connection.getResponseCode());
        } catch (Exception e) {
            new StringBuilder("connect error").append(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    final void showTipDialog(String title, String content, String buttonText) {
        TipDialog2 dialog = new TipDialog2(this, R.style.jdPromptDialog);
        dialog.title = title;
        dialog.content = content;
        dialog.confirmText = buttonText;
        dialog.show();
        dialog.setConfirmListener(new Step3RetryListener(this));
        tipDialog = dialog;
    }

    /** The failure dialog's button: closes it and starts the join again. */
    final void retry() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        cancelTimer();
        curTime = 0;
        sn = null;
        findViewById(R.id.next).performClick();
    }

    /** Back to the state before joining: the wave and its button shown, nothing found. */
    final void reload() {
        cancelTimer();
        sn = null;
        accessKey = null;
        curTime = 0;
        connectFailed = false;
        retryView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        AldaFenSearcher.getInstance().stopSearch();
    }

    /** Called on the search thread with a list that is cleared afterwards, so it is copied. */
    final class FoundListener implements DeviceListener {
        @Override
        public void onDevicesFound(List<DeviceInfo> deviceList) {
            Message msg = handler.obtainMessage(0, new ArrayList<DeviceInfo>(deviceList));
            handler.sendMessage(msg);
        }
    }
}
