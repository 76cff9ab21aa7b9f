/*
 * Asks a gift-card buyer for a name and an ID number and verifies them with the server before
 * opening the order page. A caller starts with getGiftCardApi(mode). The "giftCard" POST response
 * is parsed into PDGiftCardInfo and passed to handleResponse, which acts on retCode: it shows this
 * dialog, goes to ordering, updates the remaining-attempts tip, or locks submission. Submit checks
 * both fields locally and then calls the same API with "verifyname" plus the entered values. The
 * context must be a BaseActivity, and the four-argument constructor must be used, since the other
 * one leaves mContext unset.
 */
package com.weltetia.app.mall.productdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.productdetail.entity.giftcard.PDGiftCardInfo;
import com.weltetia.app.mall.productdetail.entity.giftcard.PDGiftCardMapInfo;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.jd.framework.json.JDJSON;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品卡相关界面
 */
public class PDGiftCardDialog extends Dialog implements View.OnClickListener {
	/**
	 * Public so that callers can start the flow through getGiftCardApi(String); submit uses the
	 * private "verifyname" value.
	 */
	public static final String PD_GIFTCARD_REQUEST_PARAM_CHECK = "isverify";
	private static final String PD_GIFTCARD_REQUEST_PARAM_UNCHECK = "verifyname";
	
	private static final String PD_GIFTCARD_THROUGH_CHECK = "GC3001"; //跳过验证	
	private static final String PD_GIFTCARD_CHECKED = "GC2001"; //需要验证
	private static final String PD_GIFTCARD_UNCHECKED = "GC2002"; //无需验证
	private static final String PD_GIFTCARD_NOTBY_CHECK = "GC3002";
	private static final String PD_GIFTCARD_OVER_CHECK_COUNT = "GC3003"; //超过验证次数

	private String mSkuId;
	private int mCardNum;
	Context mContext;
	
	private TextView mNameErrorTip;
	private TextView mIdErrorTip;
	private TextView mSubmitBtn;
	private TextView mCancelBtn;
	private EditText mNameEdit;
	private EditText mIdEdit;
	private TextView mSystemTip;
	/**
	 * Attempt count shown when the dialog first appears; later counts come from the server's
	 * remainCount.
	 */
	private int mCheckCount = 3;

	public PDGiftCardDialog(Context context) {
		super(context);
	}

