/*
 * Hosts a WebView page opened with a url extra and an optional type extra. A type of del keeps the
 * sn and bindId extras for unbinding, and add shows the binding layout and turns on bindMode. The
 * page is not loaded directly: generateUrl wraps the link in a to action and passes it to
 * CommonBase.queryBrowserUrl with a ProductUrlCallback holding this activity and the raw url. A
 * JavaScript bridge links the page to Html5Adapter. Back presses walk the web history first, and
 * in bind mode ask for confirmation before leaving.
 */
package com.jd.lib.now;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.lib.now.html.WebViewJavascriptBridge;
import com.jd.lib.now.html.Html5Adapter;
import com.jd.lib.now.util.ActivityTracker;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductWebActivity extends Activity {
    WebView webView;
    TextView mTitle;
    LinearLayout rbLayout;

    TextView rightButton;
    private String url;
    String type;
    /**
     * Set only for the add type. When set, a back press with no web history asks before leaving.
     */
    boolean bindMode = false;
    /**
     * Starts false. While true, a back press that has history reopens DashMainActivity instead of
     * stepping back in the page.
     */
    boolean returnToMain = false;
    boolean wentBack = false;
    String sn;
    String bindId;
    WebViewJavascriptBridge bridge;
    /**
     * Created on the main thread along with the activity, so messages Html5Adapter sends to it run
     * on the UI thread.
     */
    public Handler handler = new ProductWebHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_web);

        ActivityTracker.init();
        ActivityTracker.track(this);

        StringBuilder builder = new StringBuilder("ProductWebActivity onCreated, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());

        mTitle = (TextView) findViewById(R.id.titleText);
        // Callers must supply an extras bundle with a url string, since url.isEmpty below needs a
        // non-null value.
        url = this.getIntent().getExtras().getString("url");
        type = this.getIntent().getExtras().getString("type");
        rbLayout = (LinearLayout) findViewById(R.id.ll_rb);

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new ProductWebBackClickListener(this));

        rightButton = (TextView) findViewById(R.id.titleRightButton);

        // These checks tolerate a null type. With no type, neither branch runs and the right
        // button keeps its layout text.
        if (type != null && type.equals("del")) {
            // 解绑
            sn = this.getIntent().getExtras().getString("sn");
            bindId = this.getIntent().getExtras().getString("bindId");
            rightButton.setText("解绑");
        }
        else if (type != null && type.equals("add")) {
            // 绑定商品操作
            rbLayout.setVisibility(View.VISIBLE);
            rightButton.setText("取消");
            mTitle.setText("绑定商品");
            bindMode = true;
        }

        rightButton.setOnClickListener(new ProductWebActionClickListener(this));

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);

        // The user agent is six semicolon-separated fields: a fixed two-part prefix, app version,
        // device model, Android release and device UUID.
        settings.setUserAgentString(new StringBuffer("jdsmart;android;").append(StatisticsReportUtil.getSoftwareVersionName())
                .append(";").append(android.os.Build.MODEL).append(";").append(android.os.Build.VERSION.RELEASE).append(";")
                .append(StatisticsReportUtil.readDeviceUUID()).toString());

        webView.setVerticalScrollBarEnabled(false);
        // Remote WebView debugging is available from KitKat on, and it is enabled here only for
        // debuggable builds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // BridgeHandler is an inner class of Html5Adapter, so it is created from an instance. It
        // receives the calls the page makes through the bridge.
        Html5Adapter wrapClickListener = new Html5Adapter(this, "0", handler);

        bridge = new WebViewJavascriptBridge(this, webView, wrapClickListener.new BridgeHandler());

        // The app cache lives in a subfolder of the app's private cache directory.
        String path = getApplicationContext().getCacheDir().getAbsolutePath() + "/jdnow_cache";

        new StringBuilder("path=").append(path);
        webView.getSettings().setAppCachePath(path);

        // An empty url falls back to a fixed goods page.
        if (url.isEmpty()) {
            url = "http://app.example/goods.html?sn=N-0100-BM2MNBM2MN==8f35760c-47ea-4014-9327-921e1c8bc793";
        }

        generateUrl(url);
    }

    /**
     * Returns an empty string in every case; the outcome goes instead to ProductUrlCallback, which
     * receives this activity and the original url.
     */
    private String generateUrl(final String url) {
        new StringBuilder("generUrl start----->").append(url);
        // The JSON object only stages the three values. They are read back with optString, so a
        // failed put leaves an empty string for that key.
        JSONObject obj = new JSONObject();
        try {
            obj.put("to", url);
            obj.put("action", "to");
            obj.put("app", "jdapp");
        } catch (JSONException e) {
            new StringBuilder().append(e.toString());
        }

        // genToken answers the signed-in page for the action's link.
        URLParamMap urlParamMap = new URLParamMap();
        // Only to and app go into the query parameters; action is passed as its own argument.
        urlParamMap.put("to", obj.optString("to"));
        urlParamMap.put("app", obj.optString("app"));
        CommonBase.queryBrowserUrl(obj.optString("action"), urlParamMap, new ProductUrlCallback(this, url));

        return "";
    }

    /**
     * 绑定商品：页面上选好的商品由页面提交，绑定成功后页面发回 "success" 事件
     */
    final void addDevice() {
        // Calls the handler named addDevice on the page side of the bridge, without a payload.
        bridge.callHandler("addDevice");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 4 is handled, and the result code is not checked. It toasts the data
        // extra, and a null intent is ignored.
        switch (requestCode) {
        case 4: {
            if (data != null) {
                String str = data.getStringExtra("data");
                Toast.makeText(this, "ProductWebActivity 返回: " + str, Toast.LENGTH_LONG).show();
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {

        // With web history, back either jumps to the dashboard when returnToMain is set, or steps
        // back in the page and records that in wentBack. Without history, bind mode asks for
        // confirmation and other modes finish.
        if (webView.canGoBack()) {
            if (returnToMain) {
                Intent i = new Intent();
                i.setClass(ProductWebActivity.this, DashMainActivity.class);
                // Starts DashMainActivity without finishing this screen.
                startActivity(i);
            }
            else {
                webView.goBack();
                wentBack = true;
            }
        }
        else {
            if (bindMode) {
                final JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, "取消本次绑定设置?", "否", "是");
                jdDialog.setOnLeftButtonClickListener(new ProductWebDialogDismissListener(this, jdDialog));
                jdDialog.setOnRightButtonClickListener(new ProductWebGoDashClickListener(this, jdDialog));
                // The back key can dismiss the dialog, but taps outside it cannot.
                jdDialog.setCancelable(true);
                jdDialog.setCanceledOnTouchOutside(false);
                jdDialog.show();
            }
            else {
                finish();
            }
        }
    }

}
