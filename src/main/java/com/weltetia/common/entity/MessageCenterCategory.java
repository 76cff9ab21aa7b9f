/*
 * Holds a message category's type, name and subscription flag read from one JSON object, and turns
 * a JSON array of such objects into a list. The flag uses IS_NOT_SUBCRIBED (0) and IS_SUBCRIBED
 * (1), and setIsSubcribe and the getters read or change it after parsing.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class MessageCenterCategory {

    public static final String NAME_KEY = "name";
    public static final String SUBCRIBE_KEY = "isSubcribe";
    public static final String TYPE_KEY = "type";
    public static final String MESSAGE_CATEGORY_LIST_KEY = "userSubList";
    public static final int IS_NOT_SUBCRIBED = 0; //没有订阅
    public static final int IS_SUBCRIBED = 1; //已经订阅
    public String type;
    public String name;
    public Integer isSubcribe;

    public static ArrayList<MessageCenterCategory> toList(JSONArrayPoxy ja) {
        ArrayList<MessageCenterCategory> MessageCenterCategory = new ArrayList<MessageCenterCategory>();
        // A null or empty array yields an empty list, never null.
        if (ja == null || ja.length() <= 0)
            return MessageCenterCategory;
        int i = 0;
        while (i < ja.length()) {
            JSONObjectProxy jo = ja.getJSONObjectOrNull(i);
            // Null or key-less elements are skipped, so the list can be shorter than the array.
            if (jo != null && jo.length() > 0)
                MessageCenterCategory.add(new MessageCenterCategory(jo));
            i++;
        }
        return MessageCenterCategory;
    }


    public MessageCenterCategory(JSONObjectProxy jo) {
        this.type = jo.optString(TYPE_KEY);
        this.name = jo.optString(NAME_KEY);
        this.isSubcribe = jo.optInt(SUBCRIBE_KEY);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setIsSubcribe(int isSubcribe) {
        this.isSubcribe = isSubcribe;
    }

    /**
     * Stores 0 into a null flag before returning it, so this getter never returns null.
     */
    public Integer getIsSubcribe() {
        if (this.isSubcribe == null)
            isSubcribe = 0;
        return isSubcribe;
    }

    /**
     * True only when the flag equals 1, the IS_SUBCRIBED value.
     */
    public boolean hasSubcribed() {
        return this.isSubcribe.intValue() == 1;
    }
}