	public PDGiftCardDialog(Context context, int theme, long skuId, int cardNum) {
		super(context, theme);
		mContext = context;
		mSkuId = String.valueOf(skuId);
		mCardNum = cardNum;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
        Display d = ((BaseActivity)mContext).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: a 1080 px wide display gives 907 px, since 907.2 is truncated.
        p.width = (int) (d.getWidth() * 0.84); // 宽度设置为屏幕的0.84
        getWindow().setAttributes(p); // 设置生效
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View contentView = inflater.inflate(R.layout.lib_pd_giftcard_dlg, null);
		setContentView(contentView);
		mSystemTip = (TextView) contentView.findViewById(R.id.pd_giftcard_systip);
		mNameErrorTip = (TextView) contentView.findViewById(R.id.pd_giftcard_name_errortip);
		mIdErrorTip = (TextView) contentView.findViewById(R.id.pd_giftcard_id_errortip);
		mSubmitBtn = (TextView) contentView.findViewById(R.id.pd_giftcard_btn_ok);
		mSubmitBtn.setOnClickListener(this);
		mCancelBtn = (TextView) contentView.findViewById(R.id.pd_giftcard_btn_cancel);
		mCancelBtn.setOnClickListener(this);
		
		mNameEdit = (EditText) contentView.findViewById(R.id.pd_giftcard_name_edit);
		mIdEdit = (EditText) contentView.findViewById(R.id.pd_giftcard_id_edit);
		mSystemTip.setVisibility(View.INVISIBLE);
		mSubmitBtn.setTextColor(mContext.getResources().getColor(R.color.white));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pd_giftcard_btn_cancel:
			dismiss();
			break;
		case R.id.pd_giftcard_btn_ok:
			String name = mNameEdit.getText().toString();
			String id = mIdEdit.getText().toString();
			// Both fields are always checked, so both error tips can be visible at once.
			boolean isValid = true;
			if(TextUtils.isEmpty(name)){
				mNameErrorTip.setVisibility(View.VISIBLE);
				mNameErrorTip.setText(mContext.getString(R.string.pd_giftcard_name_error));
				isValid = false;
			}else{
				mNameErrorTip.setVisibility(View.INVISIBLE);
			}
			
			if(TextUtils.isEmpty(id)){
				mIdErrorTip.setVisibility(View.VISIBLE);
				mIdErrorTip.setText(mContext.getString(R.string.pd_giftcard_id_error_none));
				isValid = false;
			}else if(!isIDcard(id)){
				mIdErrorTip.setVisibility(View.VISIBLE);
				mIdErrorTip.setText(mContext.getString(R.string.pd_giftcard_id_error));
				isValid = false;
			}else{
				mIdErrorTip.setVisibility(View.INVISIBLE);
			}
			
			if(isValid){
				// The request is sent only when both fields pass; the tip of any valid field is
				// hidden.
				getGiftCardApi(PD_GIFTCARD_REQUEST_PARAM_UNCHECK, name, id);
			}
			break;

		default:
			break;
		}
	}

	/** 验证文字是否是身份证 */
	private boolean isIDcard(String idcard) {
		// Accepts 17 digits followed by a digit or an uppercase X, or exactly 15 digits. A
		// lowercase x fails, and matches() requires the whole string to fit.
		String regex = "([0-9]{17}([0-9]|X))|([0-9]{15})"; // 正则表达式
		return match(regex, idcard);
	}

	private boolean match(String regex, String input) {
		return Pattern.compile(regex).matcher(input).matches();

	}

	public void getGiftCardApi(String verifymethod){
		getGiftCardApi(verifymethod, null, null);
	}
	
	/**
	 * With the public overload, name and id are null, and Android's JSONObject.put drops a key
	 * whose value is null, so only wareId and verifymethod are sent.
	 */
	private void getGiftCardApi(String verifymethod, String name, String id){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("wareId", mSkuId);
			jsonObject.put("verifymethod", verifymethod);
			jsonObject.put("cardName", name);
			jsonObject.put("cardId", id);
		} catch (JSONException e) {
			// The error is only logged, and the request still goes out with whatever keys were
			// set.
			e.printStackTrace();
		}
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setPost(true);
		httpSetting.setFunctionId("giftCard");
		httpSetting.setHost(Configuration.getWareHost());
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setListener(new HttpGroup.OnAllListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onProgress(int progress, int max) {
			}
			@Override
			public void onEnd(HttpGroup.HttpResponse item) {
				JSONObject responseJson = item.getJSONObject();
				if (responseJson != null) {
					// Parsing runs in the network callback; handleResponse is handed to
					// BaseActivity.post and runs only for a non-null resMap. A null body, or any
					// error, leaves the dialog unchanged.
					final PDGiftCardInfo info = JDJSON.parseObject(responseJson.toString(), PDGiftCardInfo.class);
					((BaseActivity)mContext).post(new Runnable() {
						@Override
						public void run() {
							if(info != null && info.resMap!=null){
								handleResponse(info.resMap);
							}
						}
					});
				}
			}
			@Override
			public void onError(HttpGroup.HttpError error) {
			}
		});
		((BaseActivity)mContext).addHttpGroupWithNPSSetting(httpSetting);
	}
	
	
	private void setTipText(CharSequence text, int color){
		if(mSystemTip != null){
			mSystemTip.setText(text);
			// color is a resource id and is resolved on each call.
			mSystemTip.setTextColor(mContext.getResources().getColor(color));
		}
	}
	
	
	final void handleResponse(PDGiftCardMapInfo info){
		String retCode = info.retCode;
			
		// These two codes only show a toast and leave the dialog's state unchanged.
		if(Arrays.asList("GC0001","GC0002").contains(retCode)){
			ToastUtils.longToast(mContext, "系统错误,请重试！");
		}else if(PD_GIFTCARD_CHECKED.equals(retCode)){
			// This is the code that makes the dialog appear, with the default count of 3.
			show();
			mSystemTip.setVisibility(View.VISIBLE);
			setTipText(getCheckCountText(mCheckCount), R.color.pd_gray);
		}else if(PD_GIFTCARD_UNCHECKED.equals(retCode)){
			// 无需验证身份信息
			switchOrderActivity();
		}else if(PD_GIFTCARD_THROUGH_CHECK.equals(retCode)){
			// 跳过验证
			dismiss();
			// The skip path dismisses the dialog before navigating; the no-verification path
			// navigates without dismissing.
			switchOrderActivity();
		}else if(PD_GIFTCARD_NOTBY_CHECK.equals(retCode) || "GC9999".equals(retCode)){
			mSystemTip.setVisibility(View.VISIBLE);
			mSubmitBtn.setEnabled(true);
			// A failed verification re-enables submit and shows the server's remaining count.
			setTipText(getCheckCountText(info.remainCount), R.color.pd_gray);
		}else if(PD_GIFTCARD_OVER_CHECK_COUNT.equals(retCode)){
			//超过次数
			mSystemTip.setVisibility(View.VISIBLE);
			setTipText(mContext.getString(R.string.pd_giftcard_systipd), R.color.pd_red);
			mSubmitBtn.setTextColor(mContext.getResources().getColor(R.color.pd_btn_gray));
			// Greys out and disables submit; retCodes not listed in this method are ignored.
			mSubmitBtn.setEnabled(false);
		}
	}
	
	private void switchOrderActivity() {
		PDOrderNavigator.openOrder(mContext, mSkuId, mCardNum);
	}
	
	private CharSequence getCheckCountText(int num){
		// The number is padded with two spaces on each side, and the span colours the number
		// together with its spaces. Example: num 2 colours characters 6 to 11 of the text.
		String paddedNum = "  "+num+"  ";
		SpannableString spannable = new SpannableString("今日还可验证"+paddedNum+"次");
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f15353")), "今日还可验证".length(), ("今日还可验证"+paddedNum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
