/*
 * Handles a tap on one sub-message inside a composite message's inner list. It takes the
 * sub-message at the tapped position from the parent message's detail and logs a click event built
 * like the single-message one, but with the sub-message's sub-task id and a fixed "none" category.
 * It then opens the sub-message's landing URL. A null sub-message is skipped, with no event and no
 * navigation.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.model.SubMessage;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 多条数据点击跳转
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageListAdapter2 controller;

    final MessageEntry message;

    MessageItemClickListener(MessageListAdapter2 controller, MessageEntry message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes the parent message's sub-message list, so the inner list must show
        // that list in the same order.
        final SubMessage msg = message.getDetail().getSubMessages().get(position);
        if (msg != null) {
            // 消息中心点击jd消息 消息ID_消息标题_店铺ID_商品ID_消息来源_任务ID_子消息任务ID_分类
            String subTypeIdTemp = "new_" + message.msgId + "_" + (TextUtils.isEmpty(message.title) ? "none" : message.title) + "_" +
                    (TextUtils.isEmpty(message.getDetail().getShopId()) ? "none" : message.getDetail().getShopId()) + "_"
                    + (TextUtils.isEmpty(message.getDetail().getWareId()) ? "none" : message.getDetail().getWareId()) + "_"
                    + (TextUtils.isEmpty(controller.activity.getIntent().getStringExtra("fromNotice")) ? "0" : controller.activity.getIntent().getStringExtra("fromNotice")) + "_"
                    //任务ID
                    + (TextUtils.isEmpty(message.taskId) ? "none" : message.taskId) + "_"
                    //子任务ID
                    + (TextUtils.isEmpty(msg.subTaskId) ? "none" : msg.subTaskId) + "_"
                    + "none";

            JDMtaUtils.onClickWithPageId(controller.activity.getBaseContext(), "MessageCenter_Message",
                    controller.activity.getClass().getName(), subTypeIdTemp, "MessageCenter_MessageMerge");

            // Every sub-message opens through openUrl; no action code is checked here, unlike the
            // single-message path.
            MessageJumpHelper.openUrl(controller.activity, msg.landPageUrl, controller.isFromNF);
        }
    }

}
