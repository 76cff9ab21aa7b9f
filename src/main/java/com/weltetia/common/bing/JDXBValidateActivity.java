/*
 * Runs phone verification. requestValidateCode sends sendXBMobile with the message id and phone
 * number, and sendValidateCode sends sendXBValidateCode with the phone number and entered code.
 * createListener maps step 6 to ReplyListResponseListener and step 7 to ValidateCodeListener, and
 * returns null for any other step. A CountdownHandler is held here, and onDestroy removes its
 * pending message 89 and clears resendCount.
 */
package com.weltetia.common.bing;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.common.bing.net.XbHttpClient;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;

public class JDXBValidateActivity extends MyActivity {
    EditText phoneInput;
    EditText codeInput;
    Button nextButton;
    Button submitButton;
    String phoneNumber;
    String validateCode;
    XbHttpClient requestHelper = null;
    Handler handler = new CountdownHandler(this);
    int resendCount;
    int countdownSeconds;

    static final boolean debugEnabled = Log.D;

    /**
     * Sets resendCount to zero and returns 0 whatever count is passed.
     */
    static int resetResendCount(JDXBValidateActivity activity, int count) {
        activity.resendCount = 0;
        return 0;
    }

    /**
     * Always stores and returns 30, ignoring the seconds argument.
     */
    static int resetCountdown(JDXBValidateActivity activity, int seconds) {
        activity.countdownSeconds = 30;
        return 30;
    }

    /**
     * Sends the phoneNumber and validateCode fields as last stored, not the current EditText
     * contents, so both fields must be filled before calling.
     */
    static void sendValidateCode(JDXBValidateActivity activity) {
        Log.d("JDXBValidateActivity", "===sendValedateCode===");
        JSONObjectProxy message = new JSONObjectProxy();
        try {
            message.put("msg_id", ChatIdentity.getMsgId());
            message.put("phone_number", activity.phoneNumber);
            message.put("vcode", activity.validateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.requestHelper.request("sendXBValidateCode", message, -1, activity.createListener(7));
    }

    /**
     * Uses only the stored phoneNumber. Response step 6 routes the reply to
     * ReplyListResponseListener.
     */
    static void requestValidateCode(JDXBValidateActivity activity) {
        Log.d("JDXBValidateActivity", "===getValedateCode===");
        JSONObjectProxy message = new JSONObjectProxy();
        try {
            message.put("msg_id", ChatIdentity.getMsgId());
            message.put("phone_number", activity.phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.requestHelper.request("sendXBMobile", message, -1, activity.createListener(6));
    }

    /**
     * Each input gets its own text watcher. The resend button is made visible and drawn underlined
     * with anti-aliasing, then wired to ResendClickListener.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bing_validate_main);
        requestHelper = new XbHttpClient(this);
        findViewById(R.id.back).setOnClickListener(new PlayVideoClickListener(this));
        phoneInput = (EditText) findViewById(R.id.phone_input);
        phoneInput.addTextChangedListener(new DismissDialogClickListener(this));
        codeInput = (EditText) findViewById(R.id.validat_code_input);
        codeInput.addTextChangedListener(new CommentPhotoAdapter(this));
        Button resendButton = (Button) findViewById(R.id.resend_button);
        resendButton.setVisibility(View.VISIBLE);
        resendButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resendButton.getPaint().setAntiAlias(true);
        resendButton.setOnClickListener(new ResendClickListener(this));
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new NextClickListener(this));
        submitButton = (Button) findViewById(R.id.submit_code_button);
        submitButton.setOnClickListener(new BackClickListener(this));
    }

	@Override
	protected void onResume() {
		setPageId("Xiaobing_TestifyMain");
		super.onResume();
	}
    final HttpGroup.OnCommonListener createListener(int step) {
        HttpGroup.OnCommonListener listener = null;
        switch (step) {
            case 6: {
                listener = new ReplyListResponseListener(this);
                break;
            }
            case 7: {
                listener = new ValidateCodeListener(this);
                break;
            }
        }
        return listener;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending handler message 89 so it is not delivered after destruction.
        handler.removeMessages(89);
        resendCount = 0;
    }
}
