/*
 * Shared helpers for the order-urge flow. requestUrgeOrder starts it by sending canUrgeOrder with
 * a CanUrgeOrderListener, which later calls back into the dialog builders and event recorders
 * here. Each dialog builder posts an align task to the message view, so multi-line messages become
 * left-aligned after the dialog is set up. The three record methods differ only in the page id
 * they pass to JDMtaUtils.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class UrgeOrderUtils {

	/**
	 * Only types 22 and 25 get the extra popup and intercept events in CanUrgeOrderListener.
	 */
	public static boolean isSupportedOrderType(int type) {
		return type == 22 || type == 25;
	}

	public static final class OrderIdHolder {
		public boolean hasOrderId = false;
		public String orderId = "";

		public OrderIdHolder(boolean hasId, final String orderId) {
			this.hasOrderId = true;
			this.orderId = orderId;
		}
	}

	/**
	 * 展示OK的dialog
	 */
	public static void showOkDialog(Context context, final String message) {
		// A null context shows nothing. Any exception while building or showing the dialog is
		// printed and swallowed.
		if (context != null) {
			try {
				JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(context, message, context.getString(R.string.ok));
				jdDialog.messageView.post(new CreateOkDialogAlignTask(jdDialog));
				jdDialog.setOnLeftButtonClickListener(new DialogDismissListener2(jdDialog));
				jdDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建左侧为取消按钮的两按钮dialog
	 */
	public static JDDialog createTwoButtonDialog(Context context, final String message, final String rightButtonString) {
		// Unlike showOkDialog, this returns the dialog unshown: the caller must attach both button
		// listeners and call show. The left button reads the localized cancel text.
		JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, message, context.getString(R.string.cancel), rightButtonString);
		jdDialog.messageView.post(new CreateCancelDialogAlignTask(jdDialog));
		return jdDialog;
	}

	/**
	 * 创建带确定按钮的dialog
	 */
	public static JDDialog createOneButtonDialog(Context context,  final String message, String buttonStr){
		// buttonStr fills the first button and the localized OK text the second; the caller shows
		// the dialog.
		JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(context, message, buttonStr, context.getString(R.string.ok));
		jdDialog.messageView.post(new CreateOneButtonDialogAlignTask(jdDialog));
		return jdDialog;
	}

	static String toFlagString(int flag) {
		// Example: flag 1 gives "0" and flag 2 gives "1". Any other value, including 0, also gives
		// "1".
		return flag == 1 ? "0" : "1";
	}

	/**
	 * Sends the context's class name with the fixed page id OrderCenter_Detail. The follow and
	 * list variants below use OrderCenter_Follow and OrderCenter_List.
	 */
	static void recordDetailClick(Context context, String EventId, String EventParam) {
		JDMtaUtils.onClickWithPageId(context, EventId, context.getClass().getName(), EventParam, "OrderCenter_Detail");
	}

	static void recordFollowClick(Context context, String EventId, String EventParam) {
		JDMtaUtils.onClickWithPageId(context, EventId, context.getClass().getName(), EventParam, "OrderCenter_Follow");
	}

	static void recordListClick(Context context, String EventId, String EventParam) {
		JDMtaUtils.onClickWithPageId(context, EventId, context.getClass().getName(), EventParam, "OrderCenter_List");
	}

    /**
     * 发送判断当前订单是否可以催单的请求
     * @param orderId 订单ID
     * @param orderEntrance 订单跳转来源： 0-订单详情页；1-物流跟踪页；2-订单列表页
     * @param venderId 店铺ID
     * @param orderValue 订单金额
     * @param orderTime 下单时间
     * @param imageUrl 图片信息
     * @param orderType 订单类型
     */
	public static void requestUrgeOrder(Context context, final String orderId, final int orderEntrance, final String venderId, final String orderValue, final String orderTime, final String imageUrl, final int orderType) {

		// Only orderId, the entrance (under the name from) and venderId are sent. The remaining
		// arguments stay in the listener for building the reply's pages and dialogs.
		final String FUNCTION_TOKEN = "canUrgeOrder";

		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
		httpSetting.setFunctionId(FUNCTION_TOKEN);
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.putJsonParam("from", orderEntrance);
		httpSetting.putJsonParam("venderId", venderId);
		// context must be a BaseActivity: it is cast here for the request pool, and later by the
		// listener to post the reply handling.
		httpSetting.setListener(new CanUrgeOrderListener(orderType, orderEntrance, context, orderId, venderId, orderValue, orderTime,imageUrl));
		((BaseActivity) context).getHttpGroupaAsynPool().add(httpSetting);

	}

	/**
	 * 弹出可查看物流的dialog
	 * @param activity
	 * @param message 内容
	 * @param orderId 订单Id
	 * @param isCanReminderErrorCode 催单来源标识（originReminderFlag）
	 * @param orderEntrance 进入催单页面的入口标识
	 */
	static void showLogisticsDialog(final Context activity,  final String message, final String orderId, final int isCanReminderErrorCode, final int orderEntrance) {
        // The cancel button records an event and closes the dialog. The view-logistics button
        // records an event, closes the dialog and opens the page from CommonUtil.gotoLastone. A
        // null activity or a build failure shows nothing.
        if (activity != null) {
            try {
                JDDialog jdDialog = UrgeOrderUtils.createTwoButtonDialog(activity, message, "查看物流");
                jdDialog.setOnLeftButtonClickListener(new UrgeCancelClickListener(orderEntrance, activity, isCanReminderErrorCode, jdDialog));
                jdDialog.setOnRightButtonClickListener(new LogisticsClickListener(orderEntrance, activity, isCanReminderErrorCode, jdDialog, orderId));
                jdDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
}
