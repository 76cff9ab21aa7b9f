/*
 * Drives the order notice bar on settlement pages: initNoticeView binds the bar and its
 * placeholder from the hosting activity, and showNoticeView fills in text and click behaviour from
 * a NotifyMessage. Closing the bar records the shown skuId, so later shows skip that sku. Separate
 * listener classes read this object's package-private fields at tap time, and an optional callback
 * hears of each show and close. It also wires a back-to-top button to a ListView and trims
 * over-long input.
 */
package com.weltetia.app.mall.settlement.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoEditNewActivity;
import com.weltetia.app.mall.settlement.notice2.NoticeViewCallback;
import com.weltetia.app.mall.settlement.notice2.NoticeViewHelper;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.payment.view.PaymentActivity;
import com.weltetia.app.mall.settlement.view.activity.EditJDCardActivity;
import com.weltetia.app.mall.settlement.view.activity.EditYouHuiLipinActivity;
import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.app.mall.settlement.view.activity.SelectPaymentAndDeliveryActivity;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 订单通知条
 */
public class OrderNoticeView implements NoticeViewHelper {
	/**
	 * 点击后提示消息
	 */
	String clickNotifyMsg;
	/**
	 * 点击后的跳转页面
	 */
	String clickNotifyUrl;
	/**
	 * 点击后的反馈类型 (1:弹窗 ;2:跳转H5;其他: 不支持点击)
	 */
	int mType;
	/**
	 * Copied from the last NotifyMessage; only read by getPageName, where 2 selects a different
	 * page label.
	 */
	private int supportType;

	protected Activity mActivity;
	/**
	 * 通知条
	 */
	protected View noticeLayout;
	/**
	 * 通知条占位布局
	 */
	protected View noticeTempLayout;
	/**
	 * 通知条文字
	 */
	protected TextView noticeContent;
	/**
	 * 通知条关闭按钮
	 */
	protected LinearLayout noticeCloseView;

	protected NoticeViewCallback callback;

    /**
     * Main-looper handler shared by all instances and created on first use, so posted trims run on
     * the UI thread.
     */
    private static Handler mHandler;

