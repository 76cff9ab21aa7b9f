/*
 * Models message-center entries and notices parsed from a messageList array, with helpers that
 * turn millisecond timestamps into Chinese time labels. parseMessageInfoList builds full entries
 * through the JSONObject constructor. parseNoticeList fills only text, date and image, and marks a
 * notice read when it is older than a time the caller passes in. convertDate compares the calendar
 * fields of the timestamp with the current local time to choose a label, and each formatter is
 * built per call with Locale.CHINA.
 */
package com.jd.lib.story.entity;

import android.text.TextUtils;
import android.text.format.Time;

import com.jd.droidlib.model.Entity;
import com.jd.lib.story.util.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo extends Entity {

	/**
	 * One minute in milliseconds, used to turn an elapsed time into whole minutes.
	 */
	private static final int MIUNTE_VERT = 60 * 1000;

	public static final String MESSAGE_STORY_ID = "storyId";
	public static final String MESSAGE_LIST = "messageList";

	public static final String MESSAGE_IMG_URL = "imgURL";
	public static final String MESSAGE_TYPE = "type";
	public static final String MESSAGE_DATE = "date";
	public static final String MESSAGE_IS_DEL = "isDel";
	public static final String MESSAGE_COMMENT_INFO = "data";
	public static final String MESSAGE_REPLY_USER_NAME = "replyUserNikeName";

	/**
	 * The three message type codes defined below, joined with commas.
	 */
	public static final String defaultType = "1,2,3";

	// 消息类型
	public static final int MESSAGE_TYPE_COMMENT_NEW = 1;
	public static final int MESSGE_TYPE_REPLY_NEW = 2;
	public static final int MESSAGE_TYPE_FAVORITE_NEW = 3;

	public String storyId;
	public String imgUrl;
	public int type;
	public String date;
	public boolean isDel;
	public String commentInfo;
	public String replyUserName;

	public boolean isRead = false;

	public MessageInfo() {

	}

	/**
	 * A null or empty object leaves every field at its default, with type at 0.
	 */
	public MessageInfo(JSONObject object) {
		if (object == null || TextUtils.isEmpty(object.toString())) {
			return;
		}

		storyId = JsonParser.getString(object, MESSAGE_STORY_ID);
		imgUrl = JsonParser.getString(object, MESSAGE_IMG_URL);
		String typeStr = JsonParser.getString(object, MESSAGE_TYPE);
		// type stays 0 when the key is missing or empty. A non-numeric value throws
		// NumberFormatException out of the constructor.
		if (!TextUtils.isEmpty(typeStr)) {
			type = Integer.parseInt(typeStr);
		}
		commentInfo = JsonParser.getString(object, MESSAGE_COMMENT_INFO);
		date = JsonParser.getString(object, MESSAGE_DATE);
		replyUserName = JsonParser.getString(object, MESSAGE_REPLY_USER_NAME);

		// isDel is read as an int, and only 1 marks the message deleted.
		if (1 == JsonParser.getInt(object, MESSAGE_IS_DEL)) {
			this.isDel = true;
		} else {
			this.isDel = false;
		}
	}

	public static ArrayList parseMessageInfoList(JSONObject object) {
		ArrayList<MessageInfo> infoList = null;
		// Returns null, not an empty list, when the object is null or the array is missing or
		// empty, so callers must check for null.
		if (object == null || TextUtils.isEmpty(object.toString())) {
			return infoList;
		}

		JSONArray array = JsonParser.getJSONArray(object, MESSAGE_LIST);

		if (array == null || array.length() <= 0) {
			return infoList;
		} else {
			infoList = new ArrayList<MessageInfo>();
		}

		// The catch is inside the loop, so a bad element is skipped and later messages still
		// parse.
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject item = array.getJSONObject(i);
				infoList.add(new MessageInfo(item));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return infoList;
	}

	public static ArrayList parseNoticeList(JSONObject object, long lastTime) {
		// Returns null under the same conditions as parseMessageInfoList.
		ArrayList<MessageInfo> infoList = null;
		if (object == null || TextUtils.isEmpty(object.toString())) {
			return infoList;
		}

		JSONArray array = JsonParser.getJSONArray(object, MESSAGE_LIST);

		if (array == null || array.length() <= 0) {
			return infoList;
		} else {
			infoList = new ArrayList<MessageInfo>();
		}

		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject item = array.getJSONObject(i);
				MessageInfo info = new MessageInfo();
				info.commentInfo = JsonParser
						.getString(item, MESSAGE_COMMENT_INFO);
				info.date = JsonParser.getString(item, MESSAGE_DATE);
				if (!TextUtils.isEmpty(info.date)) {
					// date and lastTime are compared as the same unit. For example, date 5000 with
					// lastTime 6000 marks the notice read, while equal values leave it unread. A
					// non-numeric date throws NumberFormatException, which this catch does not
					// handle.
					if (Long.valueOf(info.date) < lastTime) {
						info.isRead = true;
					}
				}
				info.imgUrl = JsonParser.getString(item, MESSAGE_IMG_URL);
				infoList.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return infoList;
	}

	/**
	 * Returns "" for a null or empty input. The input is parsed as milliseconds and both times are
	 * split into local calendar fields.
	 */
	public static String convertDate(String pubDate) {
		String result = "";
		if (!TextUtils.isEmpty(pubDate)) {

			long date = Long.valueOf(pubDate);
			long nowDate = System.currentTimeMillis();

			Time t_now = new Time();
			Time t_change = new Time();

			t_now.set(nowDate);
			t_change.set(date);

			// A different year in either direction gives the full date. For example, a stamp from
			// Dec 31 read on Jan 1 shows the year form, not yesterday.
			if (t_now.year <= t_change.year) {
				if (t_now.year == t_change.year) {
					// Within the same year, a gap of one day gives yesterday plus the time. Larger
					// gaps and future days give month, day and time.
					if (t_now.yearDay - t_change.yearDay == 1) {
						result = "昨天 " + formateTime(date);
					} else if (t_now.yearDay - t_change.yearDay > 1) {
						result = formateData(date);
					} else if (t_now.yearDay - t_change.yearDay < 0) {
						result = formateData(date);
					} else if (t_now.yearDay - t_change.yearDay == 0) {
						// On the same day, an hour gap above 1, or a negative gap for a future
						// hour, gives today plus the time.
						if (t_now.hour - t_change.hour > 1) {
							result = "今天 "
									+ formateTime(date);
						} else if (t_now.hour - t_change.hour == 0
								|| t_now.hour - t_change.hour == 1) {
							// With an hour gap of 0 or 1, the exact elapsed minutes decide. Stamps
							// at 9:50 and 10:05 give 15 minutes ago, 9:00 at 10:05 gives today
							// 09:00, and under one minute or a future time gives just now.
							if ((nowDate - date) / MIUNTE_VERT >= 1
									&& (nowDate - date) / MIUNTE_VERT < 60) {
								result = (nowDate - date) / MIUNTE_VERT + "分钟前";
							} else if ((nowDate - date) / MIUNTE_VERT >= 60) {
								result = "今天 "
										+ formateTime(date);
							} else {
								result = "刚刚";
							}
						} else {
							result = "今天 "
									+ formateTime(date);
						}
					}
				} else {
					result = formateYearDate(date);
				}
			} else {
				result = formateYearDate(date);
			}
		}
		return result;
	}

	/**
	 * This pattern includes year, month, day and 24-hour time. A new formatter is created on each
	 * call.
	 */
	public static String formateYearDate(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA);
		return dateFormat.format(new Date(time));
	}

	public static String formateTime(long time) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
				Locale.CHINA);
		return timeFormat.format(new Date(time));
	}

	public static String formateData(long time) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日 HH:mm",
				Locale.CHINA);
		return timeFormat.format(new Date(time));
	}

}
