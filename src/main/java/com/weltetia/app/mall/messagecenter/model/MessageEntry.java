/*
 * Builds list rows for message entries from a JSON array and attaches a MessageDetail parsed from
 * each entry's extra_attribute text. toList constructs each MessageEntry, then asks
 * DateCompareUtil.compareDateToYesterday to classify its create_date against the entry's own
 * current and format values. It fills displayTime with a label chosen by that result. Entries with
 * an empty create_date, or whose date handling throws, are left out of the result.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.text.TextUtils;

import com.weltetia.common.utils.DateCompareUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

@SuppressWarnings("serial")
public class MessageEntry implements Serializable {
	/**
	 * Returns an empty list for a null or empty array; kept entries follow the array order.
	 */
	public static ArrayList<MessageEntry> toList(JSONArrayPoxy mJsonArray){
		ArrayList<MessageEntry> list = new ArrayList<MessageEntry>();
		if(mJsonArray == null || mJsonArray.length() < 1){
			return list;
		}
		for(int i = 0; i < mJsonArray.length(); i++){
			JSONObjectProxy jsonObject = mJsonArray.getJSONObjectOrNull(i);
			if(jsonObject != null && jsonObject.length() > 0){
				MessageEntry m = new MessageEntry(jsonObject);
				// Entries without create_date are dropped before any date work.
				if(!TextUtils.isEmpty(m.createDate)){
					try {
						// The returned state picks the label. 1 gives the time only; 0 and -1 put
						// a fixed prefix before the time; -2 gives year, month, day and time; -3
						// gives the date with no time. Any other value still adds the entry, with
						// displayTime left null.
						int resultState = DateCompareUtil.compareDateToYesterday(m.createDate, m.format, m.current);

						if (resultState == 1) {
							// createDate is always parsed with this fixed pattern, whatever
							// m.format holds. A differently shaped date throws ParseException, and
							// the catch below then leaves the entry out.
							Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.createDate);
							SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
							m.displayTime = timeformat.format(date);
						} else if (resultState == 0) {
							Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.createDate);
							SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
							m.displayTime = "昨天 " + timeformat.format(date);
						} else if (resultState == -1) {
							Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.createDate);
							SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
							m.displayTime = "前天 " + timeformat.format(date);
						}  else if (resultState == -2) {
							Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.createDate);
							SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
							Calendar c = Calendar.getInstance();
							c.setTime(date);
							// Calendar.MONTH counts from 0, hence the + 1: a January date gives 1
							// before the literal 月.
							String str = (c.get(Calendar.MONTH) + 1) + "月";
							str = c.get(Calendar.YEAR) + "年" + str + c.get(Calendar.DAY_OF_MONTH) + "日 " + timeformat.format(date);
							m.displayTime = str;
						} else if (resultState == -3) {
							Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.createDate);
							Calendar c = Calendar.getInstance();
							c.setTime(date);
							String str = (c.get(Calendar.MONTH) + 1) + "月";
							str = c.get(Calendar.YEAR) + "年" + str + c.get(Calendar.DAY_OF_MONTH) + "日 ";
							m.displayTime = str;
						}

						// Reached only when nothing above threw, so a failed classification or
						// parse leaves the entry out of the list.
						list.add(m);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return list;
	}

	private MessageDetail detail;
	
	public MessageDetail getDetail() {
		return detail;
	}
	public void setDetail(MessageDetail detail) {
		this.detail = detail;
	}
	public String subName;
	public int subTypeId;
	public String shopType;
	public String displayTime;
	public String title;
	public String content;
	public String createDate;
	public boolean expired;
	public boolean hasExpiredEffect;
	public Integer landPageId;
	public String squareIconUrl;
	public String rectangleIconUrl;
	public String msgId;
	public String subId;
	public String current;
	public String format;
	public String taskId;
	public Integer templateId;
	public String containerType;
	public Integer businessCategoryId;

	
	public MessageEntry(JSONObjectProxy item){
		this.current = item.optString("current");
		this.format = item.optString("format");
		this.title = item.optString("title");
		this.content = item.optString("content");
		this.createDate = item.optString("create_date");
		this.expired = item.optBoolean("expired");
		this.hasExpiredEffect = item.optBoolean("hasExpiredEffect");
		this.landPageId = item.optInt("land_page_id");
		this.businessCategoryId = item.optInt("business_category_id");
		this.msgId = item.optString("msg_id");
		this.containerType = item.optString("containerType");
		this.templateId = item.optInt("template_id");
		this.taskId = item.optString("taskid");
		this.subName = item.optString("subName");
		this.squareIconUrl = item.optString("squareIconUrl");
		this.rectangleIconUrl = item.optString("rectangleIconUrl");
		this.subTypeId = item.optInt("subTypeId");
		this.shopType = item.optString("shopType");
		this.subId = item.optString("sub_id");
		
		// extra_attribute holds JSON as a string and is parsed a second time here. Malformed or
		// empty text, or a ClassCastException inside MessageDetail, lands in the catch. The catch
		// installs an empty MessageDetail, so detail is not left null after construction.
		String extraAttributes = item.optString("extra_attribute");
		try {
			MessageDetail detail = MessageDetail.parse(new JSONObjectProxy(new JSONObject(extraAttributes)));
			this.setDetail(detail);
		} catch (Exception e) {
			this.setDetail(new MessageDetail());
		}
	}
	
	
}
