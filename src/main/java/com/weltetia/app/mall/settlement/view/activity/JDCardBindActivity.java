/*
 * Lets the user type or scan a card number and sends it to BindJdCardPresenter for binding. Typed
 * input goes through CardNumberFormatWatcher. On submit, spaces are removed, the number must be
 * exactly 16 characters, and it is sent as four hyphen-joined groups of four. Scan results arrive
 * in onActivityResult, have their hyphens removed and are written into the same field. onCreate
 * must attach the presenter, then read the intent, then look up the views, then bind listeners,
 * because each step uses state that the one before it sets. onDestroy removes the pending
 * runnables and the watcher.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.presenter.BindJdCardPresenter;
import com.weltetia.app.mall.settlement.view2.BindView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.utils.CardNumberFormatWatcher;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Screen for entering or scanning a 16-digit card number; it submits through BindJdCardPresenter
 * and gets results back through the JDCardBindView methods.
 */
public class JDCardBindActivity extends MvpBaseActivity implements View.OnClickListener, BindView {
    private final String TAG = "JDCardBindActivity";

    private Button submitButton;
    private ImageView scanIcon;
    RelativeLayout rootLayout;
    private EditText cardNumberEdit;
    TextView tipsText;
    private TextWatcher inputWatcher;

    /**
     * Optional hint text for the input field; initViews uses it only when it is non-empty.
     */
    private String scanMessage;
    /**
     * Only the exact string "1" shows the scan icon; null or any other value hides it.
     */
    private String isScanGiftGard;

