/*
 * Turns the reply to the canUrgeOrder request sent by UrgeOrderUtils.requestUrgeOrder into
 * analytics events and one user-facing outcome. The constructor captures the order details and the
 * entrance at request time: 0 is the order detail page, 1 is logistics tracking and 2 is the order
 * list. onEnd and onError hand their work to BaseActivity.post. showReply reads every reply field
 * first and records events chosen by order type, entrance and originReminderFlag. It then switches
 * on isCanReminder to show an OK dialog, open MyOrderUrgeActivity, show a toast, show the
 * logistics dialog or show the contact-seller dialog.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Every field is fixed for one request. context must be a BaseActivity, because both callbacks
 * cast it before posting.
 */
final class CanUrgeOrderListener implements HttpGroup.OnCommonListener {
    /**
     * Compared with 0 for the plain-order fail events, and passed to isSupportedOrderType (true
     * only for 22 or 25) for the popup and intercept events.
     */
    final int orderType;
    /**
     * 0, 1 and 2 select the detail, follow and list event families. Any other value records no
     * entrance event, and in the isCanReminder 3 case it also shows no dialog.
     */
    final int orderEntrance;
    final Context context;
    final String orderId;
    final String venderId;
    /**
     * orderValue, orderTime and imageUrl are only forwarded to the contact-seller button for its
     * chat body.
     */
    final String orderValue;
    final String orderTime;
    final String imageUrl;

    CanUrgeOrderListener(int orderType, int orderEntrance, Context context, String orderId, String venderId, String orderValue, String orderTime, String imageUrl) {
        this.orderType = orderType;
        this.orderEntrance = orderEntrance;
        this.context = context;
        this.orderId = orderId;
        this.venderId = venderId;
        this.orderValue = orderValue;
        this.orderTime = orderTime;
        this.imageUrl = imageUrl;
    }

