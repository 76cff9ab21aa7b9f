/*
 * Runs the screen where a user types the SMS code sent to a phone number. The intent supplies the
 * number, country code, an unbind flag and the countdown length, and the tip text adds a (+code)
 * prefix to the number for country codes other than 86. A Timer runs a CountdownTask once a second
 * from creation. Every request to the login helper first locks the inputs through setLoading, and
 * its result goes to a callback object. Back presses open a confirmation dialog instead of
 * leaving, and onDestroy stops the timer.
 */
package com.weltetia.app.mall.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ValidateUtils;
import com.weltetia.app.mall.utils.ui.LoadingDialog;
import com.weltetia.app.mall.utils.ui.MyEditText;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 作用：注册验证手机的界面
 */

public class InputMessageCodeActivity extends MyActivity {
    String phoneNum;
    String countryCode;
    boolean unbindMode;
    TextView agreementText;
    Button getCodeButton;
    Button nextButton;
    ImageView backImage;
    /**
     * Seconds before a resend is allowed. onCreate overwrites it from the intent, and
     * setLoading(false) re-enables the resend button only when it is 0.
     */
    int countdownSeconds = 120;
    MyActivity thisActivity;
    Timer timer;
    TimerTask countdownTask;

    private LoadingDialog loadingDialog;
    private TextView mTitle;
    private JDProgressBar progressBar;
    private MyEditText codeEditText;

    /**
     * Holds the int default 0 and is also the fallback for the pwdExpireTime extra, so an intent
     * without that extra sets countdownSeconds to 0 instead of 120.
     */
    private int dwLimitTime;
    /**
     * True while a helper request is pending; updateNextButtonStatus leaves the next button
     * untouched while it is set.
     */
    private boolean isLoading = false;

    private TextView tip;

