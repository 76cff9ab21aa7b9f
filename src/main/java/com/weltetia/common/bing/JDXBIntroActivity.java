/*
 * Shows the introduction and registration flow. onCreate wires the web view, back controls and two
 * buttons, creates an XbHttpClient and immediately requests getXBProfile with ShowGridTask as the
 * listener. registerXiaobing sends registerXb with the message id and phoneNumber, and
 * showRegisterResult posts either the success or the failure runnable. A PageChangeListener
 * handler receives message 65 when request 89 returns RESULT_OK; onDestroy removes messages 64 and
 * 65.
 */
package com.weltetia.common.bing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.common.bing.net.XbHttpClient;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.WebViewHelper;

import org.json.JSONException;

public class JDXBIntroActivity extends MyActivity {
    WebView webView;
    ImageView backImage;
    Button agreeButton;
    int step = 2;
    XbHttpClient requestHelper = null;
    BingConfig config = null;
    String phoneNumber = null;
    String nickname = null;
    String avatarUrl = null;
    String signature = null;
    String profileText = null;
    boolean loading = false;
    /**
     * Set in onDestroy together with clearing the static instance, so callbacks arriving
     * afterwards can see the screen is gone.
     */
    boolean destroyed = false;
    int retryCount = 0;
    int[] stringResIds = {2131230976, 2131230947};
    int[] viewResIds = {2131166001, 2131166000};
    boolean registered = false;
    Handler handler = new PageChangeListener(this);
    /**
     * Points at the live activity between onCreate and onDestroy, and is null otherwise.
     */
    static JDXBIntroActivity instance;
    private Button nextButton;
    static final boolean debugEnabled = Log.D;

    /**
     * Sets retryCount to zero and returns 0 whatever count is passed.
     */
    static int resetRetryCount(JDXBIntroActivity activity, int count) {
        activity.retryCount = 0;
        return 0;
    }

    /**
     * Sets registered to true and returns true whatever value is passed.
     */
    static boolean markRegistered(JDXBIntroActivity activity, boolean value) {
        activity.registered = true;
        return true;
    }

    static void showRegisterResult(JDXBIntroActivity activity, boolean success) {
        if (success) {
            activity.post(new RegisterSuccessRunnable(activity));
        } else {
            activity.post(new RegisterFailRunnable(activity));
        }
    }

    /**
     * phoneNumber is read from the field at call time, so it must be set before this runs. A
     * JSONException is only printed, and the request is still sent.
     */
    static void registerXiaobing(JDXBIntroActivity activity) {
        Log.d("JDXBIntroActivity", "===regXiaobing===");
        JSONObjectProxy message = new JSONObjectProxy();
        try {
            message.put("msg_id", ChatIdentity.getMsgId());
            message.put("phone_number", activity.phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.requestHelper.request("registerXb", message, -1, new RegisterListener(activity));
    }

    /**
     * Only posts IntroRefreshRunnable; the refresh itself happens when the post runs.
     */
    static void refreshIntro(JDXBIntroActivity activity) {
        activity.post(new IntroRefreshRunnable(activity));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.bing_intro_main);
        webView = (WebView) findViewById(R.id.webview);
        WebViewHelper.setup(webView);
        webView.setWebViewClient(new IntroWebViewClient(this));
        backImage = (ImageView) findViewById(R.id.back_image);
        backImage.setClickable(true);
        backImage.setOnClickListener(new ImageLoadListener(this));
        findViewById(R.id.back).setOnClickListener(new DisplayListener(this));
        nextButton = (Button) findViewById(R.id.next_step_button);
        nextButton.setOnClickListener(new NextStepClickListener(this));
        agreeButton = (Button) findViewById(R.id.next_button);
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        requestHelper = new XbHttpClient(this);
        loadXBProfile();
    }
    

	@Override
	protected void onResume() {
		setPageId("Xiaobing_ChatMain");
		super.onResume();
	}
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(64);
        handler.removeMessages(65);
        destroyed = true;
        retryCount = 0;
        instance = null;
        BingSessionManager.release(this);
    }

    /**
     * Request 89 acts only on RESULT_OK (-1), by sending handler message 65. Request 90 finishes
     * the activity whatever the result. Other codes are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (debugEnabled) {
            Log.e(JDXBIntroActivity.class.getSimpleName(), "requestCode = " + requestCode + " resultCode = " + resultCode);
        }
        switch (requestCode) {
            case 89: {
                if (resultCode == -1) {
                    handler.sendEmptyMessage(65);
                }
                break;
            }
            case 90: {
                finish();
                break;
            }
        }
    }

    /**
     * Called at the end of onCreate, once requestHelper exists; the getXBProfile response goes to
     * ShowGridTask.
     */
    final void loadXBProfile() {
        Log.d("JDXBIntroActivity", "===getXBProfile===");
        JSONObjectProxy message = new JSONObjectProxy();
        try {
            message.put("msg_id", ChatIdentity.getMsgId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestHelper.request("getXBProfile", message, -1, new ShowGridTask(this));
    }
}
