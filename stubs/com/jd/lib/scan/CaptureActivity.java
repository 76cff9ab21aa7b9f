package com.jd.lib.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.jump.JumpUtil;

/**
 * Stand-in for the scanner plug-in's page (bundle com.jd.lib.scan, deep link jingdong://capture and
 * des native_scan), which reads bar and QR codes through the camera; neither the plug-in nor the
 * camera can be had here. What the camera sees is the setting scan.code (a test or the start
 * command sets it); with none the page waits, as over an empty view. Extras as its callers send
 * them: needCallback 1 hands the code back as the result's "content"; otherwise a link (http or
 * openApp) is opened and any other code is shown. scanType "photo" (or independent "photobuy", as the
 * home title sends it) is the picture mode (拍照购) and "weixin" the scan of a WeChat code.
 */
public class CaptureActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        boolean photo = "photo".equals(getIntent().getStringExtra("scanType"))
                || "photobuy".equals(getIntent().getStringExtra("independent"));
        title.setText(photo ? "拍照购" : "扫一扫");
        root.addView(title);
        resultView = new TextView(this);
        root.addView(resultView);
        setContentView(root);
        final String code = System.getProperty("scan.code");
        if (!TextUtils.isEmpty(code)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onScanned(code);
                }
            });
        }
    }

    private void onScanned(String code) {
        if (isFinishing()) {
            return;
        }
        if (getIntent().getIntExtra("needCallback", 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra("content", code));
            finish();
        } else if (code.toLowerCase().startsWith("http") || JumpUtil.isOpenAppScheme(Uri.parse(code).getScheme())) {
            JumpUtil.jump(this, code);
            finish();
        } else {
            resultView.setText(code);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