    /**
     * One listener instance serves back, resend, agreement and next; bindClickListeners attaches
     * it to all four.
     */
    private View.OnClickListener clickListener = new InputMessageCodeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_inputmessagecode);
        thisActivity = this;
        unbindMode = getIntent().getBooleanExtra("unbind", false);
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");
        // A null or missing extra becomes "", so the comparison below and the helper calls get a
        // non-null country code.
        countryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
        dwLimitTime = getIntent().getIntExtra("pwdExpireTime", dwLimitTime);
        countdownSeconds = dwLimitTime;
        // initView has to run first, because the text watcher and click binding use the views it
        // looks up.
        initView();
        bindTextWatcher();
        bindClickListeners();
    }

    private void initView() {

        progressBar = (JDProgressBar) findViewById(R.id.input_progress_bar);

        agreementText = (TextView) findViewById(R.id.quick_register_goseeagreement);
        getCodeButton = (Button) findViewById(R.id.get);
        codeEditText = (MyEditText) findViewById(R.id.input_editText1);
        nextButton = (Button) findViewById(R.id.inputNext);
        tip = (TextView) findViewById(R.id.tip);
        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText("手机快速注册");
        // The phone keypad comes up for the digit code.
        codeEditText.setInputType(InputType.TYPE_CLASS_PHONE);

        backImage = (ImageView) findViewById(R.id.title_back);
        backImage.setVisibility(View.VISIBLE);

        String num = this.phoneNum;
        // Example: countryCode "852" and phoneNum "12345678" give "(+852)12345678"; an empty code
        // or "86" shows the bare number.
        if (!TextUtils.isEmpty(countryCode) &&
                !"86".equals(countryCode)) {
            num = "(+" + countryCode + ")" + this.phoneNum;
        }

        tip.setText(getResources().getString(R.string.regist_pleasedInput) + num + getResources().getString(R.string.regist_messageCode));

        // Resend starts disabled because the countdown starts in the same call, just below.
        getCodeButton.setEnabled(false);
        getCodeButton.setFocusable(false);

        startCountdown();
    }

    /**
     * Locks or unlocks every input around a helper request. Unlocking restores the code field,
     * next and agreement, but restores resend only when the countdown has reached 0.
     */
    final void setLoading(boolean loading) {
        if (loading) {
            isLoading = true;
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(getResources().getColor(R.color.c_A2A2A2));
            codeEditText.setEnabled(false);
            codeEditText.setClearEnabled(false);
            nextButton.setEnabled(false);
            agreementText.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            isLoading = false;
            progressBar.setVisibility(View.GONE);
            if (countdownSeconds == 0) {
                getCodeButton.setEnabled(true);
                getCodeButton.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            }
            codeEditText.setEnabled(true);
            nextButton.setEnabled(true);
            codeEditText.setClearEnabled(true);
            agreementText.setEnabled(true);
        }
        // Called in both branches. While loading it changes nothing, and after loading it disables
        // next again if the code field is empty.
        updateNextButtonStatus();

    }

    final void startCountdown() {
        timer = new Timer();
        countdownTask = new CountdownTask(this);
        // Delay 0 and period 1000 ms: the task runs at once, then about once a second on the
        // Timer's own background thread, not the UI thread.
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Next is enabled only when the trimmed code text is non-empty; a null codeEditText counts as
     * filled. Example: "  " trims to "", so next is disabled and colored c_BDBDBD.
     */
    final void updateNextButtonStatus() {
        boolean flag = true;
        if (codeEditText != null) {
            String editTextText = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(editTextText)) {
                flag = false;
            }
        }
        if (Log.D) {
            Log.d("InputMessageCodeActivity", " updateLoginBtnStatus -->> flag : " + flag);
        }

        if (!isLoading) {
            if (flag) {
                nextButton.setEnabled(true);
                nextButton.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            } else {
                nextButton.setEnabled(false);
                nextButton.setTextColor(getResources().getColor(R.color.c_BDBDBD));
            }
        }
    }

    private void bindTextWatcher() {
        codeEditText.addTextChangedListener(new MessageCodeTextWatcher(this));
        // 刷新按钮状态
        updateNextButtonStatus();
    }

    /**
     * Logs the click event, then starts a phone call to the fixed number through CommonUtil.
     */
    final void callService() {
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerifyService", "InputMessageCodeActivity");
        CommonUtil.getInstance().phoneCall("4000000000");
    }

    /**
     * In unbind mode resend calls unBindPhoneNum instead of getMessageCode, but both report to a
     * GetMessageCodeCallback.
     */
    final void onResendClick() {
        if (unbindMode) {
            unbind();
        } else {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerifyResend", "InputMessageCodeActivity");
            requestMessageCode();
        }
    }

    private void bindClickListeners() {
        backImage.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        agreementText.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * Checks are done in order: empty input shows the "input code" toast; fewer than 3 characters
     * or a failed ValidateUtils check shows the error toast; anything else is sent for
     * verification. Example: "12" fails on length before ValidateUtils is called.
     */
    final void doNext() {
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerifyNext", "InputMessageCodeActivity");
        String messageCode = codeEditText.getText().toString().trim();
        if (messageCode.length() == 0) {
            ToastUtils.showToast(this, getResources().getString(R.string.regist_inputMessageCode));
        } else if (messageCode.length() < 3 || !ValidateUtils.isValidCode(messageCode)) {
            ToastUtils.showToast(this, getResources().getString(R.string.regist_messageCodeError));
        } else {
            // Inputs are locked before the request so no second check can start while the callback
            // is pending.
            setLoading(true);
            UserUtil.getWJLoginHelper().checkMessageCode(phoneNum, messageCode, countryCode, new MessageCodeVerifyCallback(this));
        }
    }

    private void requestMessageCode() {
        setLoading(true);
        UserUtil.getWJLoginHelper().getMessageCode(phoneNum, countryCode, new GetMessageCodeCallback(this));
    }

    private void unbind() {
        setLoading(true);
        UserUtil.getWJLoginHelper().unBindPhoneNum(phoneNum, countryCode, new GetMessageCodeCallback(this));
    }

    /**
     * "check" builds a one-button dialog that dismisses. Any other action builds a two-button
     * dialog, with "取消" on the left, and passes the action to both listeners; "back" also logs an
     * event.
     */
    final void showConfirmDialog(Context context, String message, String title, final String action) {
        JDDialog jdDialog = null;
        if ("check".equals(action)) {
            jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, title, message);
            jdDialog.setOnLeftButtonClickListener(new InputCodeDismissClickListener(this, jdDialog));
            jdDialog.show();
        } else {
            if (action.equals("back")) {
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegVerifyBackWindow", "InputMessageCodeActivity");
            }
            jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, title, "取消", message);
            jdDialog.setOnLeftButtonClickListener(new InputBackCancelListener(this, action, jdDialog));
            jdDialog.setOnRightButtonClickListener(new InputBackConfirmListener(this, action, jdDialog));
            jdDialog.show();
        }

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing LoginActivity in the task and closes the
     * activities above it, and finish also closes this screen.
     */
    final void toLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean intercept = false;
        // Returning true uses up the back key, so the activity stays open until the user confirms
        // in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfirmDialog(this, getResources().getString(R.string.regist_confirm), getResources().getString(R.string.back_tip), "back");
            intercept = true;
        } else {
            intercept = super.onKeyDown(keyCode, event);
        }
        return intercept;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed only if it is showing; the field is cleared only then.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Timer.cancel ends its thread, and the task is cancelled as well, so no countdown tick
        // runs after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        super.onDestroy();
    }


}
