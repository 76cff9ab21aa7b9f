/*
 * Handles taps on the sub-messages of a merged message. The tapped index selects an entry from the
 * parent message's sub-message list. A click event is logged with a parameter built from the
 * parent message, the launching intent and the sub-message. The sub-message's land page URL is
 * then opened through ShopSubscribeHelper using the adapter's isFromNF flag.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ShopSubscribeHelper;
import com.weltetia.common.entity.MessageCenterSecondCompositeType;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MergeItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterAdapter adapter;
    final MessageCenterSecondType message;

    MergeItemClickListener(MessageCenterAdapter adapter, MessageCenterSecondType message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        String title;
        String shopId;
        String wareId;
        String fromNotice;
        String taskId;
        String subTaskId;
        // The item index i indexes the parent's sub-message list directly, not the adapter's
        // message list.
        MessageCenterSecondCompositeType subMessage = (MessageCenterSecondCompositeType) this.message.getMessageExtra().getSubMessage().get(i);
        // A null entry skips both the event and the navigation.
        if (subMessage != null) {
            // The parameter reads
            // new_<msgId>_<title>_<shopId>_<wareId>_<fromNotice>_<taskId>_<subTaskId>. Empty parts
            // become "none", except fromNotice, which becomes "0". For message 42 titled "Sale"
            // with shop 7, no ware, no fromNotice extra, task 9 and sub-task 3, it is
            // "new_42_Sale_7_none_0_9_3".
            StringBuilder afterMsgId = new StringBuilder().append("new_").append(this.message.getMsgId()).append("_");
            if (TextUtils.isEmpty(this.message.getTitle())) {
                title = "none";
            } else {
                title = this.message.getTitle();
            }
            StringBuilder afterTitle = afterMsgId.append(title).append("_");
            if (TextUtils.isEmpty(this.message.getMessageExtra().getShopId())) {
                shopId = "none";
            } else {
                shopId = this.message.getMessageExtra().getShopId();
            }
            StringBuilder afterShopId = afterTitle.append(shopId).append("_");
            if (TextUtils.isEmpty(this.message.getMessageExtra().getWareId())) {
                wareId = "none";
            } else {
                wareId = this.message.getMessageExtra().getWareId();
            }
            StringBuilder afterWareId = afterShopId.append(wareId).append("_");
            // fromNotice comes from the extras of the activity's launching intent, not from the
            // message.
            if (TextUtils.isEmpty(this.adapter.activity.getIntent().getStringExtra("fromNotice"))) {
                fromNotice = "0";
            } else {
                fromNotice = this.adapter.activity.getIntent().getStringExtra("fromNotice");
            }
            StringBuilder afterFromNotice = afterWareId.append(fromNotice).append("_");
            if (TextUtils.isEmpty(this.message.getTaskid())) {
                taskId = "none";
            } else {
                taskId = this.message.getTaskid();
            }
            StringBuilder afterTaskId = afterFromNotice.append(taskId).append("_");
            // Only the sub-task id is taken from the tapped sub-message; every other part
            // describes the parent.
            if (TextUtils.isEmpty(subMessage.getSubTaskId())) {
                subTaskId = "none";
            } else {
                subTaskId = subMessage.getSubTaskId();
            }
            JDMtaUtils.onClickWithPageId(this.adapter.activity.getBaseContext(), "MessageCenter_Message", this.adapter.activity.getClass().getName(), afterTaskId.append(subTaskId).toString(), "MessageCenter_MessageMerge");
            ShopSubscribeHelper.openUrl(this.adapter.activity, subMessage.getLandPageUrl(), this.adapter.isFromNF);
        }
    }
}
