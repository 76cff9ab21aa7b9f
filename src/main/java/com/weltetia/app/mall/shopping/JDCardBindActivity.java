/*
 * Form for binding a card: four text fields share one text watcher and one focus listener, the
 * bind button goes to BindClickListener, and BindInitRunnable is posted 100 ms after setup.
 * bindCard sends the key as a bindJDCard request handled by BindResponseListener, and showMessage
 * reports outcomes in one reused dialog.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.Locale;

/**
 * 添加JD卡
 */
public class JDCardBindActivity extends MyActivity {

    private final String tag = "JDCardBindActivity";
    /**
     * 确认按钮
     */
    private Button bindButton;
    /**
     * JD卡号
     */
    EditText cardNumberEdit;
    /**
     * JD卡密码
     */
    EditText passwordEdit;
    /**
     * JD密匙
     */
    EditText keyEdit;
    /**
     * JDPin码
     */
    EditText pinEdit;

    /**
     * 信息对话框
     */
    private JDDialog messageDialog;

    int filledFieldCount;

    /**
     * 绑定京东卡
     *
     * @param key 卡密
     */
    final void bindCard(String key) {
        // A null or empty key sends nothing; upper-casing with Locale.ROOT gives the same result
        // on every device locale, where a Turkish locale would map i to a dotted capital.
        if (!TextUtils.isEmpty(key)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("bindJDCard");
            httpSetting.putJsonParam("key", key.toUpperCase(Locale.ROOT));
            httpSetting.setListener(new BindResponseListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 显示默认失败消息
     */
    final void showBindFailMessage() {
        // Passing null makes showMessage fall back to the bind_jd_card_fail string.
        showMessage(null);
    }

    /**
     * 页面初始化
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_jd);
        ((TextView) findViewById(R.id.title_T)).setText(R.string.bind_jdc);
        setTitleBack((ImageView) findViewById(R.id.back));
        cardNumberEdit = (EditText) findViewById(R.id.jd_number_E);
        passwordEdit = (EditText) findViewById(R.id.jd_pwd_E);
        pinEdit = (EditText) findViewById(R.id.jd_pin_E);
        keyEdit = (EditText) findViewById(R.id.jd_key_E);
        bindButton = (Button) findViewById(R.id.jd_submit_B);
        BindClickListener bindClickListener = new BindClickListener(this);
        InputTextWatcher inputTextWatcher = new InputTextWatcher(this);
        InputFocusListener inputFocusListener = new InputFocusListener(this);
        cardNumberEdit.setOnFocusChangeListener(inputFocusListener);
        passwordEdit.setOnFocusChangeListener(inputFocusListener);
        pinEdit.setOnFocusChangeListener(inputFocusListener);
        keyEdit.setOnFocusChangeListener(inputFocusListener);
        cardNumberEdit.addTextChangedListener(inputTextWatcher);
        passwordEdit.addTextChangedListener(inputTextWatcher);
        pinEdit.addTextChangedListener(inputTextWatcher);
        keyEdit.addTextChangedListener(inputTextWatcher);
        bindButton.setOnClickListener(bindClickListener);
        post(new BindInitRunnable(this), 100);
    }

    /**
     * 显示消息
     *
     * @param message 消息内容
     */
    final void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.bind_jd_card_fail);
        }
        // The dialog is built once with the first message and a confirm button, then reused, so
        // later calls only replace its text before showing it.
        if (messageDialog == null) {
            DialogController.getInstance();
            messageDialog = DialogController.createDialog(this, message, "确定");
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }
}
