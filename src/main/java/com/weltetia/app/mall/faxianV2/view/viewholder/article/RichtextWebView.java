/*
 * A WebView that loads a rich-text page, talks with the page's JavaScript through a bridge object,
 * and reports load progress to a RichTextLoadListener. loadUrl(url, content) saves the URL and
 * content, starts the load, tells the listener RICHTEXT_WEBVIEW_LOADURL and arms a LoadTimeoutTask
 * on mTimer. When the page calls onLoad, layoutView uses getIsFinish to claim the load exactly
 * once, cancels the pending timeout and posts a LayoutRunnable to the UI thread. The page can also
 * ask for the saved content, which is pushed back through a javascript: URL. isFinished, oldUrl
 * and oldRichTextContent are shared between these paths.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.corelib.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

public class RichtextWebView extends JDWebView {

    /**
     * Private codes for handleLoadedResult: URL_EMPTY and LOAD_OVERTIME become delayed timeout
     * tasks, while RICHTEXT_RESULT is passed straight to the listener.
     */
    private final int URL_EMPTY = 1;
    private final int LOAD_OVERTIME = 2;
    private final int RICHTEXT_RESULT = 3;

    private static final String RICHTEXT_INTERFACE = "richText";

    public static final int RICHTEXT_SUCCEED = 0;
    public static final int RICHTEXT_FAILED = 1;
    public static final int RICHTEXT_OFFLINE = 2;

    public static final int RICHTEXT_NET_ERROR = -1;
    public static final int RICHTEXT_WEBVIEW_ERROR = -2;
    public static final int RICHTEXT_WEBVIEW_FINISH = -3;
    public static final int RICHTEXT_WEBVIEW_START = -4;
    public static final int RICHTEXT_WEBVIEW_LOADURL = -5;

    /**
     * Timeout in milliseconds before LOAD_OVERTIME fires, 15000 = 15 s by default; setOverTime
     * only affects loads started afterwards.
     */
    private int mOverTime = 15000;

    /**
     * Load state: 0 while pending, 1 once claimed by getIsFinish(0), -1 once claimed with a
     * nonzero argument; -1 makes the next loadUrl reload even an unchanged URL.
     */
    private int isFinished = 0;

    private boolean isLoadSameUrl = false;

    static String TAG = RichtextWebView.class.getSimpleName();

    Context mContext;
    Handler mHandler;
    RichTextLoadListener mRichTextLoadedListener;
    private Timer mTimer;

    /**
     * Last requested URL and content, used to skip repeat loads and to answer getRichTextContent.
     */
    String oldUrl;
    String oldRichTextContent;

    public interface RichTextInterface {
        void onLoad(int code, int height, int width);

        void jump(String header, String content);

        void getRichTextContent();
    }

    public interface RichTextLoadListener {
        void onStatusChanged(int status);

        void onTextReceived(String title);
    }

    /**
     * Bridge methods are invoked by the WebView on a background thread, not the UI thread, which
     * is why layoutView hands off through runOnUiThread.
     */
    public class RichTextJsCallback implements RichTextInterface {

        public RichTextJsCallback() {
            super();
        }

        @Override
        @JavascriptInterface
        public void onLoad(int code, int height, int width) {
            layoutView(code, height, width);
        }

        @Override
        @JavascriptInterface
        public void jump(String header, String content) {
            // Content is forwarded to the listener before the jump runs; parsing of header happens
            // regardless of whether a listener is set.
            if (!(TextUtils.isEmpty(content)) && mRichTextLoadedListener != null) {
                mRichTextLoadedListener.onTextReceived(content);
            }

            JumpEntity jump = JDJSON.parseObject(header, JumpEntity.class);
            JumpUtil.execJump(mContext, jump, 4);
        }

        @Override
        @JavascriptInterface
        public void getRichTextContent() {

            if (Log.D) {
                Log.i(TAG, "getRichTextContent: " + oldRichTextContent);
            }

            // The content is escaped so that quotes or line breaks cannot end the single-quoted
            // literal; null content concatenates as the bare text null inside the quotes.
            loadUrl("javascript:getRichTextContent('" + escapeJsString(oldRichTextContent) + "');");
            // Reports -5 + 10 = 5, a value distinct from the -5 sent by a normal loadUrl.
            mRichTextLoadedListener.onStatusChanged(RICHTEXT_WEBVIEW_LOADURL + 10);
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again; for example a'b becomes a\'b. U+2028 and U+2029 are escaped because
        // older JavaScript treats them as line terminators inside string literals.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    public void loadUrl(String url, String richTextContent) {

        if (Log.D) {
            Log.i(TAG, "loadUrl: url = " + url + ", richTextContent = " + richTextContent);
        }

        // An empty URL does not load anything; instead a URL_EMPTY task fires after 1000 ms.
        if (TextUtils.isEmpty(url)) {
            handleLoadedResult(URL_EMPTY, 1000);
            return;
        }

        // && binds tighter than ||, so a load happens when forced, after a -1 finish, on a new
        // URL, or when the content changed. For example, old "a" and new "" reload; two empty
        // values, or "a" and "a", do not.
        if (isLoadSameUrl || isFinished == (-1) || !url.equals(oldUrl)
                || (!TextUtils.isEmpty(oldRichTextContent) || !TextUtils.isEmpty(richTextContent))
                && (TextUtils.isEmpty(oldRichTextContent) || !oldRichTextContent.equals(richTextContent))) {
            // State is reset before the load so that the next onLoad can claim it.
            isFinished = 0;
            oldUrl = url;
            oldRichTextContent = richTextContent;

            super.loadUrl(url);
            mRichTextLoadedListener.onStatusChanged(RICHTEXT_WEBVIEW_LOADURL);
            // If onLoad arrives first, layoutView cancels this timer and the timeout never fires.
            handleLoadedResult(LOAD_OVERTIME, mOverTime);
        }
    }

    public RichtextWebView(Context context) {
        this(context, null);
    }

    public RichtextWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichtextWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The timer and handler must exist before the WebView setup registers listeners that may
        // use them.
        initTimer();
        initWebview();
    }

    private void initTimer() {
        mTimer = new Timer();
        mHandler = new RichTextHandler(this);
    }

    private void initWebview() {
        setNeedShowProgress(false);
        setTitleBackBtnVisible(false);
        setTopBarGone(true);
        setCloseBtnState(false);
        setShareBtnState(false);
        setUseCache(true);
        setMoreBtnVisible(false);
        setPageLoadingListener(new WebClientListener(this));
        addJavascriptInterface(new RichTextJsCallback());
    }

    public void addJavascriptInterface(RichTextInterface richTextInterface) {
        if (richTextInterface == null) {
            if (Log.D) {
                Log.i(TAG, "addJavascriptInterface: richTextInterface is null!");
            }

            return;
        }

        // Page scripts reach the bridge under the name RICHTEXT_INTERFACE.
        super.addJavascriptInterface(richTextInterface, RICHTEXT_INTERFACE);
    }

    /**
     * For RICHTEXT_RESULT the millSecond argument is sent as the status value itself; every other
     * code schedules a LoadTimeoutTask after that delay. Without a listener nothing happens.
     */
    final void handleLoadedResult(int code, int millSecond) {
        if (mRichTextLoadedListener != null) {
            if (code == RICHTEXT_RESULT) {
                mRichTextLoadedListener.onStatusChanged(millSecond);

            } else {
                TimerTask newTask = new LoadTimeoutTask(this, code);
                mTimer.schedule(newTask, millSecond);
            }
        }
    }

    public void setLoadSameUrl(boolean isLoadSameUrl) {
        this.isLoadSameUrl = isLoadSameUrl;
    }

    public void setRichTextLoadedListener(RichTextLoadListener richTextLoadedListener) {
        mRichTextLoadedListener = richTextLoadedListener;
    }

    public void setOverTime(int overTime) {
        mOverTime = overTime;
    }

    /**
     * Returns a new callback on each call, not the one registered with the page.
     */
    public RichTextJsCallback getRichTextCallback() {
        RichTextJsCallback callback = new RichTextJsCallback();
        return callback;
    }

    /**
     * Synchronized so that concurrent callers see a single transition from 0. The first caller
     * after a load starts gets false and owns completion; every later caller gets true until
     * loadUrl resets the state.
     */
    final synchronized boolean getIsFinish(int isFinished) {
        if (this.isFinished == 0) {
            if (isFinished == 0) {
                this.isFinished = 1;
            } else {
                this.isFinished = -1;
            }

            return false;
        }

        return true;
    }

    private void layoutView(final int code, final float height, final float width) {
        if (Log.D) {
            Log.i(TAG, "onload layoutView: code = " + code + ", height = " + height + ", width = " + width);
        }

        // Only the first completion continues. A cancelled Timer cannot schedule again, so a fresh
        // one replaces it. mContext must be a BaseActivity, otherwise the cast throws.
        if (!getIsFinish(0)) {
            mTimer.cancel();
            mTimer = new Timer();

            ((BaseActivity) mContext).runOnUiThread(new LayoutRunnable(this, height, width, code));
        }
    }
}