    private static Handler getHandler(){
        if(null == mHandler)
            mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

	public OrderNoticeView(Activity mActivity, NoticeViewCallback callback) {
		this.mActivity = mActivity;
		this.callback = callback;
	}

	private View findViewById(int id){
		return mActivity.findViewById(id);
	}

	/**
	 * 初始化通知条
	 */
	@Override
	public void initNoticeView() {
		// Until this runs, showNoticeView shows nothing and hideNoticeView hides nothing, since
		// both skip work while these views are null.
		noticeLayout = findViewById(R.id.notify_message_layout);
		noticeTempLayout = findViewById(R.id.notify_message_temp_layout);
		noticeContent = (TextView) noticeLayout
				.findViewById(R.id.notify_message_content);
		noticeCloseView = (LinearLayout) noticeLayout
				.findViewById(R.id.notify_message_close);

		// The listeners keep this object and read its click fields at tap time, so a later
		// showNoticeView changes what an existing bar does.
		noticeContent.setOnClickListener(new NoticeTextClickListener(this));


		noticeCloseView.setOnClickListener(new NoticeCloseClickListener(this));

	}

	public void showDialog(CharSequence message) {
		JDDialog viewDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(mActivity,
				"提示说明",
				message,
				mActivity.getResources().getString(R.string.i_know)
				);
		viewDialog.setCanceledOnTouchOutside(true);
		viewDialog.show();
	}

	/**
	 * 显示通知条，已关闭过的商品skuId不再展示
	 */
	@Override
	public void showNoticeView(NotifyMessage notify, String skuId) {
		if (notify == null) {
			return;
		}
		// Click fields are updated even when the bar ends up not shown, so taps on a bar already
		// visible use the newest values.
		final String notifyMessage = notify.NotifyMessage;
		setClickNotifyMsg(notify.clickNotifyMsg);
		setClickNotifyUrl(notify.clickNotifyUrl);
		setType(notify.clickNotifyType);
		supportType = notify.supportType;

		if (!TextUtils.isEmpty(notifyMessage) && noticeContent != null
				&& noticeLayout != null && noticeTempLayout != null) {
			// A visible bar is left alone, text included; only a GONE bar can be shown again, not
			// an INVISIBLE one.
			if (noticeLayout.getVisibility() == View.GONE) {
				// 如果通知留存里面不包括此商品的skuId则展示
				if(!SettlementTextHelper.containsSkuId(skuId)){//包括则不展示
					doSomethingWhenShowNoticeView();
					noticeContent.setText(notifyMessage);
					// The skuId is kept as the tag so hideNoticeView knows which sku to remember
					// as dismissed.
					noticeContent.setTag(skuId);
					noticeTempLayout.setVisibility(View.VISIBLE);
					noticeLayout.setVisibility(View.VISIBLE);
					JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_Notice", mActivity.getClass().getSimpleName(), getClickTypeName(mType), getPageName(mActivity), "");
				}
			}
		}

	}

	public void setClickNotifyMsg(String clickNotifyMsg) {
		this.clickNotifyMsg = clickNotifyMsg;
	}

	public void setClickNotifyUrl(String clickNotifyUrl) {
		this.clickNotifyUrl = clickNotifyUrl;
	}

	public void setType(int type) {
		this.mType = type;
	}

	/**
	 * 对外提供回调显示通知条
	 */
	public void doSomethingWhenShowNoticeView() {
		if (callback != null) {
			callback.doSomethingWhenShowNoticeView();
		}
	}

	/**
	 * 对外提供回调关闭通知条
	 */
	public void doSomethingWhenCloseNoticeView() {
		if (callback != null) {
			callback.doSomethingWhenCloseNoticeView();
		}
	}

	/**
	 * 添加回到顶部按钮
	 */
	@Override
	public void makeViewToTop(final ListView listView) {
		if (listView == null)
			return;
		final ImageView toTopView = (ImageView) findViewById(R.id.order_commodity_listview_to_top);
		toTopView.setVisibility(View.GONE);

		// The full display height is the threshold; ToTopScrollListener shows the button only past
		// twice this distance.
		int winHeight = mActivity.getWindowManager().getDefaultDisplay()
				.getHeight();
		final int toTopHeightLimit = winHeight;

		listView.setOnScrollListener(new ToTopScrollListener(this, toTopHeightLimit, toTopView));

		toTopView.setOnClickListener(new ToTopClickListener(this, listView, toTopView));
	}

	/**
	 * 关闭通知条，并保存当前关闭的商品skuId
	 */
	@Override
	public void hideNoticeView() {
		// The callback fires first, even if the views were never bound.
		doSomethingWhenCloseNoticeView();
		if (noticeContent != null && noticeTempLayout != null
				&& noticeLayout != null) {
			// The tag holds the skuId set by the last successful show, so closing remembers that
			// sku as dismissed.
			final String key = ((String) noticeContent.getTag());
			SettlementTextHelper.addSkuId(key);
			noticeTempLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回通知条展示的状态
	 * 
	 * @return true: 已展示; false： 隐藏
	 */
	@Override
	public boolean isShowNoticeView() {
		return (noticeLayout != null && (noticeLayout.getVisibility() == View.VISIBLE));
	}

	/**
	 * 检查填写的个人信息输入长度
	 */
	@Override
	public void checkInputLength(final Activity app, final EditText editText, CharSequence s, final int which) {
		// Returns silently for null text or activity; which 1 allows at most 20 characters, which
		// 2 at most 11, and any other value is unchecked.
		if (s == null || app == null) {
			return;
		}
		switch (which) {
			case 1:
				// Example: a 21st character with which 1 gives a toast and a posted trim back to
				// the first 20.
				if (s.length() > 20) {
					ToastUtils.showToast(app.getString(R.string.fill_order_edit_address_name_check));
					trimLastChar(editText, s);
				}
				break;
			case 2:
				if (s.length() > 11) {
					ToastUtils.shortToast(app.getString(R.string.fill_order_edit_address_mobile_check));
					trimLastChar(editText, s);
				}
				break;
		}
	}

	/**
	 * Removes one character, the last of s, not of whatever the field holds when the trim runs.
	 */
	private static void trimLastChar(final EditText editText, final CharSequence s) {
		if (editText == null || s == null || s.length() < 1) {
			return;
		}
        // Posting to the main looper runs the edit after the current callback returns rather than
        // inside it.
        getHandler().post(new TrimLastCharRunnable(editText, s));
	}

	/**
	 * Maps the hosting activity to the page label sent with analytics; unknown activities and null
	 * give an empty string.
	 */
	String getPageName(Activity activity) {
		if(activity == null){
			return "";
		}
		String pageName = "";
		if (activity instanceof NewFillOrderActivity) {
			pageName = "填写订单页";
		}else if (activity instanceof ReceiptInfoEditNewActivity) {
			pageName = "发票页";
		}else if (activity instanceof SelectPaymentAndDeliveryActivity) {
			if(supportType == 2){
				pageName = "配送页";
			}else{
				pageName = "支付配送页";
			}
		}else if (activity instanceof EditYouHuiLipinActivity) {
			pageName = "优惠券页";
		}else if (activity instanceof EditJDCardActivity) {
			pageName = "京东卡页";
		}else if (activity instanceof PaymentActivity) {
			pageName = "支付页";
		}
		if (Log.D) {
			Log.d("结算通知条", "当前页面名称：" + pageName);
		}
		return pageName;
	}

	/** 获取当前的反馈类型 */
	final String getClickTypeName(int mType) {
		final String currTypeName;
		switch (mType) {
			case 1:
				currTypeName = "弹窗";
				break;
			case 2:
				currTypeName = "H5";
				break;
			case 3:
			// Type 3 and any unknown type share the not-clickable label, matching the click
			// listener doing nothing for them.
			default:
				currTypeName = "不可点";
				break;
		}

		if (Log.D) {
			Log.d("结算通知条", "当前页面类型：" + currTypeName);
		}
		return currTypeName;
	}
}
