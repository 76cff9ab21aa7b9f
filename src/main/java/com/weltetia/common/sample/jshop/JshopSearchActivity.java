/*
 * Search input screen that hands the typed or chosen keyword back to the calling activity as a
 * result instead of running the search itself. Pressing Enter in the AutoCompleteTextView, tapping
 * the search button or clicking a TextView wired to the activity all lead through search() into
 * doSearch(), which writes the keyword and flags into the activity's own intent, sets RESULT_OK
 * and finishes. Voice input comes back through onActivityResult and only fills the text field. A
 * Handler keyed on message codes 111 and 112 drives layout polling, and init() re-measures the
 * screen and the list top on each window focus or configuration change. The static searchWord and
 * searchSubmitted outlive each instance, so once a search has been submitted, later openings skip
 * the hotword hint.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.utils.VoiceUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class JshopSearchActivity extends MyActivity implements OnClickListener {
    private View emptyLayout;
    private RelativeLayout headerLayout;
    private Button clearHistoryButton;
    private Button searchButton;
    /**
     * Top of the list area in window pixels; it is -1 until init() measures it, and
     * checkLayoutReady() treats any value below 1 as not yet measured.
     */
    private int listTop;
    private JshopSearchActivity.SearchButtonListener searchClickListener;
    AutoCompleteTextView searchEdit;
    ImageButton cleanButton;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    private SensorManager sensorManager;
    /**
     * Both fields are static, so the last submitted keyword and the submitted flag are shared by
     * every instance in the process, not reset per screen.
     */
    protected static String searchWord = null;
    protected static boolean searchSubmitted = false;
    private String hotword;

    /**
     * init() divides the screen into a 20 by 30 grid; for example a 1080x1920 screen gives
     * unitWidth 54 and unitHeight 64 pixels.
     */
    private static int unitHeight;
    private static int unitWidth;
    private static int screenHeight;// 屏幕高
    private static int screenWidth;// 屏幕宽

    // 是否从主页进入
    private boolean fromHome;

    /** 界面用来传值的 **/
    private String keyword;

    /**
     * The key of keywords.
     **/
    public final String KEYWORDS = "keywords";

    private final Random random = new Random();

    private long lastEventTime = -1;

    private final boolean enabled = true;

    boolean readyToShow = false;
    private boolean historyShowing = false;
    /**
     * Message 111 runs checkLayoutReady(), which re-sends 111 to itself while the layout is
     * unmeasured; message 112 is only a delayed marker posted from onResume and removed in
     * onDestroy. Returning true marks every message as handled.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    checkLayoutReady();
                    break;
                case 112:
                    break;
            }
            return true;
        }
    });

    boolean fromMenu;

    protected boolean needsRefresh = false;
    boolean historyLoaded = false;
    private boolean hasHistory = false;

    public HashSet<String> historySet = new HashSet<String>();

    boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_search_activity);
        searchClickListener = new JshopSearchActivity.SearchButtonListener();
        findViewById(R.id.jshop_cate_button).setVisibility(View.GONE);
        searchButton = (Button) findViewById(R.id.jshop_search_btn);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(searchClickListener);
        fromMenu = getIntent().getBooleanExtra("fromMenuFlag", false);
        Intent intent = getIntent();
        hotword = intent.getStringExtra("hotword");
        keyword = intent.getStringExtra("keyword");

        dialogBuilder = new AlertDialog.Builder(this);

        cleanButton = (ImageButton) findViewById(R.id.search_clean);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.jshop_main_autoComplete);

        headerLayout = (RelativeLayout) findViewById(R.id.jshop_header);
        emptyLayout = findViewById(R.id.search_empty_layout);

        listTop = -1;
        // Once any instance has submitted a search, the hotword hint is not set again; a missing
        // hotword gives an empty hint rather than null.
        if (!searchSubmitted) {
            searchEdit.setHint(TextUtils.isEmpty(hotword) ? "" : hotword);
        }

        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, and it is consumed even when the field is
                // empty, so Enter never reaches the text field; the key-up and all other keys
                // return false and pass through. A non-empty query is sent with the hot-keyword
                // flag set to true.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    String text = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        search(searchEdit.getText().toString(), true);
                    }
                    return true;
                }
                return false;
            }
        });

        searchEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // 当搜索框获得焦点时执行
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        final String type = getIntent().getStringExtra("type");
        fromHome = getIntent().getBooleanExtra("isFromHome", false);

        if (Log.D) Log.d("SearchActivity", "SearchActivity isFromHome " + fromHome);
        // Any non-empty type extra keeps the soft keyboard hidden when the window opens.
        if (!TextUtils.isEmpty(type)) {
            getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        post(new Runnable() {

            @Override
            public void run() {
            }
        }, 50);
        // refreshHistory() runs before the resize listener is registered; with history disabled it
        // changes nothing.
        refreshHistory();
        setupResizeListener();
        // The back arrow's id comes from a different R class, and tapping it finishes without
        // setting a result, so the caller gets RESULT_CANCELED unless a result was set earlier.
        ImageView backButton = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JshopSearchActivity.this.finish();

            }
        });
    }

    /**
     * Registers keyboard show and hide callbacks on the root JDResizeLayout found in the content
     * view.
     */
    private void setupResizeListener() {
        JDResizeLayout resizeLayout = (JDResizeLayout) this.findViewById(com.weltetia.common.R.id.jdresize_layout);
        resizeLayout.setInputSoftListener(new OnInputSoftListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        });
    }

    /**
     * Showing the empty layout also clears hasHistory, so checkLayoutReady() sees no history to
     * display.
     */
    private void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        historyShowing = false;
        hasHistory = false;
    }

    /**
     * Acts only while historyEnabled is true, and that field starts false. With no stored items it
     * shows the empty layout and, on the first pass before history has loaded, queues message 111
     * to start layout polling; otherwise it reveals the clear button and hides the empty layout.
     */
    protected void refreshHistory() {
        if (historyEnabled) {
            ArrayList<SearchHistory> items = SearchHistoryTable.getAllSearchHistory();
            if (items == null || items.size() < 1) {
                if (!historyLoaded) {
                    handler.sendEmptyMessage(111);
                }

                showEmptyLayout();
            } else {
                clearHistoryButton.setVisibility(View.VISIBLE);
                hideEmptyLayout();
                hasHistory = true;
            }
        }
    }

    /**
     * For the search button, a non-empty query goes through searchKeyword() as a non-hot keyword,
     * while an empty field closes the screen with RESULT_OK and no data, so the caller receives a
     * null Intent. The voice case opens VoiceUtil's dialog when this listener is attached to a
     * view with that id.
     */
    private class SearchButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jshop_search_btn:
                    if (searchEdit != null) {
                        Editable editable = searchEdit.getText();
                        if (editable != null) {
                            String word = editable.toString();
                            if (!TextUtils.isEmpty(word)) {
                                searchKeyword(word);
                            } else {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    }
                    break;
                case R.id.search_voice:
                    VoiceUtil.showVoiceDialog(JshopSearchActivity.this);
                    break;
            }
        }

    }

    /**
     * Always searches for words, never shops: isShop is passed as false.
     */
    private void search(String keyword, boolean isHotkeyword) {
        doSearch(keyword, isHotkeyword, false);

    }

    // 把搜索词作为结果返回
    private void doSearch(final String keyword, boolean isHotkeyword, boolean isShop) {

        // Null, empty and whitespace-only input is rejected; for example "   " trims to length 0,
        // and the screen stays open with nothing set. Otherwise the caller receives this
        // activity's own intent with keyWord, isHotkeyword, isShop, firstToList=true and type=1
        // added, so the extras it was started with, such as hotword, keyword and fromMenuFlag,
        // come back as well.
        if (!TextUtils.isEmpty(keyword) && keyword.trim().length() != 0) {
            searchWord = keyword;
            getIntent().putExtra("isHotkeyword", isHotkeyword);
            getIntent().putExtra("keyWord", keyword);
            getIntent().putExtra("isShop", isShop);
            getIntent().putExtra("firstToList", true);
            getIntent().putExtra("type", 1);
            setResult(Activity.RESULT_OK, getIntent());
            searchEdit.clearComposingText();
            searchSubmitted = true;
            finish();
        }
    }

    /**
     * Entry point for a non-hot search, used by the search button listener.
     */
    final void searchKeyword(String s) {
        search(s, false);
    }

    /**
     * 用以语音
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1234 with RESULT_OK is treated as a speech result, and the recognizer's
        // candidate phrases are copied into an array for a choice dialog. Picking one only fills
        // the field and moves the cursor to the end; the user still has to submit it.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            final String[] items = new String[results.size()];
            for (int i = 0; i < results.size(); i++) {
                items[i] = results.get(i);
            }

            dialogBuilder.setTitle(R.string.voice_search_please_choose);
            dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    searchEdit.setText(items[which]);
                    searchEdit.setSelection(searchEdit.length());
                }
            });

            // Showing the dialog is deferred to a later turn of the message loop instead of
            // happening inside the result callback; the shown dialog is kept in the dialog field.
            post(new Runnable() {
                @Override
                public void run() {
                    dialog = dialogBuilder.show();
                }
            });

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // needsRefresh is cleared on every resume. When the screen was opened from home, message
        // 112 is queued 500 ms later, and onDestroy drops it if it is still pending.
        needsRefresh = false;
        if (searchWord != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });

        }

        if (fromHome) {
            handler.sendEmptyMessageDelayed(112, 500);
        }
        super.onResume();
    }

    private void hideEmptyLayout() {
        historyShowing = true;
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Recomputes screen size, grid units and listTop. For example, a visible-frame top of 72 plus
     * a header bottom of 144 plus the 20 px margin gives listTop 236.
     */
    final void init() {
        screenHeight = DPIUtil.getHeight();
        screenWidth = DPIUtil.getWidth();
        unitHeight = screenHeight / 30;
        unitWidth = screenWidth / 20;
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        listTop = frame.top + headerLayout.getBottom() + 20;
    }

    private boolean pendingInit = false;
    private boolean historyEnabled = false;

    /**
     * Returns at once unless pendingInit is set, and it starts false. When set, it polls every 2
     * ms through message 111 until init() has produced a positive listTop, then marks history as
     * loaded and ready to show.
     */
    final void checkLayoutReady() {
        if (!pendingInit) {
            return;
        }

        if (listTop < 1) {
            handler.sendEmptyMessageDelayed(111, 2L);
        } else {
            historyLoaded = true;
            readyToShow = true;
            historyShowing = false;
            if (hasHistory) {
            }
        }
    }

    /**
     * Activity-level listener: any TextView wired to it searches its own text as a hot keyword,
     * and doSearch() drops empty text.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView textview = (TextView) v;
            search(textview.getText().toString(), true);
        }
    }

    /**
     * Every window focus change, gained or lost, re-measures the layout so listTop follows the
     * header's final position.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        init();
    }

    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        init();
    }

    public static String pendingKeyword = null;

    /**
     * Bound from the layout; like the back key, it finishes without setting a result.
     */
    public void touchAsBack(View v) {
        finish();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Drops the delayed 112 posted by onResume so it is not delivered after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            if (handler.hasMessages(112)) {
                handler.removeMessages(112);
            }
        }
    }
}
