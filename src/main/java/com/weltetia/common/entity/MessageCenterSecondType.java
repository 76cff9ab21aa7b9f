/*
 * Turns a JSON array of second-level messages into entity objects with a formatted time string.
 * toList builds each entry through the constructor, which also parses the nested extra_attribute
 * JSON string into a MessageCenterExtraAttribute. It then classifies createDate with
 * DateCompareUtil.compareDateToYesterday, using the entry's own current and format values, and
 * writes formatTime. Entries with an empty createDate, or whose date handling throws, are not
 * returned; the getters expose the parsed fields to callers.
 */
package com.weltetia.common.entity;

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

public class MessageCenterSecondType implements Serializable {
	private static final long serialVersionUID = 7280539132470894024L;
	public static final String CURRENT = "current";
	public static final String FORMAT = "format";
	public static final String EXPIRED = "expired";
	/**
	 * CREATE_DATA maps to the create_date key, and ALERT maps to the title key.
	 */
	public static final String CREATE_DATA = "create_date";
	public static final String ALERT = "title";
	public static final String CONTENT_KEY = "content";
	public static final String MSG_ID = "msg_id";
	public static final String CONTAINER_TYPE = "containerType";
	public static final String LAND_PAGE_ID = "land_page_id";
	public static final String TEMPLATE_ID = "template_id";
	public static final String HAS_EXPIRED_EFFECT = "hasExpiredEffect";
	public static final String TAG= "MessageCenterSecondType";
	public static final String TASK_ID = "taskid";
	
	public static final String MESSAGE_LIST_KEY = "secondLevelList";
	public static final String MESSAGE_SUB_LIST_KEY = "subscriptionMsgs";
	public static final String BUSINESS_CATEGORY_ID = "business_category_id";
	public static final String EXTRA_ATTRIBUTE = "extra_attribute";
	
	
	/**
	 * Set in the constructor, either from extra_attribute or, when that parse fails, from a
	 * default-constructed instance.
	 */
	private MessageCenterExtraAttribute messageExtra;

	/**
	 * 服务器返回的当前时间戳
	 */
	public String current;
	/**
	 * 服务器返回的时间戳格式
	 */
	public String format;
	/**
	 * 消息所属类别
	 */
	public String containerType;
	/**
	 * 创建时间
	 */
	public String createDate;
	/**
	 * 真实显示的时间
	 */
	public String formatTime;
	/**
	 * 消息是否已过期
	 */
	public boolean expired;
	/**
	 * 弹窗内容是否已经过期
	 */
	public boolean hasExpiredEffect;
	/**
	 * 消息任务id
	 */
	public String msgId;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 消息标题
	 */
	public String title;
	/**
	 * 跳转页面的id
	 */
	public Integer landPageId;
	/**
	 * 业务类别id
	 */
	public Integer businessCategoryId;	
	/**
	 * 模板id
	 */
	public Integer templateId;
	/**
	 * 任务id
	 */
	public String taskid;
	
