/*
 * Shows one coupon passed in the launching intent (or restored from saved state), at once asks the
 * server about it with an operation 1 request, and lets the user submit a captcha with an
 * operation 2 request. Responses arrive as DataEvent objects, which EventBus delivers to
 * onEventMainThread while the activity is resumed. Each response code picks a toast, and some
 * codes also close the screen or open the payment-password screen. Both requests carry the same
 * coupon id and the same "roleId,encryptedKey,4" string built from the coupon entry. A result
 * returned from the payment-password screen closes this activity.
 */
package com.weltetia.app.mall.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponReceiveEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PDCouponReceivePayEntry;
import com.weltetia.app.mall.product.detail.entity.coupon.PdCouponEntry;
import com.weltetia.app.mall.product.detail.event.DataEvent;
import com.weltetia.app.mall.product.detail.request.CouponReceiveRequest;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.sample.JshopNoPayPinActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 详情页领取优惠券
 */
public class PDTakeCouponActivity extends MyActivity implements TextWatcher,View.OnClickListener {
    private TextView titleView;

    private TextView nameView;
    private TextView quotaView;
    private TextView timeView;
    private TextView typeView;
    private TextView priceView;
    private ImageView backgroundView;

    private EditText captchaInput;
    private Button receiveButton;
    ImageView closeButton;

