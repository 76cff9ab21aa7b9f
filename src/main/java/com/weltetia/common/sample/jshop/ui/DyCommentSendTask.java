/*
 * Builds and sends the activityComment request for the comment view. It reads the typed text and
 * falls back to a saved draft and its reply target when the box is empty. In reply mode it adds
 * replyCId and strips the reply prefix. It records a tracking event with replyFlag "1" for a reply
 * or "0" otherwise, then hands the JSON to request with a DyCommentSendListener.
 */
package com.weltetia.common.sample.jshop.ui;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class DyCommentSendTask
		implements Runnable {
	final JshopDyCommentView dyCommentView;

	DyCommentSendTask(JshopDyCommentView paramJshopDyCommentView) {
		this.dyCommentView = paramJshopDyCommentView;
	}

	@Override
	public final void run() {
		// Stays empty if an exception occurs before commentMode is checked; the tracking call then
		// sends the empty flag.
		String replyFlag = "";
		JSONObject localJSONObject = new JSONObject();
		try {
			localJSONObject.put("activityId",
					this.dyCommentView.shopActivity.activityId);
			localJSONObject.put("venderId", this.dyCommentView.shopActivity.venderId);
			String content = this.dyCommentView.inputView.mEditText.getText()
					.toString();

			// 输入框为空时使用之前保存的内容和回复对象
			if ((TextUtils.isEmpty(content))
					&& (!TextUtils.isEmpty(this.dyCommentView.savedContent))) {
				// The draft is used up: savedContent is cleared and access$4300 is called with 2.
				// A nonzero savedReplyId becomes replyCommentId before access$6900 is called with
				// 0.
				content = this.dyCommentView.savedContent;
				this.dyCommentView.savedContent = "";

				JshopDyCommentView.access$4300(this.dyCommentView, 2);
				if (this.dyCommentView.savedReplyId != 0L) {
					this.dyCommentView.replyCommentId = this.dyCommentView.savedReplyId;
					JshopDyCommentView.access$6900(this.dyCommentView, 0L);
				}

				if (!TextUtils.isEmpty(this.dyCommentView.savedReplyName)) {
					this.dyCommentView.replyName = this.dyCommentView.savedReplyName;
					this.dyCommentView.savedReplyName = "";
				}

			}

			if (this.dyCommentView.commentMode == 2) {
				localJSONObject.put("replyCId", this.dyCommentView.replyCommentId);
				if (!TextUtils.isEmpty(content)) {
					// Removes every occurrence of the reply name followed by a full-width colon;
					// with replyName "A", the text "A：thanks" is sent as "thanks".
					content = content.replace(this.dyCommentView.replyName + "：", "");
				}
				replyFlag = "1";

			} else {
				replyFlag = "0";

			}

			localJSONObject.put("cType", this.dyCommentView.getCommentType());
			localJSONObject.put("cNote", content);
		} catch (Exception localException) {
			// A JSON error stops filling the object, but the event is still recorded and the
			// request is still sent with the fields added so far.
			localException.printStackTrace();
		}

		JDMtaUtils
				.sendCommonData(dyCommentView.mActivity,
						"ShopDynamicStateDetail_CommentSuccess", replyFlag, "",
						dyCommentView.mActivity, "", "", "",
						"ShopDynamicStateDetail_Main", dyCommentView.mShopId);

		this.dyCommentView.request("activityComment", localJSONObject, new DyCommentSendListener(this));
	}
}
