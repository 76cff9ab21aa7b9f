/*
 * Builds conversation-list summaries from a JSON array, one MessageSummary per non-empty object.
 * toList constructs each summary from its fields, then classifies newMsgDate with
 * DateCompareUtil.compareDateToYesterday using the summary's own format and current values. It
 * stores a short label in timeText. Any exception during that step drops the summary without
 * logging.
 */
package com.weltetia.app.mall.messagecenter.model;

import com.weltetia.common.utils.DateCompareUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("serial")
public class MessageSummary implements Serializable {

	/**
	 * Unlike MessageEntry.toList, this does not filter out an empty newMsgDate first. The date
	 * goes to the utility, and the summary is kept or dropped according to what that call returns
	 * or throws.
	 */
	public static ArrayList<MessageSummary> toList(JSONArrayPoxy jsonArrays){
		ArrayList<MessageSummary> list = new ArrayList<MessageSummary>();
		if(jsonArrays != null && jsonArrays.length() > 0){
			for(int i = 0; i < jsonArrays.length(); i++){
				JSONObjectProxy obj = jsonArrays.getJSONObjectOrNull(i);
				if(obj != null && obj.length() > 0){
					MessageSummary m = new MessageSummary(obj);
                    int resultState = 0;
                    String s = "";
                    try {
                        resultState = DateCompareUtil.compareDateToYesterday(m.newMsgDate, m.format, m.current);
						// Labels here are shorter than in MessageEntry. 1 gives HH:mm; 0 and -1
						// give only a prefix with no time; -2 gives month and day without the
						// year; -3 gives year, month and day with a trailing space. -4 or any
						// other value gives an empty label while still keeping the summary.
						switch (resultState) {
							case -4:
								s="";
								break;
						    case -3:
								Date date =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.newMsgDate);
								Calendar c = Calendar.getInstance();
								c.setTime(date);
								// Calendar.MONTH is zero-based, so the + 1 turns a stored 0 into 1
								// for January.
								s = (c.get(Calendar.MONTH) + 1) + "月";
								s = c.get(Calendar.YEAR) + "年" + s + c.get(Calendar.DAY_OF_MONTH) + "日 ";
								break;
						    case -2:
								Date date1 =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.newMsgDate);
								Calendar c1 = Calendar.getInstance();
								c1.setTime(date1);
								s = (c1.get(Calendar.MONTH) + 1) + "月";
								s = s + c1.get(Calendar.DAY_OF_MONTH) + "日";
								break;
						    case 1:
								Date date2 =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.newMsgDate);
								SimpleDateFormat timeformat1 = new SimpleDateFormat("HH:mm");
								s = timeformat1.format(date2);
								break;
						    case 0:
								s="昨天 ";
								break;
						    case -1:
								s="前天 ";
								break;
							default:
									s="";
						}

						m.timeText = s;
                        list.add(m);
                    } catch (Exception e) {
                        // entries whose date cannot be parsed are skipped
                    }


                }
			}
		}
		return list;
	}
	
	/**
	 * Copies the fields one by one; containerId, containerType and bubbleCount are taken from
	 * optInt and boxed into Integer.
	 */
	public MessageSummary(JSONObjectProxy item){
		this.bubbleCount = item.optInt("bubblesCount");
		this.title = item.optString("title");
		this.content = item.optString("content");
		this.newMsgDate = item.optString("newMsgDate");
		this.redPoint = item.optBoolean("redPoint");
	    this.iconUrl = item.optString("iconUrl");
		this.containerId = item.optInt("containerId");
		this.containerName = item.optString("containerName");
		this.containerType = item.optInt("containerType");
		this.current = item.optString("current");
		this.format = item.optString("format");
		this.shopId = item.optString("shopId");
		this.venderId = item.optString("venderId");
		this.subTypeId = item.optString("subTypeId");
	}

	public String subTypeId;
	public String shopId;
	public String venderId;
	public Integer containerId;
	public Integer containerType;
	public Integer bubbleCount;
	public String title;
	public String content;
	public String newMsgDate;
	public boolean redPoint;
	public String iconUrl;
	public String containerName;
	public String current;
	public String format;
	
	public String timeText;
}