    /**
     * Index handed to CouponReceiveRequest; taken from the intent extra with a default of 0, or
     * failing that from saved state with a default of -1.
     */
    private int position;
    /**
     * Comma-joined roleId, encryptedKey and a literal 4, so roleId 12 and key "ab" give "12,ab,4";
     * it is sent as the act parameter of the operation 1 request.
     */
    private String actParam = "";
    String sessionId;
    private String shopName;
    private PdCouponEntry couponEntry;
    private long couponId;
    /**
     * Any result from the payment-password screen, started with request code 8964, closes this
     * activity whatever the result code; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 8964:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because Android rejects window
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_info_take_coupon_page);
        Intent intent = getIntent();
        // Intent extras take priority over saved state, and the two paths use different defaults
        // for position (0 versus -1).
        if (intent != null && intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0);
        } else if (savedInstanceState != null && savedInstanceState.containsKey("position")) {
            position = savedInstanceState.getInt("position", -1);
        }
        if (intent != null && intent.hasExtra("couponEntry")) {
            couponEntry = intent.getParcelableExtra("couponEntry");
        } else if (savedInstanceState != null && savedInstanceState.containsKey("couponEntry")) {
            couponEntry = savedInstanceState.getParcelable("couponEntry");
        }
        // Without a coupon entry nothing can be shown or requested, so the activity closes before
        // any view is looked up.
        if (couponEntry != null){
            couponId =  couponEntry.batchId;
            actParam = couponEntry.roleId + "," + couponEntry.encryptedKey + ",4";
            shopName = couponEntry.name;
        } else {
            finish();
            return;
        }


        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("领取优惠券");

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        captchaInput = (EditText) findViewById(R.id.captcha);
        captchaInput.addTextChangedListener(this);
        receiveButton = (Button) findViewById(R.id.btn_coupon_receive);
        receiveButton.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it once the captcha field holds any text.
        receiveButton.setEnabled(false);

        //设置领取框的相关信息
        nameView = (TextView) findViewById(R.id.coupon_name);
        quotaView = (TextView) findViewById(R.id.coupon_quota);
        timeView = (TextView) findViewById(R.id.coupon_time);
        typeView = (TextView) findViewById(R.id.coupon_type);
        priceView = (TextView) findViewById(R.id.coupon_price);
        backgroundView =(ImageView)findViewById(R.id.coupon_bg);
        captchaInput.requestFocus();
        nameView.setText(couponEntry.name);
        timeView.setText(couponEntry.timeDesc);
        quotaView.setText("满" + couponEntry.quota + "元可用");
        boolean couponEnableStatus = couponEntry.applicability;
        // couponType 1 selects the first label, and it is the only type that shows the
        // spending-threshold line.
        boolean isDongCouponStatus = couponEntry.couponType == 1;
        typeView.setText(isDongCouponStatus ? "东券" : "京券");
        quotaView.setVisibility(isDongCouponStatus ? View.VISIBLE : View.GONE);
        backgroundView.setBackgroundResource( R.drawable.bg_coupon_receive);
        //可用与不可用颜色区分

        int bgLeftTextColor = Color.parseColor(couponEnableStatus ? "#47b0da" : "#bfbfbf");
        typeView.setTextColor(bgLeftTextColor);
        priceView.setTextColor(bgLeftTextColor);

        int bgRightTextColor = Color.parseColor(couponEnableStatus ? "#252525" : "#686868");
        nameView.setTextColor(bgRightTextColor);
        quotaView.setTextColor(bgRightTextColor);
        String discount = couponEntry.discount + "";
        // The discount is enlarged to 50dp by spanning the last discount.length() characters: with
        // discount 5 the text is "¥ 5" and the span covers index 2 to 3, so the currency sign
        // keeps the default size.
        SpannableString textWithSpan = new SpannableString("\u00A5 " + discount);
        textWithSpan.setSpan(new AbsoluteSizeSpan(50, true), textWithSpan.length() - discount.length(), textWithSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(textWithSpan);
        // The first request goes out as soon as the views are filled, before the user has typed
        // anything.
        receiveCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so responses that arrive while the
        // screen is paused are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // onCreate reads back only couponEntry and position from saved state, and it rebuilds
        // couponId, actParam and shopName from the entry.
        savedInstanceState.putLong("couponId", couponId);
        savedInstanceState.putString("act", actParam);
        savedInstanceState.putString("shopName", shopName);
        if (couponEntry != null) savedInstanceState.putParcelable("couponEntry", couponEntry);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    Handler handler = new Handler();

    /**
     * Clears the captcha field, then queues an asynchronous receiveCoupon call to the shop host
     * with operation 1; the response goes to a CouponReceiveListener bound to this activity.
     */
    private void receiveCoupon() {
        captchaInput.setText("");
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("receiveCoupon");
        setting.putJsonParam("couponId", "" + couponId);
        setting.putJsonParam("act", actParam);
        setting.putJsonParam("operation", "1");
        setting.setNotifyUser(true);
        setting.setHost(Configuration.getJshopHost());
        setting.setListener(new CouponReceiveListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * EventBus calls this on the main thread for each posted DataEvent; events with any other key
     * fall through the switch and are ignored.
     */
    public void onEventMainThread(final DataEvent event) {
        if (event == null) return;
        switch (event.key) {
            case "detail_coupon_receive_key":
                final PDCouponReceiveEntry entry = (PDCouponReceiveEntry) event.data;
                if (entry == null) {
                    return;
                }
                final String message = entry.message;

                String toastMessage;
                // 无返回码或9000表示领取成功
                if (TextUtils.isEmpty(message) || TextUtils.equals(message, "9000")) {
                    toastMessage = getString(R.string.coupon_receive_success);
                    ToastUtils.showToastInCenter(getApplicationContext(), (byte) 2, toastMessage, Toast.LENGTH_SHORT);
                    // Success finishes the activity and breaks early, so it skips the shared
                    // clear-and-error-toast step at the end of this case.
                    finish();
                    break;
                } else if (message.equals("9001")) {
                    toastMessage = getString(R.string.coupon_receive_error_9001);
                    // 9001 opens the payment-password screen with the url and function id from the
                    // server. This branch still goes on to show its toast, and the activity closes
                    // only when that screen returns a result.
                    PDCouponReceivePayEntry payConfig = entry.payConfig;
                    String url = payConfig.url;
                    String functionId = payConfig.functionId;
                    Intent intent = new Intent(PDTakeCouponActivity.this, JshopNoPayPinActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("action", functionId);
                    startActivityForResult(intent, 8964);

                } else if (message.equals("9002")) {
                    toastMessage = getString(R.string.coupon_receive_error_9002);
                } else if (message.equals("9003")) {
                    toastMessage = getString(R.string.coupon_receive_error_9003);
                } else if (message.equals("9004")) {
                    String defaultMessage = getString(R.string.coupon_receive_error_9004);
                    // For 9004, a non-zero processStatus keeps the server desc, and a blank desc
                    // is replaced by the messageMap text for that status or else the default;
                    // status 0 always uses the default text.
                    int status = entry.processStatus;
                    toastMessage = entry.desc;
                    if (status != 0) {
                        if (TextUtils.isEmpty(toastMessage.trim())) {
                            toastMessage = CouponReceiveRequest.messageMap.containsKey(status) ? CouponReceiveRequest.messageMap.get(status) : defaultMessage;
                        }
                    } else {
                        toastMessage = defaultMessage;
                    }
                } else if (message.equals("9005")) {
                    toastMessage = getString(R.string.coupon_receive_error_9005);
                } else if (message.equals("9006")) {
                    toastMessage = getString(R.string.coupon_receive_error_9006);
                    // 9006 and 9007 close the activity but, unlike success, still show an error
                    // toast below.
                    finish();
                } else if (message.equals("9007")) {
                    toastMessage = getString(R.string.coupon_receive_error_9007);
                    finish();
                } else {
                    toastMessage = getString(R.string.coupon_receive_error_9009);
                }
                // Every non-success code clears the typed captcha, so the next attempt starts from
                // an empty field.
                if (captchaInput != null) captchaInput.setText("");
                ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, toastMessage, Toast.LENGTH_SHORT);
                break;

            case "detail_coupon_receive_error_key":
                // The error payload is an Object array whose second element is the message; an
                // empty message shows no toast.
                Object[] obj = (Object[]) event.data;
                toastMessage = (String) obj[1];
                if (!TextUtils.isEmpty(toastMessage)) {
                    ToastUtils.showToastInCenter(getApplicationContext(), (byte) 1, toastMessage, Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard from the focused view before the window goes away; when no view
        // has focus, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close view does not finish the activity; it sends the operation 1 request again,
            // which also clears the captcha.
            case R.id.close:
                receiveCoupon();
               break;
            case R.id.btn_coupon_receive:
                if (TextUtils.isEmpty(captchaInput.getText().toString())) {//判断验证码是否为空
                    ToastUtils.showToastInCenter(PDTakeCouponActivity.this, (byte) 1, getString(R.string.coupon_validate_hint_error), Toast.LENGTH_SHORT);
                    return;
                }

                //点击领取优惠券
                String batchId = String.valueOf(couponEntry.batchId);
                // Rebuilds the same roleId,encryptedKey,4 string as actParam from the entry;
                // operation 2 sends the typed captcha as the password.
                String key = couponEntry.roleId + "," + couponEntry.encryptedKey + ",4";
                String password = captchaInput.getText().toString();
                String operation = "2";
                CouponReceiveRequest couponReceiveRequest = new CouponReceiveRequest(false,position);
                couponReceiveRequest.setParams(batchId, key, operation, password, sessionId);
                // Submitted through addHttpGroupWithNPSSetting, not through the asynchronous pool
                // that receiveCoupon uses.
                addHttpGroupWithNPSSetting(couponReceiveRequest.getHttpSetting());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String captcha = captchaInput.getText().toString();
        Log.e("onTextChanged", "captcha: " + captcha);
        // Keeps the receive button enabled exactly when the captcha field is non-empty, which
        // matches the empty check in onClick.
        receiveButton.setEnabled(!TextUtils.isEmpty(captcha));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
