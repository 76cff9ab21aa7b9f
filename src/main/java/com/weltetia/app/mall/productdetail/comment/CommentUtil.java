/*
 * Parses the replies from a comment-reply response into CommentReply objects using JDJSON.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.CommentReply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价接口应答的解析
 */
final class CommentUtil {

	/** 应答中 "replyInfoList" 的回复；没有时为空表 */
	static List<CommentReply> getCommentReplies(JSONObject data) {
		// optJSONArray gives null when the key is missing or is not an array, and an empty list is
		// returned in that case. data itself must not be null.
		JSONArray list = data.optJSONArray("replyInfoList");
		return list == null ? new ArrayList<CommentReply>() : JDJSON.parseArray(list.toString(), CommentReply.class);
	}
}
