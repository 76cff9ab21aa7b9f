/*
 * Lets the user type or scan a gift card number, then either bind it or query its balance. The
 * activity builds its views, attaches a CardNumberFormatWatcher to the input field and one shared
 * click listener to the bind, balance, scan and help controls, and attaches itself to a
 * GiftCardBindPresenter. On every resume it resets the presenter and asks it for the scan entry,
 * the input hint and the help text. The answers arrive through the GiftCardBindView methods, which
 * post runnables to update the screen. A scan result coming back through onActivityResult has its
 * dashes removed and is placed in the input field.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.navigation.GiftCardNavigator;
import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.GiftCardBindPresenter;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.GiftCardBindView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.CardNumberFormatWatcher;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * MyGiftCardBindActivity
 * 京东卡绑定页面
 */
public class MyGiftCardBindActivity extends MvpBaseActivity implements GiftCardBindView {

	/**
	 * Package-private so that runnables and listeners in this package, which receive the activity,
	 * can reach it.
	 */
	EditText editText;
	
	private Button bindButton;
	ImageView captureButton;
	boolean inputFocused = false;
	
	private TextWatcher inputWatcher;
	
	TextView bindErrorText;
	/** Set while a bind or balance result dialog is open, so a second one does not stack on it. */
	boolean bindDialogShown = false;
	TextView helpText;
	private Button queryBalanceButton;
	
	RelativeLayout helpLayout;
	
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		return newNavigator();
	}

	protected GiftCardNavigator newNavigator() {
		return new GiftCardNavigator();
	}

	protected GiftCardBindPresenter newPresenter() {
		return new GiftCardBindPresenter();
	}
	
	@Override
    protected int createLayout() {
        return R.layout.my_giftcard_bind_activity;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The cast matches the type newPresenter returns, so a subclass overriding newPresenter
		// must keep GiftCardBindPresenter.
		super.onCreate(savedInstanceState);
		((GiftCardBindPresenter) getPresenter()).attachUI(this);
		
		// initViews must run before initListeners, which attaches listeners to the fields it
		// assigns; the reverse order would throw NullPointerException.
		initViews();
		initListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		((GiftCardBindPresenter)getPresenter()).reset(0);
		((GiftCardBindPresenter)getPresenter()).startSweep();
		/** 获取查询余额的状态*/
		((GiftCardBindPresenter)getPresenter()).fetchHint();
		/** 获取帮助提示内容*/
		((GiftCardBindPresenter)getPresenter()).fetchBindHelp();
		
		// Scheduled with a delay argument of 1000 on every resume, after the presenter requests
		// have been made.
		post(new BindDelayRunnable(this), 1000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views do not consume hides the keyboard. Returning false leaves the event
		// unconsumed.
		toggleKeyboard(false);
		return false;
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.fill_order_jdcard_bind);
        setTitleBack((ImageView) findViewById(R.id.title_back));
		
		// 输入框
		editText = (EditText) findViewById(R.id.my_giftcard_bind_edit);
		bindButton = (Button) findViewById(R.id.my_giftcard_ecard_bind_button);
		queryBalanceButton = (Button) findViewById(R.id.my_giftcard_ecard_query_balance_button);
		captureButton = (ImageView) findViewById(R.id.my_gift_card_capture_button);
		bindErrorText = (TextView) findViewById(R.id.my_gift_card_bind_fail_text);
		helpLayout = (RelativeLayout) findViewById(R.id.my_gift_card_bind_help);
		helpText = (TextView) findViewById(R.id.my_giftcard_bind_help_text);
	}
	
	private void initListeners() {
		/** 页面点击监听 */
		BindButtonClickListener onClickListener = new BindButtonClickListener(this);

		// CardNumberFormatWatcher formats editText and reports each edit to BindTextListener. It is kept in
		// a field after being attached.
		inputWatcher = new CardNumberFormatWatcher (editText, new BindTextListener(this));

		editText.addTextChangedListener(inputWatcher);
		bindButton.setOnClickListener(onClickListener);
		queryBalanceButton.setOnClickListener(onClickListener);
		captureButton.setOnClickListener(onClickListener);
		
		helpLayout.setOnClickListener(onClickListener);
	}
	


	/**
	 * Reached from showBindSuccess, so the bind result text, whether success or failure, ends up
	 * in BindResultRunnable.
	 */
	private void showBindError(String errorInfo) {
		post(new BindResultRunnable(this, errorInfo));
	}


	/** 显示查询结果 */
	private void showQueryResult(final String result) {
		
		post(new BindResultRunnable2(this, result));
	}

	/**
     * 切换输入法
     * @param show 是否显示
     */
	final void toggleKeyboard(boolean show) {
		InputMethodManager inputManager = (InputMethodManager)editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both branches give editText focus first. Hiding uses the field's window token, which
		// exists only while the field is attached to a window.
		if (show) {
			// 显示键盘
			editText.requestFocus();
			inputManager.showSoftInput(editText, 0);
		} else {
			// 关闭键盘
			editText.requestFocus();
			inputManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			Intent intent) {
		if (Log.D) {
			Log.d("MyGiftCard", "requestCode -->> " + requestCode);
			Log.d("MyGiftCard", "resultCode -->> " + resultCode);
			Log.d("MyGiftCard", "onActivityResult");
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Only RESULT_OK is acted on, so a cancelled scan leaves the field as it was. The click
		// event is logged before the intent is checked.
		if (resultCode == Activity.RESULT_OK) {
			JDMtaUtils.onClick(getBaseContext(), "JDCardBind_NewCardSweepOk", MyGiftCardBindActivity.class.getName());
			
			if (intent != null) {
				String content = intent.getStringExtra("content");
				// A null intent or a missing "content" extra leaves the field unchanged. For
				// example, "1234-5678" becomes "12345678"; setText then passes through
				// inputWatcher, which reformats it, and the cursor is placed at the start.
				if (content != null) {
					// 设置扫码值
					content = content.replace("-", "");
					editText.setText(content);
					Selection.setSelection(editText.getText(), 0);
				}
			}
		}
	}

	/**
	 * Left empty; progress is not shown on this screen.
	 */
	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}
	
	/**
	 * The bind result, "success" or "fail".
	 */
	@Override
	public void showBindSuccess(String errorInfo) {
		showBindError(errorInfo);
	}

	/**
	 * The balance query result, "success" or "fail".
	 */
	@Override
	public void showBindFailure(String result) {
		showQueryResult(result);
	}

	@Override
	public boolean isRetain() {
		return false;
	}
	
	/**
	 * The scan-entry switch arrived: the scan button follows it.
	 */
	@Override
	public void showBalanceCard() {
		post(new BalanceVisibilityRunnable(this));
	}
	
	/**
	 * The input hint arrived: it becomes the card field's hint.
	 */
	@Override
	public void hideBalanceCard() {
		post(new SetHintRunnable(this));
	}
	
	/**
	 * The bind help arrived: the help box shows it.
	 */
	@Override
	public void clearInput() {
		post(new HelpTextRunnable(this));
	}
}
