/*
 * Builds menu entries from JSON objects read through proxy wrappers, and turns arrays of them into
 * lists for display. The constructor copies named keys into fields. toList reads an array of
 * groups, filters and sorts each group by its sort value, and joins the groups with a "title"
 * string marker between them. toList2 applies the same filter and sort to a flat array. Most
 * string getters turn null or empty into "", so callers need no null checks; getNextType,
 * getChildJson and getIconStyle return the raw value.
 */
package com.weltetia.common.entity;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PersonelEntry implements Serializable {

	/**
	 * Fixed value, so objects serialized earlier still deserialize while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -23649299519472758L;
	
	/**
	 * Values compared with getNextPage(); in the shown code only JD_ENTRY_TIEXINGONGNENG changes
	 * behaviour, in toList and toList2.
	 */
	public static final String JD_ENTRY_WODEGUANZHU = "wodeguanzhu";
	public static final String MORE_ENTRY_JD_NEWS = "jingdongkuaibao";
	public static final String JD_ENTRY_WODEXIAOXI = "wodexiaoxi";
	public static final String JD_ENTRY_ZHANGHUGUANLI = "zhanghuguanli";
	public static final String JD_ENTRY_DINGDANCHAXUN = "dingdanchaxun";
	public static final String JD_ENTRY_LIULANJILU = "liulanjilu";
	public static final String JD_ENTRY_YOUHUIQUAN = "youhuiquan";
	public static final String JD_ENTRY_FUWUGUANJIA = "fuwuguanjia";
	public static final String JD_ENTRY_PINGJIASHAIDAN = "pingjiashaidan";
	public static final String JD_ENTRY_WODEYUYUE = "wodeyuyue"; 
	public static final String JD_ENTRY_TIEXINGONGNENG = "tiexinfuwu";
	
	public static final String MORE_ENTRY_HELP = "";
	public static final String MORE_ENTRY_FEEDBACK = "yijianfankui";
	public static final String MORE_ENTRY_CHECK_UPDATE = "jiancegengxin";
	public static final String MORE_ENTRY_ABOUT = "guanyu";
	public static final String MORE_ENTRY_SETUP = "shezhi";
	public static final String MORE_ENTRY_APP_RECOMMOND = "yingyongtuijian";
	public static final String MORE_ENTRY_HOST_SETUP = "CBTMODE";
	public static final String MORE_ENTRY_DELIVERY = "yaoqingyouli";
	
	/**
	 * Possible iconStyle values; this class stores iconStyle but never compares it with them.
	 */
	public static final String ICON_STYLE_N = "n";
	public static final String ICON_STYLE_NEW = "new";
	public static final String ICON_STYLE_POINT = "point";

	private String title;
	private String iconUrl;
	private String nextPage;
	private String nextType;
	private String action;
	private String unReadMsg;
	private String mUrl;
	private String platform;
	/**
	 * Boxed so that a missing key stays null; getNewNum maps that to 0.
	 */
	private Integer newNum;
	/**
	 * Sort key for comparator; stays 0 when the JSON has no "sort" value.
	 */
	private int sort;
	private String childJson;
	private String iconStyle;
	private String apkType;
	private String apkUrl;
	private String apkTitle;
	private String apkContent;

	public PersonelEntry(JSONObjectProxy jsonObjectProxy) {
		setTitle(jsonObjectProxy.getStringOrNull("lableName"));
		setIconUrl(jsonObjectProxy.getStringOrNull("lableImage"));
		setNextPage(jsonObjectProxy.getStringOrNull("functionId"));
		setNextType(jsonObjectProxy.getStringOrNull("next"));
		setAction(jsonObjectProxy.getStringOrNull("action"));
		setmUrl(jsonObjectProxy.getStringOrNull("mUrl"));
		setPlatform(jsonObjectProxy.getStringOrNull("platList"));
		setNewNum(jsonObjectProxy.getIntOrNull("newIconNum"));
		setIconStyle(jsonObjectProxy.getStringOrNull("iconStyle"));
		// Assigned only when present, so an entry without "sort" keeps 0 and sorts before any
		// positive values.
		Integer sortValue = jsonObjectProxy.getIntOrNull("sort");
		if (sortValue != null) {
			setSort(sortValue);
		}

		JSONArrayPoxy pox = jsonObjectProxy.getJSONArrayOrNull("chindItem");
        // Stores the nested array's text, or "" when the key is absent, so constructor-built
        // entries never hold a null childJson.
        setChildJson(pox ==null?"":pox.toString());
        setApkType(jsonObjectProxy.getStringOrNull("type"));
        setApkUrl(jsonObjectProxy.getStringOrNull("apkUrl"));
        setApkTitle(jsonObjectProxy.getStringOrNull("title"));
        setApkContent(jsonObjectProxy.getStringOrNull("content"));
	}

	/**
	 * Leaves every field null and sort at 0; the getters that guard against empty values still
	 * return "" or 0.
	 */
	public PersonelEntry() {
	}


	/**
	 * json转list
	 */
	public static ArrayList toList(JSONArrayPoxy pox){
		// Stays null when the input is null or empty, so callers get null rather than an empty
		// list.
		ArrayList<Object> list = null;

		if(pox !=null && pox.length() !=0){

			list = new ArrayList<Object>();

			for (int i=0; i<pox.length(); i++){

				// Elements that are not arrays, and empty groups, are skipped without adding a
				// marker.
				JSONArrayPoxy poxChild = pox.getJSONArrayOrNull(i);
                if(poxChild !=null && poxChild.length() !=0){

                    ArrayList<PersonelEntry> array = new ArrayList<PersonelEntry>();
                    for(int j=0; j<poxChild.length(); j++){

                        JSONObjectProxy pro = poxChild.getJSONObjectOrNull(j);
                        if(pro != null){

                            PersonelEntry p = new PersonelEntry(pro);
                            // An entry with that next page is kept only when
                            // CommonUtil.getPlugOn() is true and the device runs below API 21;
                            // every other entry is kept.
                            if(!JD_ENTRY_TIEXINGONGNENG.equals(p.getNextPage())){
                                array.add(p);
                            }else if(CommonUtil.getPlugOn() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                                array.add(p);
                            }
                        }
                    }

                    //排序
                    Collections.sort(array, comparator);
                    // A group that filtering left empty adds nothing, so two markers never end up
                    // next to each other.
                    if(array.size() > 0){
                        list.addAll(array);
                        // Groups [A,B] and [C] first give A,B,"title",C,"title"; the trailing
                        // marker is removed after the loop, giving A,B,"title",C.
                        list.add("title");
                    }
                    // Safe because addAll already copied the element references into list.
                    array.clear();
                }
            }

            // The list can be empty here if every group was filtered out; it is then returned
            // empty, not null.
            if(list.size() > 0){
                list.remove(list.size() -1);
            }
        }
		return list;
	}

	/**
	 * 排序
	 */
	static Comparator comparator =  new Comparator(){

		@Override
		public int compare(Object obj1, Object obj2) {

			int i=0;
			if(obj1 instanceof PersonelEntry && obj2 instanceof PersonelEntry) {

				PersonelEntry p1 = (PersonelEntry) obj1;
				PersonelEntry p2 = (PersonelEntry) obj2;
				i = p1.getSort() - p2.getSort();
			}
			return i;
		}
	};

    /**
     * json转list
     */
	public static ArrayList toList2(JSONArrayPoxy pox){
		// Same null rule as toList, but the input is a flat array of objects and the result
		// contains no markers.
		ArrayList<Object> list = null;

		if(pox !=null && pox.length() !=0){

			list = new ArrayList<Object>();

			for (int i=0; i<pox.length(); i++){

				JSONObjectProxy pro = pox.getJSONObjectOrNull(i);
				if(pro != null){

					PersonelEntry p = new PersonelEntry(pro);
					if(!JD_ENTRY_TIEXINGONGNENG.equals(p.getNextPage())){
						list.add(p);
					}else if(CommonUtil.getPlugOn() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
						list.add(p);
					}
				}
			}

			//排序
			Collections.sort(list, comparator);
		}
		// Null for null or empty input; otherwise filtered entries in ascending sort order,
		// possibly empty.
		return list;
	}

	public String getTitle() {
		// TextUtils.isEmpty is true for both null and "", so either becomes "".
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconUrl() {
		return TextUtils.isEmpty(iconUrl) ? "" : iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Integer getNewNum() {
		// Absent "newIconNum" reads as 0.
		return newNum == null ? 0 : newNum;
	}

	public void setNewNum(Integer newNum){
		this.newNum = newNum;
	}

	public String getNextType() {
		// Unlike most getters, this returns null when "next" was missing.
		return nextType;
	}

	public void setNextType(String nextType) {
		this.nextType = nextType;
	}

	public String getNextPage() {
		return TextUtils.isEmpty(nextPage) ? "" : nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public String getUnReadMsg() {
		return TextUtils.isEmpty(unReadMsg) ? "" : unReadMsg;
	}

	public void setUnReadMsg(String unReadMsg) {
		this.unReadMsg = unReadMsg;
	}

	public String getmUrl() {
		return TextUtils.isEmpty(mUrl) ? "" : mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getAction(){
		return TextUtils.isEmpty(action) ? "" : action;
	}

	public void setAction(String action){
		this.action = action;
	}

	public String getPlatform(){
		return TextUtils.isEmpty(platform) ? "" : platform;
	}

	public void setPlatform(String platform){
		this.platform = platform;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getChildJson() {
		// Null only for entries made with the no-arg constructor; otherwise the array text or "".
		return childJson;
	}

	public void setChildJson(String childJson) {
		this.childJson = childJson;
	}

    public String getIconStyle() {
        // Returned raw; null when "iconStyle" was missing.
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    public String getApkType() {
        // Filled from the JSON key "type", not "apkType".
        return TextUtils.isEmpty(apkType) ? "" : apkType;
    }

    public void setApkType(String apkType) {
        this.apkType = apkType;
    }

    public String getApkUrl() {
        return TextUtils.isEmpty(apkUrl) ? "" : apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkTitle() {
        // Filled from "title", which is separate from getTitle's "lableName".
        return TextUtils.isEmpty(apkTitle) ? "" : apkTitle;
    }

    public void setApkTitle(String apkTitle) {
        this.apkTitle = apkTitle;
    }

    public String getApkContent() {
        return TextUtils.isEmpty(apkContent) ? "" : apkContent;
    }

    public void setApkContent(String apkContent) {
        this.apkContent = apkContent;
    }
}
