/*
 * Turns a JSON array of first-level message-center entries into a list of MessageFirstType
 * objects, ordered newest first, each with a display label for its creation time. toList builds
 * one entity from each non-empty JSON object through the constructor. The constructor reads the
 * top-level keys and passes the nested common object to setCommon, which fills the message fields.
 * Entities with no common object, or whose time cannot be labelled, are dropped. sortList then
 * reorders the rest by comparing their created strings through compareDate.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.DateCompareUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 消息中心一级消息类型实体类。
 */
public class MessageFirstType implements Serializable {

    private static final long serialVersionUID = 8029741875416134244L;
    public static final String TAG = "MessageFirstType";
    public static final String MESSAGE_FIRST_TYPE_LIST_KEY = "msgList";

    /**
     * Keys read by the constructor from each top-level array element.
     */
    public static final String FIRST_TYPE = "firstType";
    public static final String CURRENT = "current";
    public static final String FORMAT = "format";
    public static final String BUBBLES_COUNT = "bubblesCount";
    public static final String FIRST_MSG_IMG_URL = "firstMsgImgUrl";
    public static final String FIRST_MSG_TYPE_ID = "firstMsgTypeId";
    public static final String FIRST_MSG_TYPE_NAME = "firstMsgTypeName";
    public static final String RED_POINT = "redPoint";

    /**
     * Keys read by setCommon from the nested common object.
     */
    public static final String COMMON = "common";
    public static final String CONTENT = "content";
    public static final String CREATED = "created";
    public static final String MSGID = "msgId";
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String UNREADCOUNT = "unReadCount";
    /**
     * Passed with created and format to DateCompareUtil.compareDateToYesterday, whose result code
     * picks the display label in toList.
     */
    private String current;
    /**
     * 日期格式化(例如yyyy-MM-dd HH:mm:ss)
     */
    private String format;
    /**
     * 日期
     */
    private String created;
    private Integer firstType;

    private Integer bubblesCount;
    private String firstMsgImgUrl;
    private String firstMsgTypeId;
    private String firstMsgTypeName;


    /**
     * The raw nested object; it stays null when the element has no common object, which is how
     * toList recognizes entries to skip.
     */
    private JSONObjectProxy common;


    private String content;
    private String msgId;
    private String status;
    private String title;
    private Integer type;
    private Integer unReadCount;

    private boolean redPoint;

    /**
     * 格式化展示时间
     */
    private String displayDate;

    /**
     * 根据消息的创建时间，重新排序消息列表
     *
     * @param messageList 需要排序的消息列表
     * @return 排序之后的消息列表
     * @throws ParseException
     */
    public static ArrayList<MessageFirstType> sortList(ArrayList<MessageFirstType> messageList) throws ParseException {
        //对使用冒泡排序来进行排序，默认是降序排列
        for (int i = 0; i < messageList.size() - 1; i++) {
            // After pass i, the last i+1 positions already hold their final entries, so the inner
            // loop stops short of them; a list of zero or one entries runs no passes.
            for (int j = 0; j < messageList.size() - i - 1; j++) {
                // compareDate is positive when entry j+1 is later than entry j, so the swap moves
                // newer entries toward index 0; equal times swap as well. A created value that
                // fails to parse throws ParseException out of the method.
                if (compareDate(messageList.get(j).getCreated(), messageList.get(j + 1).getCreated()) >= 0) {
                    MessageFirstType messageType = messageList.get(j);
                    messageList.set(j, messageList.get(j + 1));
                    messageList.set(j + 1, messageType);
                }
            }
        }
        // The same list object that was passed in, reordered in place.
        return messageList;
    }


    /**
     * 比较时间大小，默认顺序为降序
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 排序结果 -1 0 1（顺序，相等，逆序）
     * @throws ParseException
     */
    public static int compareDate(String startTime, String endTime) throws ParseException {
        // The pattern is fixed here and does not use an entity's format field, so both strings
        // must match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = sdf.parse(startTime);
        Date endDate = sdf.parse(endTime);
        // The argument order is reversed against the parameter names: the result is above zero
        // when endTime is later, zero when equal, and below zero when startTime is later.
        return endDate.compareTo(startDate);
    }


