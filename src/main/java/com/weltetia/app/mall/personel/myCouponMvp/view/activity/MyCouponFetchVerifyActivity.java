/*
 * Shows an image verification code and submits the user's answer to claim a coupon. onCreate reads
 * couponId, type, bsid, funcId and functionId from the intent, wires the submit and change-image
 * buttons, then fetches the first image. loadVerifyCode and bindCoupon each build an HttpSetting
 * for the personal host and queue it on the activity's async pool. Each request gets a listener
 * that receives the activity and an ExceptionReporter for that setting.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;

/**
 * <p>
 * description:优惠券图形验证
 * <br>
 */
public class MyCouponFetchVerifyActivity extends MyActivity {
    String bsid;
    String couponId;
    private String functionId;
    String type;
    EditText codeInput;
    ImageView verifyImage;
    private Button submitButton;
    private TextView changeImageText;
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread.
     */
    Handler handler = new Handler();
    private TextView titleText;
    private String funcId;

    // 提交验证码领取优惠券
    static void bindCoupon(MyCouponFetchVerifyActivity activity) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("bindCoupon");
        setting.setNotifyUser(false);
        setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
        // The code is read when the request is built, so it is whatever the user typed at submit
        // time.
        String code = activity.codeInput.getText().toString();
        setting.putJsonParam("couponId", activity.couponId);
        setting.putJsonParam("bsid", activity.bsid);
        setting.putJsonParam("code", code);
        ExceptionReporter reporter = new ExceptionReporter(setting);
        setting.setListener(new BindCouponListener(activity, reporter));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon_take_coupon_modify);

        couponId = this.getIntent().getStringExtra("couponId");
        type = this.getIntent().getStringExtra("type");
        bsid = this.getIntent().getStringExtra("bsid");
        funcId = this.getIntent().getStringExtra("funcId");
        // functionId names the request that fetches the image, while funcId is sent as a parameter
        // inside it.
        functionId = this.getIntent().getStringExtra("functionId");
        titleText = (TextView) this.findViewById(R.id.jshop_title_title_text);
        titleText.setText(R.string.jshop_coupon_title);

        changeImageText = (TextView) this.findViewById(R.id.jshop_verify_img_change);
        verifyImage = (ImageView) this.findViewById(R.id.jshop_verify_img);
        codeInput = (EditText) this.findViewById(R.id.jshop_verify_result);
        submitButton = (Button) this.findViewById(R.id.jshop_verify_submit);
        submitButton.setOnClickListener(new VerifySubmitClickListener(this));

        changeImageText.setOnClickListener(new VerifyImageChangeClickListener(this));

        loadVerifyCode();
    }

    final void loadVerifyCode() {

        // Clearing the input first keeps a code typed for the previous image from being submitted
        // against the new one.
        codeInput.setText("");

        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
        setting.setFunctionId(functionId);
        setting.setNotifyUser(false);
        setting.setType(5000);
        setting.setCacheMode(HttpGroup.HttpSetting.CACHE_MODE_CACHE_FIRST);
        // The request carries bsid, type and funcId from the intent; funcId defaults to a fixed value.
        setting.putJsonParam("bsid", bsid);
        setting.putJsonParam("type", type);
        // getStringExtra returns null when the extra is absent, which is when the fallback
        // applies.
        setting.putJsonParam("funcId", funcId != null ? funcId : "authCode.auth");
        final ExceptionReporter reporter = new ExceptionReporter(setting);
        setting.setListener(new VerifyImageListener(this, reporter));
        getHttpGroupaAsynPool().add(setting);
    }


}
