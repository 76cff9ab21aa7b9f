package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.common.entity.CommentReply;

final class ReplyItemClickListener implements View.OnClickListener {

	final EvaluateDetailActivity.ReplyAdapter adapter;
	final int position;

	ReplyItemClickListener(EvaluateDetailActivity.ReplyAdapter replyAdapter, int pos) {
		this.adapter = replyAdapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// position indexes replyList.mReplyList. Tapping a reply makes it the target, then the
		// keyboard is shown after a delay of 200.
		CommentReply info = adapter.activity.replyList.mReplyList.get(position);
		adapter.activity.setReplyTarget(info.getReplyId(), info.getUserNickName());
		adapter.activity.post(new ShowInputRunnable(this), 200);
	}
}
