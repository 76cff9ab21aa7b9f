/*
 * Turns a JSON array of first-level message groups into entity objects and gives each one a
 * display date string. toList walks the array and builds each entry through the constructor, which
 * copies fields by the key constants. It then asks DateCompareUtil.compareDateToYesterday to
 * classify createdTime against the server-supplied current and format values, and fills
 * displayDate from that result. An entry whose date handling throws is left out of the returned
 * list, so the list can be shorter than the input array.
 */
package com.weltetia.common.entity;

import com.weltetia.common.utils.DateCompareUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MessageCenterFirstType implements Serializable {

	private static final long serialVersionUID = -8673367829844903878L;
	
	public static final String TAG = "MessageCenterFirstType";
	public static final String BUBBLES_COUNT = "bubblesCount";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	/**
	 * The JSON key behind createdTime is newMsgDate, which does not match the constant's name.
	 */
	public static final String CREATED_TIME = "newMsgDate";
	public static final String RED_POINT = "redPoint";	
	public static final String ICON_URL = "iconUrl";
	public static final String CONTAINER_ID = "containerId";
	public static final String CONTAINER_NAME = "containerName";
	public static final String CONTAINER_TYPE = "containerType";
	public static final String CURRENT = "current";
	public static final String FORMAT = "format";
	public static final String MESSAGE_CENTER_FIRST_TYPE_LIST = "firstLevelList";
	/**
	 * subId is read from the shopId key, while venderId and subTypeId each keep a key of their own
	 * name.
	 */
	public static final String SUBID = "shopId";
	public static final String VENDERID = "venderId";
	public static final String SUBTYPEID = "subTypeId";
	
	/**
	 * 该分组目前还剩多少条未阅读的消息
	 */
	public Integer bubblesCount;
	/**
	 * 分组消息标题
	 */
	public String title;
	/**
	 * 分组消息内容
	 */
	public String content;
	/**
	 * 创建时间
	 */
	public String createdTime;
	/**
	 * 真实显示的时间
	 */
	public String displayDate;
	/**
	 * 是否有红点提醒，true 代表有
	 */
	public boolean redPoint;
	/**
	 * icon的url
	 */
	public String iconUrl;
	/**
	 * 类别id
	 */
	public Integer containerId;
	/**
	 * 类别名称
	 */
	public String containerName;
	/**
	 * 类别类型
	 */
	public Integer containerType;
	/**
	 * 服务器返回的当前时间戳
	 */
	public String current;
	/**
	 * 服务器返回的时间戳格式
	 */
	public String format;
	/**
	 * 消息第一级分组商家id(店铺id)
	 */
	public String subId;
	/**
	 * 消息第一级分组商家id(店铺id/venderId)
	 */
	public String venderId;	
	/**
	 * 消息第一级分组商家id(店铺id/subTypeId)
	 */
	public String subTypeId;
	
	/**
	 * 分组列表
	 */
	public static ArrayList<MessageCenterFirstType> toList(JSONArrayPoxy message_center_json){
		ArrayList<MessageCenterFirstType> massages = new ArrayList<MessageCenterFirstType>();
		// A null or empty array yields an empty list, never null.
		if(message_center_json != null && message_center_json.length() > 0){			
			for (int i = 0; i < message_center_json.length(); i++) {
				// Null or empty elements are skipped without notice, so positions in the result do
				// not line up with positions in the input.
				JSONObjectProxy json = message_center_json.getJSONObjectOrNull(i);
				if(json != null && json.length() > 0){
					MessageCenterFirstType myMassage = new MessageCenterFirstType( json);
					//处理消息时间显示日期的问题
	        		int flag;
	        		try{
	    				// Only the flag values 1, 0, -1, -2 and -3 produce text below; any other
	    				// value reaches default and leaves displayDate as an empty string. An
	    				// exception from the comparison or from parsing goes to the catch and
	    				// drops this entry.
	    				flag =DateCompareUtil.compareDateToYesterday(myMassage.createdTime, myMassage.format, myMassage.current);
	        			String display = "";
	        			Date date = null;
	        			Calendar cal = null;
	        			switch(flag){
	        			//显示当天
	        			case 1:
	        				// Parsing always uses the fixed yyyy-MM-dd HH:mm:ss pattern, not the
	        				// format field; a createdTime ending in 09:05:00 shows as 09:05.
	        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(myMassage.createdTime);
	    					display = new SimpleDateFormat("HH:mm").format(date);
	        				break;
	        			//显示昨天 
	        			case 0:
	    					// Yesterday and the day before show only a word with a trailing space
	    					// and no clock time, unlike the second-level list, which appends
	    					// HH:mm.
	    					display =  "昨天 ";
	        				break;
	        			//显示前天
	        			case -1:
	    					display =  "前天 ";
	        				break;
	        			//显示当年
	        			case -2:
	        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(myMassage.createdTime);	        				
	        				cal  =Calendar.getInstance();
	        				cal.setTime(date);
	        				// Calendar.MONTH counts from zero, hence the +1: a March date gives 2,
	        				// which prints as 3 followed by the month character. The year is
	        				// omitted in this case.
	        				display +=(cal.get(Calendar.MONTH) + 1)+"月";
	        				display +=cal.get(Calendar.DAY_OF_MONTH)+"日";
	        				break;
	        			//显示往年 
	        			case -3:
	        				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(myMassage.createdTime);	        				
	        				cal  =Calendar.getInstance();
	        				cal.setTime(date);
	        				// Unlike case -2, this case puts the year first and then adds a
	        				// trailing space after the day.
	        				display +=cal.get(Calendar.YEAR) +"年";
	        				display +=(cal.get(Calendar.MONTH) + 1)+"月";
	        				display +=cal.get(Calendar.DAY_OF_MONTH)+"日";
	        				
	        				display +=" ";
	        				break;
	        			default:
	        				break;
	        			}
	        			myMassage.displayDate = display;
	        		}catch(Exception e){
	        			// continue skips the add below, so an entry whose createdTime cannot be
	        			// parsed or classified never reaches the returned list, and the exception
	        			// is swallowed without logging.
	        			continue;
	        		}
					massages.add(myMassage);
				}
			}
		}
		return massages;
	}	

	/**
	 * Copies each field by its key constant; what a missing key yields depends on
	 * JSONObjectProxy's opt methods. displayDate is not set here and is filled only by toList.
	 */
	public MessageCenterFirstType(JSONObjectProxy json) {
		this.bubblesCount 	 = json.optInt(BUBBLES_COUNT);
		this.title 			 = json.optString(TITLE);
		this.content 		 = json.optString(CONTENT);
		this.createdTime 	 = json.optString(CREATED_TIME);
		this.redPoint 		 = json.optBoolean(RED_POINT);
		this.iconUrl 		 = json.optString(ICON_URL);
		this.containerId 	 = json.optInt(CONTAINER_ID);
		this.containerName 	 = json.optString(CONTAINER_NAME);
		this.containerType 	 = json.optInt(CONTAINER_TYPE);
		this.current 		 = json.optString(CURRENT);
		this.format 		 = json.optString(FORMAT);
		this.subId 			 = json.optString(SUBID);
		this.venderId 		 = json.optString(VENDERID);
		this.subTypeId 		 = json.optString(SUBTYPEID);
	}
	
}
