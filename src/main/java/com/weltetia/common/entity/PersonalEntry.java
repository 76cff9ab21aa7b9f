/*
 * Models one configurable menu entry and turns server JSON into ordered display lists of such
 * entries. The JSON constructor maps each configured key onto a field, defaulting sort to 0, the
 * child array to an empty string and the red-dot values to false and 0. toList reads an array of
 * groups, filters and sorts each group by sort, and separates groups with the string "title".
 * toList2 applies the same filter and sort to one flat array. Both drop the tiexinfuwu entry
 * unless the plugin flag is on and the device runs below Android 5.0.
 */
package com.weltetia.common.entity;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonalEntry implements Serializable {

    /**
     * 默认序列化ID
     */
    private static final long serialVersionUID = -23649299519472758L;
    public boolean reddotflag;//是否有小红点
    public long reddotversion;//小红点版本

    // 我的京东的配置项
    // 我的订单查询
    public static final String JD_ENTRY_DINGDANCHAXUN = "dingdanchaxun";
    // 我的预约
    public static final String JD_ENTRY_WODEYUYUE = "wodeyuyue";
    // 我的关注
    public static final String JD_ENTRY_WODEGUANZHU = "wodeguanzhu";
    // 优惠券
    public static final String JD_ENTRY_YOUHUIQUAN = "youhuiquan";
    // 我的消息
    public static final String JD_ENTRY_WODEXIAOXI = "wodexiaoxi";
    // 浏览记录
    public static final String JD_ENTRY_LIULANJILU = "liulanjilu";
    // 评价晒单
    public static final String JD_ENTRY_PINGJIASHAIDAN = "pingjiashaidan";
    // 账户管理
    public static final String JD_ENTRY_ZHANGHUGUANLI = "zhanghuguanli";
    // 铁心服务
    public static final String JD_ENTRY_TIEXINGONGNENG = "tiexinfuwu";
    // 服务管家
    public static final String JD_ENTRY_FUWUGUANJIA = "fuwuguanjia";

    // 更多的配置项
    // 应用推荐
    public static final String MORE_ENTRY_APP_RECOMMOND = "yingyongtuijian";
    // 邀请有礼
    public static final String MORE_ENTRY_DELIVERY = "yaoqingyouli";
    // 帮助与反馈
    public static final String MORE_ENTRY_HELP 		= "";
    // 意见反馈
    public static final String MORE_ENTRY_FEEDBACK = "yijianfankui";
    // 检查更新
    public static final String MORE_ENTRY_CHECK_UPDATE = "jiancegengxin";
    // 京东快报
    public static final String MORE_ENTRY_JD_NEWS = "jingdongkuaibao";
    // 设置
    public static final String MORE_ENTRY_SETUP = "shezhi";

    // 关于
    public static final String MORE_ENTRY_ABOUT = "guanyu";

    public static final String MORE_ENTRY_HOST_SETUP = "CBTMODE";

    public static final String ICON_STYLE_POINT = "point"; // 圆点标识
    public static final String ICON_STYLE_N = "n"; // 不显示标识
    public static final String ICON_STYLE_NEW = "new"; // new标识
    // 条目标题
    private String title;
    // 左侧图标URL
    private String iconUrl;
    // 右侧数量标识
    private Integer newNum;
    // 条目翻页类型
    private String nextType;
    // 条目下一页类型
    private String nextPage;
    // 右侧提示语
    private String unReadMsg;
    //跳转Url
    private String mUrl;
    //跳转页面
    private String action;
    //拥有该功能的多个终端平台
    private String platform;
    //菜单列表中排序标识
    private int sort;
    //附加条目集合
    private String childJson;

    /**
     * Kept exactly as received from iconStyle, so unlike most string fields its getter can return
     * null.
     */
    private String iconStyle;

    // 精彩应用字段
    private String apkType;
    private String apkUrl;
    private String apkTitle;
    private String apkContent;

    /**
     * Leaves every field at its Java default; the getters still return "" or 0 for the unset
     * strings and newNum.
     */
    public PersonalEntry() {
        super();
    }

    /**
     * Copies each JSON key into its field through the setters, so a missing key leaves that field
     * null and it is defaulted only when read through a getter.
     */
    public PersonalEntry(JSONObjectProxy jsonObject) {
        setTitle(jsonObject.getStringOrNull("lableName"));
        setIconUrl(jsonObject.getStringOrNull("lableImage"));
        setNextPage(jsonObject.getStringOrNull("functionId"));
        setNextType(jsonObject.getStringOrNull("next"));
        setAction(jsonObject.getStringOrNull("action"));
        setmUrl(jsonObject.getStringOrNull("mUrl"));
        setPlatform(jsonObject.getStringOrNull("platList"));
        setNewNum(jsonObject.getIntOrNull("newIconNum"));
        setIconStyle(jsonObject.getStringOrNull("iconStyle"));
        // sort is a primitive int, so a missing or non-integer sort becomes 0 and such entries
        // order before any positive sort value.
        Integer sortValue = jsonObject.getIntOrNull("sort");
        setSort(sortValue == null ? 0 : sortValue);
        // The nested array is stored as its JSON text, or "" when absent, so getChildJson returns
        // null only for entries built with the no-arg constructor.
        JSONArrayPoxy chindItem = jsonObject.getJSONArrayOrNull("chindItem");
        setChildJson(chindItem == null ? "" : chindItem.toString());

        // 精彩应用字段
        setApkType(jsonObject.getStringOrNull("type"));
        setApkUrl(jsonObject.getStringOrNull("apkUrl"));
        setApkTitle(jsonObject.getStringOrNull("title"));
        setApkContent(jsonObject.getStringOrNull("content"));

        // 小红点
        reddotflag = jsonObject.optInt("reddotflag", 0) != 0;
        reddotversion = jsonObject.optLong("reddotversion", 0);
    }

    /**
     * Orders entries by ascending sort; any pair that is not two PersonalEntry objects compares as
     * equal. Collections.sort is stable, so entries with the same sort keep their JSON order.
     */
    static Comparator<Object> comparator = new Comparator<Object>() {
        @Override
        public final int compare(Object a, Object b) {
            if (a instanceof PersonalEntry && b instanceof PersonalEntry) {
                PersonalEntry pe1 = (PersonalEntry) a;
                PersonalEntry pe2 = (PersonalEntry) b;
                return pe1.getSort() - pe2.getSort();
            }
            return 0;
        }
    };

    /**
     * Returns null for a null or empty outer array, but an empty list when it has items and none
     * survive. Example: groups [A sort 2, B sort 1] and [C] give B, A, "title", C, "title", and
     * the final step removes the trailing marker to leave B, A, "title", C.
     */
    public static ArrayList<Object> toList(JSONArrayPoxy jsonArray) {

        if (null == jsonArray || jsonArray.length() == 0) {
            return null;
        }
        final ArrayList<Object> entries = new ArrayList<Object>();

        for (int i = 0; i < jsonArray.length(); ++i) {

            // Items that are not arrays, and empty arrays, are skipped without adding a separator.
            JSONArrayPoxy jsonArrayItem = jsonArray.getJSONArrayOrNull(i);
            if (Log.D) {
                Log.d("TEST", " -->> jsonArrayItem : " + jsonArrayItem);
            }

            if (null != jsonArrayItem && jsonArrayItem.length() != 0) {

                //配置了sort的条目，各自进行处理
                List<Object> entries_sort = new ArrayList<Object>();
                for (int j = 0; j < jsonArrayItem.length(); ++j) {

                    JSONObjectProxy jsonObject = jsonArrayItem.getJSONObjectOrNull(j);
                    if (Log.D) {
                        Log.d("TEST", " -->> jsonObjectItem : " + jsonObject);
                    }

                    if (null != jsonObject) {

                        // Entries whose functionId is not tiexinfuwu are always kept; getNextPage
                        // returns "" for a missing id, so equals is called on a non-null value. A
                        // tiexinfuwu entry is kept only when the plugin flag is on and SDK_INT is
                        // below 21.
                        PersonalEntry temp = new PersonalEntry(jsonObject);
                        if (Log.D) {
                            Log.d("TEST", " -->> getPlugOn : " + CommonUtil.getPlugOn());
                        }

                        //铁心服务入口仅在插件开启且系统低于5.0时显示
                        if (!temp.getNextPage().equals(PersonalEntry.JD_ENTRY_TIEXINGONGNENG) || (CommonUtil.getPlugOn() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {

                            entries_sort.add(temp);
                        }
                    }
                }

                //条目排序
                Collections.sort(entries_sort, comparator);

                //各自排序的条目，重新加入原列表
                if (entries_sort.size() > 0) {
                    entries.addAll(entries_sort);
                    // The plain string "title" marks the end of a group, which is why the list
                    // holds Object rather than PersonalEntry.
                    entries.add("title");
                }

                // addAll has already copied the references into entries, so clearing this group
                // list does not touch the result.
                entries_sort.clear();
            }
        }

        //去掉最后一个分割线
        if (entries.size() > 0)
            entries.remove(entries.size() - 1);

        // The last element removed just above is always a "title" marker, because entries only
        // grows when a group adds entries followed by one.
        return entries;
    }

    /**
     * Flat variant of toList: each item of the array is one entry object, non-objects are skipped,
     * and the whole result is sorted once with no separators. It also returns null for a null or
     * empty array.
     */
    public static ArrayList<Object> toList2(JSONArrayPoxy jsonArray) {

        if (null == jsonArray || jsonArray.length() == 0) {
            return null;
        }
        final ArrayList<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); ++i) {

            JSONObjectProxy jsonObject = jsonArray.getJSONObjectOrNull(i);
            if (Log.D) {
                Log.d("TEST", " -->> jsonObjectItem : " + jsonObject);
            }
            if (null != jsonObject) {
                // The same tiexinfuwu rule as in toList decides whether this entry is added.
                PersonalEntry temp = new PersonalEntry(jsonObject);
                if (Log.D) {
                    Log.d("TEST", " -->> getPlugOn : " + CommonUtil.getPlugOn());
                }

                //铁心服务入口仅在插件开启且系统低于5.0时显示
                if (!temp.getNextPage().equals(PersonalEntry.JD_ENTRY_TIEXINGONGNENG) || (CommonUtil.getPlugOn() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
                    entries.add(temp);
                }

            }
        }

        //条目排序
        Collections.sort(entries, comparator);

        return entries;
    }

    public String getTitle() {
        // Like most string getters here, null and empty both come back as "", so callers can use
        // the value without a null check.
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
        // Returns 0 when newIconNum was missing or not an integer.
        return newNum == null ? 0 : newNum;
    }

    public void setNewNum(Integer newNum) {

        this.newNum = newNum;
    }

    public String getNextType() {
        // Returns the raw value, which stays null when next was missing.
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

    public String getAction() {
        return TextUtils.isEmpty(action) ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPlatform() {
        return TextUtils.isEmpty(platform) ? "" : platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getChildJson() {
        // Returns the stored text of the nested array, "" when the JSON had none.
        return childJson;
    }

    public void setChildJson(String childJson) {
        this.childJson = childJson;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    // 精彩应用字段
    public String getApkType() {
        // Maps the JSON key type; title and content feed the apk title and content, separate from
        // the lableName-based title.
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
