/*
 * Opens the right page when a push notification is tapped. It reads a NotificationMessageSummary
 * from the launching intent and reports the message sequence. It then logs a click event and turns
 * the summary's land page id into a notification type code. That code picks which
 * ShopSubscribeHelper call, or direct activity start, opens the target page. For types that need
 * ids, empty values fall back to the default page, as do a non-numeric id and any unlisted type
 * code.
 */
package com.weltetia.app.mall.open;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.localreminder.JDReminderActivity;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ShopSubscribeHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.LandPageInfo;
import com.weltetia.app.mall.messagecenter.model.NotificationMessageSummary;
import com.weltetia.jdpush.PushLauncher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class MessageNotificationActivity extends MyActivity {
    /**
     * Never changed here; it is read only when type 1 opens a land page URL.
     */
    private boolean isFromNF = true;
    /**
     * Sent as the notice source to several helper calls and as the fromNotice extra for type 12.
     */
    private String noticeSource = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is no summary to route, so nothing is reported or opened.
        if (intent == null) {
            return;
        }
        NotificationMessageSummary summary = intent.getParcelableExtra("summary");
        // The push event is reported before the null check below, but only when a summary exists
        // and its sequence is non-empty.
        if (summary != null && !TextUtils.isEmpty(summary.getMsgSeq())) {
            PushLauncher.reportEvent(this, summary.getMsgSeq());
        }
        if (summary == null) {
            return;
        }

        // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>mta start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String msgId = "new_"
                + summary.getMsgId() + "_"
                + (TextUtils.isEmpty(summary.getAlert()) ? "none" : summary.getAlert()) + "_"
                + (TextUtils.isEmpty(summary.getShopId()) ? "none" : summary.getShopId()) + "_"
                + (TextUtils.isEmpty(summary.getWareId()) ? "none" : summary.getWareId()) + "_"
                + (TextUtils.isEmpty(summary.getTaskId()) ? "none" : summary.getTaskId()) + "_"
                + (TextUtils.isEmpty(summary.getSubTaskId()) ? "none" : summary.getSubTaskId());
        // The click label is new_ plus the message id, then alert, shop id, ware id, task id and
        // sub-task id joined by underscores, each empty one written as none. For example, id 42
        // with only shop id 7 gives new_42_none_7_none_none_none. A null message id is written as
        // null by string concatenation.
        JDMtaUtils.onClick(this, "PushMessage_OpenMessage", this.getClass().getName(), msgId);
        // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<mta end<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        int landPageId;
        try {
            // A null or non-numeric land page id throws NumberFormatException, which sends the
            // user to the default page instead of any typed target.
            landPageId = Integer.parseInt(summary.getLandPageId());
        } catch (NumberFormatException e) {
            ShopSubscribeHelper.openDefaultPage(this);
            return;
        }
        // The id is first mapped to a type code. Codes with no case below, including 17, reach the
        // default branch.
        switch (LandPageInfo.LandPageEnum.getNotifcationTypeById(landPageId)) {
            case 1:
                if (!TextUtils.isEmpty(summary.getLandPageUrl())) {
                    // Type 1 needs a non-empty URL; otherwise the default page opens.
                    ShopSubscribeHelper.openLandPageUrl(this, summary.getLandPageUrl(), isFromNF);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 2:
                // Type 2 passes the activity id and ware id without checking them.
                ShopSubscribeHelper.openActivity(this, summary.getActivityId(), summary.getWareId());
                break;
            case 3:
                // Type 3 requires only the shop id; the vendor id is passed as is.
                if (!TextUtils.isEmpty(summary.getShopId())) {
                    ShopSubscribeHelper.openShop(this, summary.getShopId(), summary.getVendorId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 4:
                // Type 4 needs both the ware id and the message id.
                if (!TextUtils.isEmpty(summary.getWareId()) && !TextUtils.isEmpty(summary.getMsgId())) {
                    ShopSubscribeHelper.openWareMessage(this, summary.getWareId(), summary.getMsgId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 5:
                break;
            case 6:
                ShopSubscribeHelper.openMessagePage(this, this.noticeSource);
                break;
            case 7:
                // Type 7 passes the ware id and price unchecked.
                ShopSubscribeHelper.openPriceNotice(this, summary.getWareId(), summary.getPrice());
                break;
            case 8:
                // Types 8, 9 and 10 share the same order id and message id check and differ only
                // in the helper they call.
                if (!TextUtils.isEmpty(summary.getOrderId()) && !TextUtils.isEmpty(summary.getMsgId())) {
                    ShopSubscribeHelper.openOrderSuccessMessage(this, summary.getOrderId(), summary.getMsgId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(summary.getOrderId()) && !TextUtils.isEmpty(summary.getMsgId())) {
                    ShopSubscribeHelper.openOrderUnusualMessage(this, summary.getOrderId(), summary.getMsgId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 10:
                if (!TextUtils.isEmpty(summary.getOrderId()) && !TextUtils.isEmpty(summary.getMsgId())) {
                    ShopSubscribeHelper.openOrderFinishMessage(this, summary.getOrderId(), summary.getMsgId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 11:
                // Type 11 needs the message id and the coupons flag.
                if (!TextUtils.isEmpty(summary.getMsgId()) && !TextUtils.isEmpty(summary.getCouponsFlag())) {
                    ShopSubscribeHelper.openCoupons(this, summary.getMsgId(), summary.getCouponsFlag());
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 12:
                // Type 12 starts the message center directly, so both the container type and the
                // list title must be non-empty.
                if (!TextUtils.isEmpty(summary.getContainerType()) && !TextUtils.isEmpty(summary.getSecondListTitle())) {
                    String containerType = summary.getContainerType();
                    String secondListTitle = summary.getSecondListTitle();
                    String fromNotice = this.noticeSource;
                    if (this != null && !TextUtils.isEmpty(containerType) && !TextUtils.isEmpty(secondListTitle)) {
                        Intent centerIntent = new Intent(this, MessageCenterShowActivity.class);
                        // The bubble count is stored as the String "1", so the receiver must read
                        // it as a string extra.
                        centerIntent.putExtra("bubblesCount", "1");
                        centerIntent.putExtra("containerName", secondListTitle);
                        centerIntent.putExtra("containerType", containerType);
                        centerIntent.putExtra("fromNotice", fromNotice);
                        this.startActivity(centerIntent);
                    }
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 13:
                // Type 13 needs the activity id.
                if (!TextUtils.isEmpty(summary.getActivityId())) {
                    ShopSubscribeHelper.openActivityHome(this, summary.getActivityId(), this.noticeSource);
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 14:
                if (!TextUtils.isEmpty(summary.getOrderId()) && !TextUtils.isEmpty(summary.getLandPageFlag())) {
                    // The cast only works if this activity is a BaseActivity. Type 14 needs both
                    // the order id and the land page flag.
                    ShopSubscribeHelper.openOrderLandPage((BaseActivity) this, summary.getOrderId(), summary.getLandPageFlag());
                } else {
                    ShopSubscribeHelper.openDefaultPage(this);
                }
                break;
            case 15:
                ShopSubscribeHelper.openIntegralPage(this);
                break;
            case 16:
                // The keyword is passed without checks, so it may be null or empty.
                ShopSubscribeHelper.openSearch(this ,summary.getKeyWord());
                break;
            case 18:
                if (this != null) {
                    // Type 18 opens the reminder screen with no extras.
                    this.startActivity(new Intent(this, JDReminderActivity.class));
                }
                break;
            default:
                ShopSubscribeHelper.openDefaultPage(this);
                break;
        }
    }


    /**
     * 回收并关闭当前Activity
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing at the first pause closes this routing screen once the opened page covers it,
        // so it does not stay in the back stack.
        finish();
    }
}
