/*
 * Handles a tap on a single message in the list: it reads the row position from the view's tag,
 * logs a click event describing the message, then maps the message's landing page id to an action
 * code and opens the matching screen through MessageJumpHelper. A position at or beyond the
 * controller's current list size is ignored, so a stale tag left after the list shrinks does
 * nothing. Code -1 shows the controller's version-too-low dialog, and codes with no case, such as
 * 12, 17, 22 and 23, fall to default and do nothing.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.app.mall.messagecenter.model.MessageAction;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 单条消息直接跳转
 */
class MessageDetailClickListener implements View.OnClickListener {

    final MessageListAdapter2 controller;

    MessageDetailClickListener(MessageListAdapter2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer holding the row position.
        int position = (Integer) v.getTag();
        
        // A category of "0" or an empty one is logged as "none"; any other value is logged as
        // given.
        String category = "0".equals(controller.category) || TextUtils.isEmpty(controller.category) ? "none" : controller.category;

        if (position < controller.messages.size()) {
            final MessageEntry messageEntity = controller.messages.get(position);
            // 消息中心点击jd消息 消息ID_消息标题_店铺ID_商品ID_消息来源_任务ID_子消息任务ID_分类
            String subTypeIdTemp = "new_" + messageEntity.msgId + "_" + (TextUtils.isEmpty(messageEntity.title) ? "none" : messageEntity.title) + "_" +
                    (TextUtils.isEmpty(messageEntity.getDetail().getShopId()) ? "none" : messageEntity.getDetail().getShopId()) + "_"
                    + (TextUtils.isEmpty(messageEntity.getDetail().getWareId()) ? "none" : messageEntity.getDetail().getWareId()) + "_"
                    + (TextUtils.isEmpty(controller.activity.getIntent().getStringExtra("fromNotice")) ? "0" : controller.activity.getIntent().getStringExtra("fromNotice")) + "_"
                    //任务ID
                    + (TextUtils.isEmpty(messageEntity.taskId) ? "none" : messageEntity.taskId) + "_"
                    //子任务ID
                    + (TextUtils.isEmpty(messageEntity.getDetail().getSubTaskId()) ? "none" : messageEntity.getDetail().getSubTaskId()) + "_"
                    + category;

            // The event value joins nine fields with underscores: the literal "new", message id,
            // title, shop id, ware id, the intent's fromNotice extra ("0" when absent), task id,
            // sub-task id and category, with each empty field written as "none". Example: msgId 5
            // whose only other field is the title "Sale" gives
            // "new_5_Sale_none_none_0_none_none_none".
            JDMtaUtils.onClickWithPageId(controller.activity.getBaseContext(), "MessageCenter_Message", controller.activity.getClass().getName(), subTypeIdTemp, "MessageCenter_MessageMerge");

            // The landing page id is turned into an int, and the switch below chooses the
            // destination from it.
            int code = MessageAction.ActionCode.parse(messageEntity.landPageId);

            switch (code) {
                case -1:
                    controller.showVersionTooLowDialog();
                    break;
                case 1:
                    // Opens the message's jump URL and passes isFromNF along to the helper.
                    MessageJumpHelper.openUrl(controller.activity, messageEntity.getDetail().getJumpUrl(), controller.isFromNF);
                    break;
                case 2:
                    // Activity and ware ids are both passed; most cases also forward the
                    // controller's defaultStatus.
                    MessageJumpHelper.toActivityWare(controller.activity, messageEntity.getDetail().getActivityId(),
                            messageEntity.getDetail().getWareId(), controller.defaultStatus);
                    break;
                case 3:
                    MessageJumpHelper.toShop(controller.activity, messageEntity.getDetail().getShopId(),
                            messageEntity.getDetail().getShopParam(), controller.defaultStatus);
                    break;
                case 4:
                    MessageJumpHelper.toWareMessage(controller.activity, messageEntity.getDetail().getWareId(), messageEntity.msgId, controller.defaultStatus);
                    break;
                case 5:
                    MessageJumpHelper.toMainPage(controller.activity, controller.defaultStatus);
                    break;
                case 6:
                    MessageJumpHelper.toUserCenter(controller.activity, controller.defaultStatus);
                    break;
                case 7:
                    // Unlike most cases, this one passes the price and no defaultStatus.
                    MessageJumpHelper.toWareDetail(controller.activity, messageEntity.getDetail().getWareId(),
                            messageEntity.getDetail().getPrice());
                    break;
                case 8:
                    MessageJumpHelper.toWareComment(controller.activity, messageEntity.getDetail().getOrderId(), messageEntity.msgId, controller.defaultStatus);
                    break;
                case 9:
                    MessageJumpHelper.toBuyAgain(controller.activity, messageEntity.getDetail().getOrderId(), messageEntity.msgId, controller.defaultStatus);
                    break;
                case 10:
                    MessageJumpHelper.toInsurance(controller.activity, messageEntity.getDetail().getOrderId(), messageEntity.msgId, controller.defaultStatus);
                    break;
                case 11:
                    MessageJumpHelper.toOrderLogistics(controller.activity, messageEntity.msgId, messageEntity.getDetail().getLogisticsParam());
                    break;
                case 13:
                    MessageJumpHelper.toActivityPage(controller.activity, messageEntity.getDetail().getActivityId(), controller.defaultStatus);
                    break;
                case 14:
                    // This case and case 15 cast the activity to BaseActivity, so they need the
                    // controller to hold one.
                    MessageJumpHelper.toOrderDetail((BaseActivity) controller.activity, messageEntity.getDetail().getOrderId(), messageEntity.getDetail().getOrderParam());
                    break;
                case 15:
                    MessageJumpHelper.toOrderList((BaseActivity) controller.activity);
                    break;
                case 16:
                    MessageJumpHelper.toDiscount(controller.activity, messageEntity.getDetail().getDiscountParam());
                    break;
                case 18:
                    MessageJumpHelper.toAmountPage(controller.activity);
                    break;
                case 19:
                    MessageJumpHelper.toManjianOnline(controller.activity, messageEntity.getDetail().getWareId(), messageEntity.getDetail().getPromotionParam());
                    break;
                case 20:
                    // The landing URL is read from the detail's field directly, not through a
                    // getter.
                    MessageJumpHelper.openWebView(controller.activity, messageEntity.getDetail().landPageUrl);
                    break;
                case 21:
                    MessageJumpHelper.toManjianPostpone(controller.activity, messageEntity.getDetail().extraParam);
                    break;
                case 24:
                    MessageJumpHelper.toFinancePage(controller.activity);
                    break;
                // For an unmatched code the tap only records the click event.
                default:
                    break;
            }
        }
    }

}