    /**
     * Nothing needs preparing before the request goes out.
     */
    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        // The reply comes on the request's thread; its dialogs, toasts and the urge page are made on the screen's.
        ((BaseActivity) context).post(() -> showReply(response));
    }

    /**
     * Runs on the activity's thread. The -1 defaults for isCanReminder, originReminderFlag and
     * popUrgeResult match no case tested below. A missing field therefore records no event for it,
     * and a missing isCanReminder falls to the default branch, which shows nothing.
     */
    private void showReply(HttpGroup.HttpResponse response) {

        JSONObjectProxy resultJsonObject = response.getJSONObject();

        if (Log.D) {
            Log.d("OrderUrgeEntrance", "canUrgeOrder jsonObject: " + resultJsonObject);
        }

        int canUrgeOrderErrorCode = resultJsonObject.optInt("isCanReminder", -1);
        String message = resultJsonObject.optString("message");
        String donDongTitle = resultJsonObject.optString("dongdongUrgeMsg");
        int orderRemindSourceSwitch = resultJsonObject.optInt("originReminderFlag", -1);
        int orderRemindSwitch = resultJsonObject.optInt("popUrgeResult", -1);
        String urgeRule = resultJsonObject.optString("urgeOrderRule"); // 催单规则
        String urgeTelephone = resultJsonObject.optString("telephone");
        // Only the value 1 turns these into a true canMsgReply or canPhoneReply extra.
        int msgReply = resultJsonObject.optInt("msgReplyFlag");
        int phoneReply = resultJsonObject.optInt("phoneReplyFlag");
        // 特定订单类型的点击埋点
        if (UrgeOrderUtils.isSupportedOrderType(orderType)) {
            // Flag 0 records the base event, then popUrgeResult 0 or 1 adds a success or fail
            // event. For example, entrance 2 with flag 0 and result 1 records
            // OrderList_PressOrderYPOP, then OrderList_PressOrderFailPOP.
            if (orderRemindSourceSwitch == 0) {
                if (orderEntrance == 0) {
                    UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPY", "");
                }
                if (1 == orderEntrance) {
                    UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPY", "");
                }
                if (2 == orderEntrance) {
                    UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderYPOP", "");
                }

                if (orderRemindSwitch == 0) {
                    if (orderEntrance == 0) {
                        UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPYSuccess", "");
                    }
                    if (1 == orderEntrance) {
                        UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPSuccess", "");
                    }
                    if (2 == orderEntrance) {
                        UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderSuccessPOP", "");
                    }
                }

                if (orderRemindSwitch == 1) {
                    if (orderEntrance == 0) {
                        UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPYFail", "");
                    }
                    if (1 == orderEntrance) {
                        UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPFail", "");
                    }
                    if (2 == orderEntrance) {
                        UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderFailPOP", "");
                    }
                }
            }


            // For detail and follow, flags 1 and 2 share one event id, and toFlagString tells them
            // apart (1 sends "0", 2 sends "1"). The list entrance uses two separate event names
            // instead.
            if (orderRemindSourceSwitch == 1 || orderRemindSourceSwitch == 2) {
                if (orderEntrance == 0) {
                    UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPAlN", UrgeOrderUtils.toFlagString(orderRemindSourceSwitch));
                }
                if (1 == orderEntrance) {
                    UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPAlN", UrgeOrderUtils.toFlagString(orderRemindSourceSwitch));
                }
                if (2 == orderEntrance) {
                    if (orderRemindSourceSwitch == 1) {
                        UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderNPOP", "");
                    } else {
                        UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderAlPOP", "");
                    }
                }
            }
        }

        // Outcomes by isCanReminder: 1 shows the message in an OK dialog, 0 opens the urge page, 2
        // shows a centred toast, 3 shows a logistics or OK dialog depending on entrance, and 4
        // shows the contact-seller dialog. Every other value does nothing.
        switch (canUrgeOrderErrorCode) {
            case 1:
                //催单功能不可用
                if (orderType == 0) {
                    if (orderRemindSourceSwitch == 1) {
                        if (orderEntrance == 0) {
                            UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrderFail", "");
                        }
                        if (1 == orderEntrance) {
                            UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrderFail", "");
                        }
                        if (2 == orderEntrance) {
                            UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderN", "");
                        }
                    }
                    if (orderRemindSourceSwitch == 2) {
                        if (orderEntrance == 0) {
                            UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrderAl", "");
                        }
                        if (1 == orderEntrance) {
                            UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrderAl", "");
                        }
                        if (2 == orderEntrance) {
                            UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderAl", "");
                        }
                    }
                }

                //拦截数据的埋点
                if (UrgeOrderUtils.isSupportedOrderType(orderType)) {
                    if (orderRemindSourceSwitch == 1) {
                        if (orderEntrance == 0) {
                            UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPNIntercept", "");
                        }
                        if (1 == orderEntrance) {
                            UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPNIntercept", "");
                        }
                        if (2 == orderEntrance) {
                            UrgeOrderUtils.recordListClick(context, "OrderList_InterceptExpo", "");
                        }
                    }
                }
                // Shown for every entrance, after whichever events applied.
                UrgeOrderUtils.showOkDialog(context, message);
                break;
            case 0:
                //可以催单
                if (orderEntrance == 0) {
                    UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrderSuccess", "");
                }
                if (1 == orderEntrance) {
                    UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrderSuccess", "");
                }
                if (2 == orderEntrance) {
                    UrgeOrderUtils.recordListClick(context, "OrderList_PressOrderY", "");
                }
                // The urge page gets orderId, the rule text, the telephone and the two reply flags
                // as booleans, all taken from this reply.
                Intent intent = new Intent(context, MyOrderUrgeActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("urgeRule", urgeRule);
                intent.putExtra("telephone", urgeTelephone);
                intent.putExtra("canMsgReply", msgReply == 1);
                intent.putExtra("canPhoneReply", phoneReply == 1);
                context.startActivity(intent);
                break;
            case 2:
                // The server message appears as a centred toast, with no event recorded.
                ToastUtils.showToastInCenter(context, (byte) 2, message, 0);
                break;

            case 3:
                // The follow entrance gets a plain OK dialog rather than the logistics dialog.
                // Each entrance branch breaks at once, so at most one dialog appears.
                if (1 == orderEntrance) {
                    if (orderRemindSourceSwitch == 1 || orderRemindSourceSwitch == 2) {
                        UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPAlExpo", UrgeOrderUtils.toFlagString(orderRemindSourceSwitch));
                    }
                    UrgeOrderUtils.showOkDialog(context, message);
                    break;
                }
                if (orderEntrance == 0) {
                    if (orderRemindSourceSwitch == 1 || orderRemindSourceSwitch == 2) {
                        UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPAlExpo", UrgeOrderUtils.toFlagString(orderRemindSourceSwitch));
                    }
                    // Passes originReminderFlag, which the logistics dialog's buttons convert with
                    // toFlagString for their event parameter.
                    UrgeOrderUtils.showLogisticsDialog(context, message, orderId, orderRemindSourceSwitch, orderEntrance);
                    break;
                }
                if (2 == orderEntrance) {
                    if (orderRemindSourceSwitch == 1 || orderRemindSourceSwitch == 2) {
                        UrgeOrderUtils.recordListClick(context, "OrderList_LogisticsExpoPOP", UrgeOrderUtils.toFlagString(orderRemindSourceSwitch));
                    }
                    UrgeOrderUtils.showLogisticsDialog(context, message, orderId, orderRemindSourceSwitch, orderEntrance);
                }
                // Reached with no dialog shown when the entrance is not 0, 1 or 2.
                break;

            case 4:
                // Only originReminderFlag 2 records an exposure event; the dialog shows for any
                // flag.
                if (orderRemindSourceSwitch == 2) {
                    if (orderEntrance == 0) {
                        UrgeOrderUtils.recordDetailClick(context, "Orderdetail_PressOrder_POPAlDD", "");
                    } else if (1 == orderEntrance) {
                        UrgeOrderUtils.recordFollowClick(context, "OrderFollow_PressOrder_POPAlDD", "");
                    } else if (2 == orderEntrance) {
                        UrgeOrderUtils.recordListClick(context, "OrderList_DongdongExpo", "");
                    }
                }
                // 联系卖家的dialog
                if (context != null) {
                    // Any failure while building or showing the dialog is printed and swallowed,
                    // so reply handling ends without a dialog.
                    try {
                        JDDialog jdDialog = UrgeOrderUtils.createTwoButtonDialog(context, message, "联系卖家");
                        jdDialog.setOnLeftButtonClickListener(new ContactUsCancelClickListener(orderEntrance, context, jdDialog));
                        jdDialog.setOnRightButtonClickListener(new DongdongContactClickListener(orderEntrance, context, jdDialog, donDongTitle, venderId, orderId, orderValue, orderTime, imageUrl));
                        jdDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Transport failures show a fixed localized error text in an OK dialog on the activity's
     * thread, with no event recorded.
     */
    @Override
    public final void onError(HttpGroup.HttpError error) {
        ((BaseActivity) context).post(() -> UrgeOrderUtils.showOkDialog(context,context.getString(R.string.order_urge_error_message)));
    }

}