    /**
     * Returns an empty list for a null or empty array, and null if sorting meets an unparseable
     * created value.
     */
    public static ArrayList<MessageFirstType> toList(JSONArrayPoxy jsonArrayPoxy) {
        ArrayList<MessageFirstType> firstTypeArray = new ArrayList<MessageFirstType>();
        if (jsonArrayPoxy != null && jsonArrayPoxy.length() > 0) {
            JSONObjectProxy json;
            for (int i = 0; i < jsonArrayPoxy.length(); i++) {
                // Elements that are not objects come back as null and are skipped, as are empty
                // objects.
                json = jsonArrayPoxy.getJSONObjectOrNull(i);
                if (json != null && json.length() > 0) {
                    MessageFirstType entity = new MessageFirstType(json);
                    if (entity.getCommon() == null) {//如果整个message为空，表示后续的字段都为空，所以直接continue，不放到列表中。
                        continue;
                    }
                    try {
                        // The returned code selects one of the branches below; any exception from
                        // this call or from parsing created reaches the catch and drops the
                        // entity.
                        int result = DateCompareUtil.compareDateToYesterday(entity.getCreated(), entity.getFormat(), entity.getCurrent());
                        if (result == 1) {
                            // Code 1 shows only hour and minute, taken from the parsed created
                            // time with the HH:mm pattern.
                            String str = entity.created;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = simpleDateFormat.parse(str);
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
                            entity.setDisplayDate(simpleDateFormat1.format(date));
                        } else if (result == 0) {
                            // These fixed labels keep their trailing space as part of the stored
                            // string.
                            entity.setDisplayDate("昨天 ");
                        } else if (result == -1) {
                            entity.setDisplayDate("前天 ");
                        } else if (result == -2) {
                            // Code -2 shows month and day without a year.
                            String str = entity.created;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = simpleDateFormat.parse(str);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            // Calendar.MONTH is zero-based, and the expression is evaluated left
                            // to right, so a month index of 2 plus 1 gives the int 3 before "月" is
                            // appended, yielding "3月".
                            String month = calendar.get(Calendar.MONTH) + 1 + "月";
                            entity.setDisplayDate(month + calendar.get(Calendar.DAY_OF_MONTH) + "日");
                        } else if (result == -3) {
                            // Code -3 builds the same month-and-day text as the -2 branch, with
                            // the year and "年" placed in front.
                            String str = entity.created;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = simpleDateFormat.parse(str);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            String month = (calendar.get(Calendar.MONTH) + 1 + "月");
                            entity.setDisplayDate(calendar.get(Calendar.YEAR) + "年" + month + calendar.get(Calendar.DAY_OF_MONTH) + "日 ");
                        }
                    } catch (Exception e) {
                        continue;
                    }
                    // A code other than 1, 0, -1, -2 or -3 matches no branch, so the entity is
                    // still added, with displayDate left null.
                    firstTypeArray.add(entity);
                }
            }
            try {
                // Sorting runs only when the input array had elements; for a null or empty input
                // the empty list is returned without sorting.
                firstTypeArray = sortList(firstTypeArray);
            } catch (ParseException e) {
                // One created value that cannot be parsed here discards the whole result, not just
                // that entity.
                firstTypeArray = null;
            }
        }
        return firstTypeArray;
    }

    /**
     * json must be non-null. The message fields stay null unless the element carries a common
     * object.
     */
    public MessageFirstType(JSONObjectProxy json) {
        setFirstType(json.getIntegerValue(FIRST_TYPE));
        setCurrent(json.getStringOrNull(CURRENT));
        setFormat(json.getStringOrNull(FORMAT));
        setBubblesCount(json.getIntegerValue(BUBBLES_COUNT));
        setFirstMsgImgUrl(json.getStringOrNull(FIRST_MSG_IMG_URL));
        setFirstMsgTypeId(json.getStringOrNull(FIRST_MSG_TYPE_ID));
        setFirstMsgTypeName(json.getStringOrNull(FIRST_MSG_TYPE_NAME));
        JSONObjectProxy commonJson = json.getJSONObjectOrNull(COMMON);
        if (commonJson != null)
            setCommon(commonJson);
    }

    public JSONObjectProxy getCommon() {
        return common;
    }

    /**
     * Each call overwrites all seven message fields from the given object; it must be non-null
     * because its accessors are called directly.
     */
    public void setCommon(JSONObjectProxy common) {
        this.common = common;
        setContent(common.getStringOrNull(CONTENT));
        setCreated(common.getStringOrNull(CREATED));
        setMsgId(common.getStringOrNull(MSGID));
        setStatus(common.getStringOrNull(STATUS));
        setTitle(common.getStringOrNull(TITLE));
        setType(common.getIntegerValue(TYPE));
        setUnReadCount(common.getIntegerValue(UNREADCOUNT));
    }

    public String getFirstMsgImgUrl() {
        return firstMsgImgUrl;
    }

    public void setFirstMsgImgUrl(String firstMsgImgUrl) {
        this.firstMsgImgUrl = firstMsgImgUrl;
    }

    public String getFirstMsgTypeId() {
        return firstMsgTypeId;
    }

    public void setFirstMsgTypeId(String firstMsgTypeId) {
        this.firstMsgTypeId = firstMsgTypeId;
    }

    public String getFirstMsgTypeName() {
        return firstMsgTypeName;
    }

    public void setFirstMsgTypeName(String firstMsgTypeName) {
        this.firstMsgTypeName = firstMsgTypeName;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Integer getBubblesCount() {
        return bubblesCount;
    }

    public void setBubblesCount(Integer bubblesCount) {
        this.bubblesCount = bubblesCount;
    }

    public String getCurrent() {
        return current;
    }

    public String getFormat() {
        return format;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Set only by toList; null on entities built through the constructor alone.
     */
    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public Integer getFirstType() {
        return firstType;
    }

    public void setFirstType(Integer firstType) {
        this.firstType = firstType;
    }
}
