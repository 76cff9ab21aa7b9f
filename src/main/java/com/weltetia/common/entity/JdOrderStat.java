/*
 * Holds one order-filter entry. toList builds entries from a JSON array through the JSON
 * constructor, while the empty constructor and the setters let callers build or adjust an entry by
 * hand. name, type and direct can be changed later; in this class url and functionId are set only
 * by the JSON constructor.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * One order type of the order filter page: its name, type, the function id it reports, whether a
 * native page opens it (direct 1) or a web page or another filter page (direct 0, url).
 */
public class JdOrderStat {

    private String name;
    private String type;
    private String url;
    private String functionId;
    private int direct;

    public JdOrderStat() {
    }

    public JdOrderStat(JSONObjectProxy json) {
        name = json.optString("name");
        type = json.optString("type");
        url = json.optString("url");
        functionId = json.optString("functionId");
        direct = json.optInt("direct");
    }

    public static ArrayList<JdOrderStat> toList(JSONArrayPoxy array) {
        ArrayList<JdOrderStat> list = new ArrayList<JdOrderStat>();
        // Putting the null check in the loop condition makes a null array give an empty list
        // instead of a NullPointerException; entries that are not objects are skipped, so the list
        // can be shorter than the array.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObjectProxy json = array.getJSONObjectOrNull(i);
            if (json != null) {
                list.add(new JdOrderStat(json));
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getFunctionId() {
        return functionId;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    @Override
    public String toString() {
        // functionId is left out of this text.
        return "JdOrderStat [name=" + name + ", type=" + type + ", direct=" + direct + ", url=" + url + "]";
    }
}
