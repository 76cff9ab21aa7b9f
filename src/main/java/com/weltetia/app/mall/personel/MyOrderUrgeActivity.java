/*
 * Lets the user urge an order along and choose how to be answered: by message (replyType 1) or by
 * phone (replyType 2). onCreate reads the order id, rule text, phone number and two reply
 * permissions from the intent, shows only the permitted reply buttons and installs watchers on the
 * phone and message fields. Tapping submit validates the phone number, disables the button, logs
 * an analytics click and sends a "submitUrgeOrder" request, with the number DES-encrypted, to
 * UrgeSubmitListener. setSubmitDelayed and the shared resetSubmitRunnable let the button be
 * re-enabled two seconds later, and onDestroy cancels that pending runnable.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 催单
 */
public class MyOrderUrgeActivity extends MyActivity implements View.OnClickListener
{
  /**
   * Stays 0 when neither reply channel is permitted, since nothing assigns it in that case, and it
   * is then sent as 0.
   */
  private int replyType;
  JDDrawableRadioButton msgRadioButton;
  JDDrawableRadioButton telRadioButton;
  TextView msgLimitText;
  Button submitButton;
  EditText telContentEdit;
  EditText msgContentEdit;
  String orderId;
  String telephone = "";

  /**
   * urgeRule is text from the intent shown in the rules dialog. reminderMessage is re-read from
   * the message field on every submit.
   */
  private String urgeRule, reminderMessage = "";

  Button rightTitleButton;

  RelativeLayout msgLayout;

  /**
   * Kept as a single instance so onDestroy can remove exactly the callback that setSubmitDelayed
   * posted.
   */
  private final Runnable resetSubmitRunnable = new EnableButtonRunnable(this);

  private boolean canMsgReply;
  private boolean canPhoneReply;

  SimpleDraweeView titleBack;

  TextView titleText;

  /**
   * "input_method" is the value of Context.INPUT_METHOD_SERVICE, and flags 0 request the keyboard
   * with no extra options.
   */
  static void showSoftInput(MyOrderUrgeActivity activity, View view)
  {
    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(view, 0);
  }

  /**
   * Hides the keyboard using the given view's window token, so the view must be attached to a
   * window.
   */
  static void hideSoftInput(MyOrderUrgeActivity activity, View view)
  {
    ((InputMethodManager) activity.getSystemService("input_method"))
        .hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (Log.D) Log.d("MyOrderUrgeActivity", "onCreate -->> ");
    setContentView(R.layout.order_urge_layout);
    setPageId("OrderCenter_PressOrder");
    this.msgRadioButton = ((JDDrawableRadioButton)findViewById(R.id.order_urge_msg_btn));
    this.telRadioButton = ((JDDrawableRadioButton)findViewById(R.id.order_urge_tel_btn));
    this.msgLimitText = ((TextView)findViewById(R.id.order_urge_msg_limit));
    this.submitButton = ((Button)findViewById(R.id.order_urge_submit_btn));
    this.telContentEdit = ((EditText)findViewById(R.id.order_urge_tel_content));
    this.msgContentEdit = ((EditText)findViewById(R.id.order_urge_msg_content));
    titleBack = (SimpleDraweeView) findViewById(R.id.title_back);
    titleText = (TextView) findViewById(R.id.titleText);
    this.rightTitleButton = ((Button)findViewById(R.id.titleRightButton));
    this.msgLayout = ((RelativeLayout)findViewById(R.id.order_urge_msg_layout));


    Intent intent = getIntent();
    this.orderId = intent.getStringExtra("orderId");
    this.urgeRule = intent.getStringExtra("urgeRule");
    this.telephone = intent.getStringExtra("telephone");
    // Both permissions default to false when their extras are missing, which hides both reply
    // buttons.
    this.canMsgReply = intent.getBooleanExtra("canMsgReply", false);
    this.canPhoneReply = intent.getBooleanExtra("canPhoneReply", false);

    // title
    setTitleBack(titleBack);
    titleText.setText(getString(R.string.order_urge_title_text));
    rightTitleButton.setBackgroundResource(R.drawable.order_urge_warning_info_icon);
    // Turns the right title button into a 17dp square info icon with a 15dp right margin; dip2px
    // converts these sizes to pixels for the screen density.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightTitleButton.getLayoutParams();
    params.height = DPIUtil.dip2px(17);
    params.width = DPIUtil.dip2px(17);
    params.setMargins(0, 0, DPIUtil.dip2px(15), 0);
    rightTitleButton.setLayoutParams(params);
    rightTitleButton.setVisibility(View.VISIBLE);

    // Message reply wins when both channels are allowed, and phone becomes the default only when
    // it is the sole channel. For example, canMsgReply false and canPhoneReply true give replyType
    // 2.
    if (this.canMsgReply) {
      this.msgRadioButton.setVisibility(View.VISIBLE);
      this.msgRadioButton.setChecked(true);
      this.msgRadioButton.setSelectedIconVisible(true);
      this.replyType = 1;
    } else {
      this.msgRadioButton.setVisibility(View.GONE);
    }
    if (this.canPhoneReply) {
      this.telRadioButton.setVisibility(View.VISIBLE);
      if (!this.canMsgReply) {
        this.telRadioButton.setChecked(true);
        this.telRadioButton.setSelectedIconVisible(true);
        this.replyType = 2;
      }
    } else {
      this.telRadioButton.setVisibility(View.GONE);
    }
    // Prefills the phone field from the intent, so the user usually only has to confirm it.
    this.telContentEdit.setText(this.telephone);
    this.rightTitleButton.setOnClickListener(this);
    this.msgRadioButton.setOnClickListener(this);
    this.telRadioButton.setOnClickListener(this);
    this.submitButton.setOnClickListener(this);

    telContentEdit.setOnTouchListener(new PhoneInputTouchListener(this)); // 手机号输入

    telContentEdit.addTextChangedListener(new UrgeContentWatcher(this)); // 手机号输入

    this.msgLayout.setOnClickListener(new UrgeFocusClickListener(this)); // 催单内容输入

    this.msgContentEdit.addTextChangedListener(new ContentLimitWatcher(this)); // 催单内容输入

    // Typed message text passes through OrderHelper's filter and is capped at 500 characters.
    this.msgContentEdit.setFilters(new InputFilter[] { OrderHelper.inputFilter, new InputFilter.LengthFilter(500) });

    View rootView = findViewById(R.id.order_urge_layout);
    // Touches on the page background go to a listener that is also given the root view.
    rootView.setOnTouchListener(new TouchHideKeyboardListener(this, rootView));
  }

