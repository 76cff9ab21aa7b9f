/*
 * Turns comment JSON from the story service into CommentEntity objects. parse reads the
 * commentList array and maps each element through parseEntity. parsePubComment wraps a single
 * commentInfo object in a one-item list, marks it deletable and stamps it with the current time.
 * parseEntity reads every field as a string through JsonParser, and for the two flag fields only
 * the exact string "1" counts as true.
 */
package com.jd.lib.story.entity;

import android.text.TextUtils;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentEntity {
	private static final String STORY_ID = "storyId"; // 故事id

	private static final String COMMENT_ID = "commentId";
	private static final String COMMNET_INDEX = "commentIndex"; // 评论id
	private static final String NICKNAME = "nickName"; // 品论人姓名
	private static final String COMMENT_BODY = "body"; // 评论内容
	private static final String PUBLISH_DATE = "pubDate"; // 评论时间
	private static final String IS_DEL = "IsDel"; // 是否删除
	private static final String PUBUSER_ID = "pubUserId"; // 评论人
	private static final String IMG = "imgURL"; // 评论用户头像
	private static final String CAN_DEL = "canDel";
	
	/**
	 * These defaults hold only for entities built directly. parseEntity sets every field again, so
	 * canDel ends up false unless the JSON holds "1".
	 */
	public String storyId = "";
	public String commentId = "";
	public String nickName = "";
	public String commentBody = "";
	public String pubDate = "";
	public boolean isDel = false;
	public String pubUserId = "";
	public String imgUrl = "";
	public boolean canDel = true;
	
	private static final String IS_FALSE = "0";
	private static final String IS_TRUE = "1";
	private static final String LIST = "commentList";
	private static final String COMMENT_INFO = "commentInfo";

	public static ArrayList parse(JSONObject object) {
		ArrayList list = new ArrayList();
		JSONArray array = JsonParser.getJSONArray(object, LIST);
		try {
			// An element that is not an object throws JSONException, which ends the loop. Comments
			// parsed before it remain in the returned list.
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				CommentEntity entity = parseEntity(item);
				list.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static ArrayList parsePubComment(JSONObject object) {
		ArrayList list = new ArrayList();
		JSONObject commentObject = JsonParser.getJSONObject(object, COMMENT_INFO);
		CommentEntity item = parseEntity(commentObject);
		// Forced to true whatever the server sent, since this path wraps the comment just
		// published.
		item.canDel = true;
		// Replaces the server pubDate with the device's current time in milliseconds, written as a
		// decimal string.
		item.pubDate = System.currentTimeMillis() + "";
		list.add(item);
		return list;
	}
	
	public static CommentEntity parseEntity(JSONObject object) {
		CommentEntity entity = new CommentEntity();
		entity.storyId = JsonParser.getString(object, STORY_ID);
		entity.commentId = JsonParser.getString(object, COMMENT_ID);
		// Falls back to commentIndex when commentId is missing or empty, so either key can
		// identify the comment.
		if (TextUtils.isEmpty(entity.commentId)) {
			entity.commentId = JsonParser.getString(object, COMMNET_INDEX);
		}
		entity.nickName = JsonParser.getString(object, NICKNAME);
		entity.commentBody = JsonParser.getString(object, COMMENT_BODY);
		entity.pubDate = JsonParser.getString(object, PUBLISH_DATE);
		// Only the exact string "1" sets the flag. "0", "true" or any other value gives false.
		if (JsonParser.getString(object, IS_DEL).equals("1")) {
			entity.isDel = true;
		} else {
			entity.isDel = false;
		}
		entity.pubUserId = JsonParser.getString(object, PUBUSER_ID);
		entity.imgUrl = JsonParser.getString(object, IMG);

		if (JsonParser.getString(object, CAN_DEL).equals("1")) {
			entity.canDel = true;
		} else {
			entity.canDel = false;
		}

		return entity;
	}
}
