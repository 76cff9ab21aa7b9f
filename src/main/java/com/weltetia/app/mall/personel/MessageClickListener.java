/*
 * Handles a tap on a single message row. It finds the message from the Integer position in the
 * row's tag and logs a click event whose parameter joins the message's ids with the intent's
 * fromNotice extra. It then maps the message's land page id to a type and opens that destination
 * through ShopSubscribeHelper. The adapter supplies the activity, the message list, the isFromNF
 * flag and the landPageSource that several destinations receive.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ShopSubscribeHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.LandPageInfo;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MessageClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;

    MessageClickListener(MessageCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String title;
        String shopId;
        String wareId;
        String fromNotice;
        String taskId;
        String subTaskId;
        // The view's tag must hold an Integer position that lies inside messageList.
        int position = ((Integer) view.getTag()).intValue();
        MessageCenterSecondType message = (MessageCenterSecondType) this.adapter.messageList.get(position);
        // The parameter has the form
        // new_<msgId>_<title>_<shopId>_<wareId>_<fromNotice>_<taskId>_<subTaskId>. Empty parts are
        // written as "none" and an empty fromNotice as "0". Message 42 titled "Sale", with no
        // shop, ware 5, fromNotice "1" and no task or sub-task, gives
        // "new_42_Sale_none_5_1_none_none".
        StringBuilder afterMsgId = new StringBuilder().append("new_").append(message.getMsgId()).append("_");
        if (TextUtils.isEmpty(message.getTitle())) {
            title = "none";
        } else {
            title = message.getTitle();
        }
        StringBuilder afterTitle = afterMsgId.append(title).append("_");
        if (TextUtils.isEmpty(message.getMessageExtra().getShopId())) {
            shopId = "none";
        } else {
            shopId = message.getMessageExtra().getShopId();
        }
        StringBuilder afterShopId = afterTitle.append(shopId).append("_");
        if (TextUtils.isEmpty(message.getMessageExtra().getWareId())) {
            wareId = "none";
        } else {
            wareId = message.getMessageExtra().getWareId();
        }
        StringBuilder afterWareId = afterShopId.append(wareId).append("_");
        if (TextUtils.isEmpty(this.adapter.activity.getIntent().getStringExtra("fromNotice"))) {
            fromNotice = "0";
        } else {
            fromNotice = this.adapter.activity.getIntent().getStringExtra("fromNotice");
        }
        StringBuilder afterFromNotice = afterWareId.append(fromNotice).append("_");
        if (TextUtils.isEmpty(message.getTaskid())) {
            taskId = "none";
        } else {
            taskId = message.getTaskid();
        }
        StringBuilder afterTaskId = afterFromNotice.append(taskId).append("_");
        // Unlike the merged sub-message path, the sub-task id here comes from the message's own
        // extra data.
        if (TextUtils.isEmpty(message.getMessageExtra().getSubTaskId())) {
            subTaskId = "none";
        } else {
            subTaskId = message.getMessageExtra().getSubTaskId();
        }
        String param = afterTaskId.append(subTaskId).toString();
        Context baseContext = this.adapter.activity.getBaseContext();
        String name = this.adapter.activity.getClass().getName();
        JDMtaUtils.onClickWithPageId(baseContext, "MessageCenter_Message", name, param, "MessageCenter_MessageMerge");
        // open the landing page that matches the message's land page type
        switch (LandPageInfo.LandPageEnum.getLandTypeById(message.getLandPageId())) {
            case -1:
                MessageCenterAdapter.handleUnknownLandPage(this.adapter);
                break;
            case 1:
                // Type 1 opens the raw land page URL and honours isFromNF, as the merged-message
                // path does.
                ShopSubscribeHelper.openUrl(this.adapter.activity, message.getMessageExtra().getLandPageUrl(), this.adapter.isFromNF);
                break;
            case 2:
                ShopSubscribeHelper.openActivityWare(this.adapter.activity, message.getMessageExtra().getActivityId(), message.getMessageExtra().getWareId());
                break;
            case 3:
                ShopSubscribeHelper.openSubscribeShopHome(this.adapter.activity, message.getMessageExtra().getShopId(), message.getMessageExtra().getVendorId(), this.adapter.landPageSource);
                break;
            case 4:
                // Product, coupon-list, order and interactive-activity destinations (4, 6, 8, 9,
                // 10, 13) also receive the adapter's landPageSource.
                ShopSubscribeHelper.openProductDetail(this.adapter.activity, message.getMessageExtra().getWareId(), message.getMsgId(), this.adapter.landPageSource);
                break;
            case 6:
                ShopSubscribeHelper.openCouponList(this.adapter.activity, this.adapter.landPageSource);
                break;
            case 7:
                ShopSubscribeHelper.openProductWithPrice(this.adapter.activity, message.getMessageExtra().getWareId(), message.getMessageExtra().getPrice());
                break;
            case 8:
                // Types 8, 9 and 10 all pass the same order id and message id and differ only in
                // the helper they call.
                ShopSubscribeHelper.openUserOrderDetail(this.adapter.activity, message.getMessageExtra().getOrderId(), message.getMsgId(), this.adapter.landPageSource);
                break;
            case 9:
                ShopSubscribeHelper.openOfflineOrderDetail(this.adapter.activity, message.getMessageExtra().getOrderId(), message.getMsgId(), this.adapter.landPageSource);
                break;
            case 10:
                ShopSubscribeHelper.openOrderTrackDetail(this.adapter.activity, message.getMessageExtra().getOrderId(), message.getMsgId(), this.adapter.landPageSource);
                break;
            case 11:
                // Coupon detail is keyed by the message id and couponsFlag rather than by an order
                // or ware id.
                ShopSubscribeHelper.openCouponDetail(this.adapter.activity, message.getMsgId(), message.getMessageExtra().getCouponsFlag());
                break;
            case 13:
                ShopSubscribeHelper.openInteractiveActivity(this.adapter.activity, message.getMessageExtra().getActivityId(), this.adapter.landPageSource);
                break;
            case 14:
                // openUserOrder takes a BaseActivity, so the adapter's activity must be one or
                // this cast throws ClassCastException.
                ShopSubscribeHelper.openUserOrder((BaseActivity) this.adapter.activity, message.getMessageExtra().getOrderId(), message.getMessageExtra().getLandPageFlag());
                break;
            case 15:
                // The personal center needs no message data, and search below uses only the
                // keyword.
                ShopSubscribeHelper.openPersonalCenter(this.adapter.activity);
                break;
            case 16:
                ShopSubscribeHelper.openSearch(this.adapter.activity, message.getMessageExtra().getKeyWord());
                break;
            // Type ids without a case, such as 5 or 12, do nothing beyond the click event already
            // logged.
            default:
                break;
        }
    }
}
