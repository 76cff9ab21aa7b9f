/*
 * Shows the form for asking to be told about a product. Its starting data comes from the intent
 * extras: the price, which pre-fills the expected discount, and the skuId. The discount, phone and
 * email fields each get a text watcher and a focus listener, and phone and email also get clear
 * icons. onCreate then queues a getUserMobile request. submitNotify sends priceNotify with the
 * skuId, fixed source and origin values, and the current text of the three fields, handing the
 * reply to PriceNotifyListener.
 */
package com.weltetia.common.sample;

import com.weltetia.app.mall.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

public class JshopNotifyProductArrivedActivity extends MyActivity {
    private TextView titleText;// 标题
    EditText discountInput;
    ImageView clearPhoneIcon;
    EditText phoneInput;
    ImageView clearEmailIcon;
    EditText emailInput;
    private Button submitButton;
    Handler handler = new Handler();
    String skuId;
    String jdPrice;
    String emailValue = null;
    String phoneValue = null;

    // 提交价格通知请求
    static void submitNotify(JshopNotifyProductArrivedActivity activity) {
        HttpSetting hs = new HttpSetting();
        hs.setFunctionId("priceNotify");
        hs.setNotifyUser(true);
        hs.putJsonParam("skuId", activity.skuId);
        hs.putJsonParam("source", "5");
        hs.putJsonParam("origin", "2");
        // Field text is sent as entered, and an empty field goes as an empty string.
        hs.putJsonParam("email", activity.emailInput.getText().toString());
        hs.putJsonParam("phoneNo", activity.phoneInput.getText().toString());
        hs.putJsonParam("hopeDiscount", activity.discountInput.getText().toString());
        hs.setListener(new PriceNotifyListener(activity));
        activity.getHttpGroupaAsynPool().add(hs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //输入框初始时不自动弹出输入框
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The extras must exist, and JDPrice must be present, because its length is used below. A
        // missing skuId reads as 0 and is sent as "0".
        Bundle bundle = this.getIntent().getExtras();
        this.jdPrice = bundle.getString("JDPrice");
        this.skuId = String.valueOf(bundle.getLong("skuId"));

        setContentView(R.layout.jshop_product_no_storage_for_notify);
        ImageView backBtn = (ImageView)this.findViewById(R.id.left_btn);
        this.setTitleBack(backBtn);

        titleText = (TextView) this.findViewById(R.id.top_title_text);
        titleText.setText(R.string.product_no_more);
        //设置期望降价
        discountInput = (EditText) this.findViewById(R.id.notice_discount_input);
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        discountInput.setOnFocusChangeListener(new DiscountFocusListener(this));

        // The watcher is attached before setText, so filling in the price fires
        // DiscountTextWatcher. setSelection places the cursor at the end, e.g. "99.00" gives 5.
        if (discountInput != null) {
            discountInput.setText(this.jdPrice);
            discountInput.setSelection(this.jdPrice.length());
        }
        //设置手机号码
        phoneInput = (EditText) this.findViewById(R.id.notice_phone_input);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));

        clearPhoneIcon = (ImageView) this.findViewById(R.id.notice_phone_clear);
        clearPhoneIcon.setOnClickListener(new ClearPhoneClickListener(this));
        //设置邮箱
        emailInput = (EditText) this.findViewById(R.id.notice_email_input);
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        emailInput.setOnFocusChangeListener(new EmailFocusListener(this));

        clearEmailIcon = (ImageView) this.findViewById(R.id.notice_email_clear);
        clearEmailIcon.setOnClickListener(new ClearEmailClickListener(this));
        submitButton = (Button) this.findViewById(R.id.notice_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // The mobile-number lookup is queued last, after every field and listener it may use is
        // bound.
        HttpSetting hs = new HttpSetting();
        hs.setFunctionId("getUserMobile");
        hs.setListener(new MobileNumberListener(this));
        this.getHttpGroupaAsynPool().add(hs);
    }

}