  public void onClick(View v)
  {
    boolean checkInputResult = true;
    switch (v.getId()) {
      case R.id.titleRightButton:
        JDMtaUtils.onClickWithPageId(this, "OrderPress_Tips", getClass().getName(), "OrderCenter_PressOrder");
        JDDialog oneButtonDialog = UrgeOrderUtils.createOneButtonDialog(this, "催单规则", this.urgeRule);
        oneButtonDialog.setOnLeftButtonClickListener(new DialogDismissListener(this, oneButtonDialog));
        oneButtonDialog.show();
        break;
      case R.id.order_urge_msg_btn:
        JDMtaUtils.onClickWithPageId(this, "OrderPress_ShortMessage", getClass().getName(), "OrderCenter_PressOrder");
        this.msgRadioButton.setChecked(true);
        this.msgRadioButton.setSelectedIconVisible(true);
        this.replyType = 1;
        break;
      case R.id.order_urge_tel_btn:
        JDMtaUtils.onClickWithPageId(this, "OrderPress_Phone", getClass().getName(), "OrderCenter_PressOrder");
        this.telRadioButton.setChecked(true);
        this.telRadioButton.setSelectedIconVisible(true);
        this.replyType = 2;
        break;
      case R.id.order_urge_submit_btn:
        // The message is taken untrimmed and may be empty. The phone is trimmed before the checks,
        // so surrounding spaces never count toward its length.
        this.reminderMessage = this.msgContentEdit.getText().toString();
        this.telephone = this.telContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.telephone)) {
          JDMtaUtils.onClickWithPageId(this, "OrderPress_ConfirmButtonPhoneNumber", getClass().getName(), "OrderCenter_PressOrder");
          ToastUtils.shortToast(getString(R.string.order_urge_phone_empty));
          checkInputResult = false;
        } else if ((this.telephone.length() < 11) || (!CommonUtil.checkPhoneNumber(this.telephone))) {
          JDMtaUtils.onClickWithPageId(this, "OrderPress_ConfirmButtonImproperForm", getClass().getName(), "OrderCenter_PressOrder");
          ToastUtils.shortToast(getString(R.string.order_urge_phone_format_error));
          checkInputResult = false;
        }

        if (checkInputResult) {
          // The button is disabled before the request goes out, so a second tap cannot send
          // another one.
          setSubmitDelayed(false);
          // The click label joins replyType with Y or N for whether a message was typed. For
          // example, "1_N" is a message reply sent with an empty message.
          JDMtaUtils.onClickWithPageId(this, "OrderPress_Submit", getClass().getName(), this.replyType + "_" + (TextUtils.isEmpty(this.reminderMessage) ? "N" : "Y"), "OrderCenter_PressOrder");
          HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
          httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));

          httpSetting.setFunctionId("submitUrgeOrder");
          httpSetting.putJsonParam("orderId", this.orderId);
          httpSetting.putJsonParam("reminderMsg", this.reminderMessage);
          httpSetting.putJsonParam("replyType", Integer.valueOf(this.replyType));
          // Only the phone number is DES-encrypted, with a fixed key, before being placed in the
          // request; the other parameters are sent as they are.
          httpSetting.putJsonParam("mobileNumber", DesUtil.encrypt(this.telephone, "YOUR_DES_KEY"));
          httpSetting.setListener(new UrgeSubmitListener(this));
          getHttpGroupaAsynPool().add(httpSetting);
        }
        break;
    }
  }

  /**
   * Passing true schedules resetSubmitRunnable to run after 2000 ms; passing false disables the
   * submit button at once. This class itself only uses the false path.
   */
  final void setSubmitDelayed(boolean immediately) {
    if (immediately) {
      post(this.resetSubmitRunnable, 2000);
    } else {
      this.submitButton.setEnabled(false);
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Removes any re-enable still waiting on the handler, so it cannot run after the activity is
    // destroyed.
    getHandler().removeCallbacks(this.resetSubmitRunnable);
  }
}