    /**
     * Delegates to newPresenter, so a subclass that overrides newPresenter changes the presenter.
     * onCreate casts the result to BindJdCardPresenter, so any override must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because a window feature has to be requested before any
        // content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ((BindJdCardPresenter) getPresenter()).attachUI(this);
        // initData must run before initViews, which reads scanMessage and isScanGiftGard.
        // bindListeners must come last because it uses the views that initViews finds.
        initData();
        initViews();
        bindListeners();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.app_jdcard_bind;
    }

    protected BindJdCardPresenter newPresenter() {
        return new BindJdCardPresenter();
    }


    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            scanMessage = intent.getStringExtra("scanMessage");
            isScanGiftGard = intent.getStringExtra("isScanGiftGard");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Schedules showInputRunnable with a 100 delay on every resume. The same instance is
        // removed in onDestroy.
        post(showInputRunnable, 100);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.jdcard_bind_root_layout);
        cardNumberEdit = (EditText) findViewById(R.id.app_jdcard_bind_edit);
        scanIcon = (ImageView) findViewById(R.id.jdCard_bind_scan_icon);
        tipsText = (TextView) findViewById(R.id.jdcard_bind_message_tips);
        if (!TextUtils.isEmpty(scanMessage)) {
            cardNumberEdit.setHint(scanMessage);

        }
        if ("1".equals(isScanGiftGard)) {
            scanIcon.setVisibility(View.VISIBLE);
        } else {
            scanIcon.setVisibility(View.GONE);
        }
        TextView jdcardbindTitle = (TextView) findViewById(R.id.titleText);
        jdcardbindTitle.setText(R.string.fill_order_jdcard_bind_title);
        setTitleBack((ImageView) findViewById(R.id.title_back));

        submitButton = (Button) findViewById(R.id.app_jdcard_bind_button);
    }

    private void bindListeners() {
        // The watcher is kept in a field so that onDestroy can detach exactly this instance.
        inputWatcher = new CardNumberFormatWatcher(cardNumberEdit, new CardBindKeyboardListener(this));
        cardNumberEdit.addTextChangedListener(inputWatcher);
        submitButton.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        // Tapping the background goes to onClick and hides the keyboard. The separate touch
        // listener also receives the touches on this layout.
        rootLayout.setOnClickListener(this);
        rootLayout.setOnTouchListener(new CardBindTouchListener(this));
    }

    public void showSoftInput() {
        if (cardNumberEdit != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(cardNumberEdit, 0);
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    @Override
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow()
                        .getDecorView().getWindowToken(), 0);
    }

    public void clearTips() {
        // Only a visible tip is cleared. It is emptied, set to GONE, and hideTipRunnable is
        // scheduled 100 later.
        if (rootLayout != null & tipsText != null) {
            if (tipsText.getVisibility() == View.VISIBLE) {
                tipsText.setText("");
                tipsText.setVisibility(View.GONE);
                post(hideTipRunnable, 100);
            }
        }
    }

    @Override
    public void onBindFailed() {
        showErrorMessage("");
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // An empty or null message falls back to the default bind-failure string, so
        // onBindFailed("") always shows that default.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.fill_order_jdcard_bind_failed_tips);
        }
        // The text is not applied directly; it goes into a SetMessageRunnable that is posted.
        post(new SetMessageRunnable(this, errorMsg));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void setResultAndFinish(int resID, Intent data) {
        setResult(resID, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jdcard_bind_root_layout:
                hideSoftInput();
                break;
            case R.id.jdCard_bind_scan_icon:
                startScan();
                break;
            case R.id.app_jdcard_bind_button:
                onClickEvent("JDcard_BindJDCard");
                Editable editable = cardNumberEdit.getText();
                // A null Editable ends the click with no toast and no request.
                if (editable != null) {
                    String card = editable.toString();
                    if (!TextUtils.isEmpty(card)) {
                        // Only spaces are removed. For example, "1234 5678 9012 3456" becomes
                        // "1234567890123456", which has length 16 and is sent as
                        // "1234-5678-9012-3456". Input that still contains hyphens is longer than
                        // 16, so it gets the notice toast instead.
                        String cardNumber = card.replaceAll(" ", "");
                        if (cardNumber.length() == 16) {
                            String explode1 = cardNumber.substring(0, 4);
                            String explode2 = cardNumber.substring(4, 8);
                            String explode3 = cardNumber.substring(8, 12);
                            String explode4 = cardNumber.substring(12, 16);
                            // The full card number is logged only when Log.D is set.
                            if (Log.D) {
                                Log.d(TAG, "cardNumber-->" + explode1 + "-" + explode2 + "-" + explode3 + "-" + explode4);
                            }
                            ((BindJdCardPresenter) getPresenter()).bindJdCard(this, explode1 + "-" + explode2 + "-" + explode3 + "-" + explode4);
                        } else {
                            ToastUtils.showToast(getString(R.string.fill_order_jdcard_bind_notice));
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.fill_order_jdcard_bind_notice));
                    }
                }
                break;
        }
    }


    public void startScan() {
        onClickEvent("UseJDCard_NewCardSweep");
        Bundle bundle = new Bundle();
        // Asks the capture screen for a callback. The result is started with request code 0 and
        // handled in onActivityResult.
        bundle.putInt("needCallback", 1);
        DeepLinkScanHelper.startCaptureActivityForResult(this, bundle, 0, false);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result with data is treated as a scan.
        // A null "content" extra ends up in the notice toast inside handleScanResult.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("content");
                if (Log.D) {
                    Log.d(TAG, "content-->" + content);
                }
                handleScanResult(content);
            }
        }
    }

    private void handleScanResult(String content) {
        // Any visible tip from an earlier failure is cleared before the new number is shown.
        clearTips();
        String cardNumber;
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("-")) {
                // For example, a scan of "1234-5678-9012-3456" is stored as "1234567890123456".
                // The attached watcher then sees this text when setText runs.
                cardNumber = content.replaceAll("-", "");
            } else {
                cardNumber = content;
            }
            if (cardNumberEdit != null) {
                cardNumberEdit.setText(cardNumber);
                // The text is read back from the field rather than reused from cardNumber, so the
                // cursor lands at the end of whatever the field holds after setText and the
                // watcher have run.
                String text = cardNumberEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    cardNumberEdit.setSelection(text.length()); //将光标移至文字末尾
                }
                // Schedules the keyboard runnable again after a successful scan, the same way
                // onResume does.
                post(showInputRunnable, 100);
            }
        } else {
            ToastUtils.showToast(getString(R.string.fill_order_jdcard_bind_notice));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed runnables hold this activity, so they are removed here to keep them from
        // running after destroy.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(showInputRunnable);
            handler.removeCallbacks(hideTipRunnable);
        }
        if (inputWatcher != null && cardNumberEdit != null) {
            cardNumberEdit.removeTextChangedListener(inputWatcher);
        }
    }

    /**
     * Single instances are kept because removeCallbacks only matches the same Runnable object that
     * was posted.
     */
    private Runnable showInputRunnable = new ShowInputRunnable(this);
    private Runnable hideTipRunnable = new InvalidateRunnable(this);
}
