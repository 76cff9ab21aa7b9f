/*
 * Builds and sends the request for a new comment or reply. It reads text from the input box, or
 * falls back to a pending text, reply id and reply name kept on the view. It reports a tracking
 * event, then sends the request with a CommentSendListener that handles the response.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

class CommentSendTask implements Runnable {
    final JshopDyCommentView view;
    CommentSendTask(JshopDyCommentView view){this.view = view;}
    public void run() {
        JSONObject param = new JSONObject();
        String cNote;
        String deleteTxt = "";
        try {
            param.put("activityId", this.view.dynamicInfo.activityId);
            param.put("venderId", this.view.dynamicInfo.venderId);
            cNote = this.view.inputView.mEditText.getText().toString();
            // Pending values are cleared once used, so they apply to one send only; a pending
            // reply id of 0 leaves the comment type unchanged.
            if (TextUtils.isEmpty(cNote) && !TextUtils.isEmpty(this.view.pendingText)) {
                cNote = this.view.pendingText;
                this.view.pendingText = "";
                if (this.view.pendingReplyId != 0) {
                    this.view.commentType = 2;
                    this.view.replyCommentId = this.view.pendingReplyId;
                    this.view.pendingReplyId = 0;
                }
                if (!TextUtils.isEmpty(this.view.pendingReplyName)) {
                    this.view.replyName = this.view.pendingReplyName;
                    this.view.pendingReplyName = "";
                }
            }

            if (this.view.commentType == 2) {
                param.put("replyCId", this.view.replyCommentId);
                if (!TextUtils.isEmpty(cNote)) {
                    // For a reply the "name：" prefix with a full-width colon is stripped, e.g.
                    // "name：hi" becomes "hi".
                    cNote = cNote.replace(this.view.replyName + "：", "");
                }
                deleteTxt = "1";
            }else{
                deleteTxt = "0";
            }
            param.put("cType", this.view.commentType);
            param.put("cNote", cNote);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ext = "";
        // A commentRate of -100 is reported as the text null; otherwise a reply with rate 3 gives
        // the label "1_3".
        if (this.view.commentRate == -100) {
            ext = "null";
        } else {
            ext = this.view.commentRate + "";
        }
        // 埋点
        JDMtaUtils.sendCommonData(this.view.activity,"ShopDynamicStateDetail_CommentSuccess",deleteTxt+"_"+ext,"",this.view.activity,this.view.shopId,"","","ShopDynamicStateDetail_Main",this.view.shopId);
        this.view.sendRequest("activityComment",param,new CommentSendListener(this));
    }
}