	public static ArrayList<MessageCenterSecondType> toList(JSONArrayPoxy json){
		ArrayList<MessageCenterSecondType> massages = new ArrayList<MessageCenterSecondType>();
		// A null or empty array gives an empty list, never null.
		if(json != null && json.length() > 0){	
			for (int i = 0; i < json.length(); i++) {
				JSONObjectProxy secondType = json.getJSONObjectOrNull(i);
				if(secondType != null && secondType.length()>0){
					MessageCenterSecondType msCenterSecondType = new MessageCenterSecondType(secondType);
		        	// TextUtils.isEmpty treats both null and an empty string as missing, and such
		        	// entries are dropped without any attempt to format a time.
		        	if(!TextUtils.isEmpty(msCenterSecondType.createDate)){	 
		        		int flag;
		        		try{
		        			flag = DateCompareUtil.compareDateToYesterday(msCenterSecondType.createDate, msCenterSecondType.format, msCenterSecondType.current);
		        			String s = "", s1 = "", s2 = "";
		        			Date date = null;
		        			Calendar cal = null;
		        			// Each branch reparses createDate with the fixed yyyy-MM-dd HH:mm:ss
		        			// pattern; for a createDate ending in 09:05:00, flag 1 gives 09:05,
		        			// and flag 0 gives the yesterday word, a space and then 09:05.
		        			if(flag == 1){
		        				s = "HH:mm";
		        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msCenterSecondType.createDate);
		        				msCenterSecondType.formatTime = new SimpleDateFormat(s).format(date);
		        			}else if(flag == 0){
		        				s = "HH:mm";
		        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msCenterSecondType.createDate);
		        				s1 = "昨天 ";
		        				msCenterSecondType.formatTime = s1 + new SimpleDateFormat(s).format(date);
		        			}else if(flag == -1){
		        				s = "HH:mm";
		        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msCenterSecondType.createDate);
		        				s1 = "前天 ";
		        				msCenterSecondType.formatTime = s1 + new SimpleDateFormat(s).format(date);
		        			}else if(flag == -2){
		        				s = "HH:mm";
		        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msCenterSecondType.createDate);
		        				cal  = Calendar.getInstance();
		        				cal.setTime(date);
		        				s1 =(cal.get(Calendar.MONTH) + 1)+"月";
		        				s2 =cal.get(Calendar.DAY_OF_MONTH)+"日";
		        				msCenterSecondType.formatTime = cal.get(Calendar.YEAR) +"年"+s1 + s2 + " " + new SimpleDateFormat(s).format(date);
		        			}else if(flag == -3){
		        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msCenterSecondType.createDate);
		        				cal  = Calendar.getInstance();
		        				cal.setTime(date);
		        				s1 =(cal.get(Calendar.MONTH) + 1)+"月";
		        				s2 =cal.get(Calendar.DAY_OF_MONTH)+"日";
		        				msCenterSecondType.formatTime = cal.get(Calendar.YEAR) +"年"+s1 + s2 + " ";
		        			}
		        		}catch(Exception e){
		        			// The stack trace is printed and continue skips the add, so an
		        			// unparsable createDate drops only this entry.
		        			e.printStackTrace();		        			
		        			continue;
		        		}
		        		massages.add(msCenterSecondType);
		        	}
				}
			}
		}
		return massages;
	}
	
	/**
	 * Plain fields are copied first, so they are set even when the extra attribute parse below
	 * fails.
	 */
	public MessageCenterSecondType(JSONObjectProxy json){
		this.current 			 = json.optString(CURRENT);
		this.format  			 = json.optString(FORMAT);
		this.title 				 = json.optString(ALERT);
		this.content 			 = json.optString(CONTENT_KEY);
		this.createDate 		 = json.optString(CREATE_DATA);
		this.expired 			 = json.optBoolean(EXPIRED);
		this.hasExpiredEffect 	 = json.optBoolean(HAS_EXPIRED_EFFECT);
		this.landPageId 		 = json.optInt(LAND_PAGE_ID);
		this.businessCategoryId  = json.optInt(BUSINESS_CATEGORY_ID);
		this.msgId 				 = json.optString(MSG_ID);
		this.containerType 		 = json.optString(CONTAINER_TYPE);
		this.templateId 		 = json.optInt(TEMPLATE_ID);		
		this.taskid  			 = json.optString(TASK_ID);		
		                    
		String extraAttribute = json.optString(EXTRA_ATTRIBUTE);
		try {
			// An empty or malformed extra_attribute string makes new JSONObject throw, and any
			// exception from parseJson lands in the same catch.
			JSONObjectProxy jsonAtr = new JSONObjectProxy(new JSONObject(extraAttribute));
			
			this.setMessageExtra(MessageCenterExtraAttribute.parseJson(jsonAtr));
		} catch (Exception e) {
			// The fallback replaces a failed parse with a default-constructed object, so
			// messageExtra is assigned on both paths.
			this.setMessageExtra(new MessageCenterExtraAttribute());
		}                                     
	}
	public String getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getFormatTime() {
		return formatTime;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean isHasExpiredEffect() {
		return hasExpiredEffect;
	}

	public String getTaskid() {
		return taskid;
	}

	public Integer getLandPageId() {
		return landPageId;
	}

	public MessageCenterExtraAttribute getMessageExtra() {
		return messageExtra;
	}
	public void setMessageExtra(MessageCenterExtraAttribute messageExtra) {
		this.messageExtra = messageExtra;
	}

}
