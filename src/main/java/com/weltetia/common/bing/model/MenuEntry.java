package com.weltetia.common.bing.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the chat's menu as the server's "xb_menu" list gives it: its name, the count of news that its badge
 * shows, its type and value, and the entries of its sub-menu.
 */
public class MenuEntry {

    private final String name;
    private final int newCount;
    private final List<MenuEntry> subMenus;
    private final String type;
    private final String value;

    MenuEntry(JSONObject json) {
        name = json.optString("name");
        newCount = json.optInt("new_count");
        subMenus = parseList(json.optJSONArray("sub_button"));
        type = json.optString("type");
        value = json.optString("value");
    }

    public static List<MenuEntry> parseList(JSONArray array) {
        List<MenuEntry> list = new ArrayList<MenuEntry>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new MenuEntry(item));
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public int getNewCount() {
        return newCount;
    }

    /** "1": value is text to send; "2": value is a page's url. */
    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public List<MenuEntry> getSubMenus() {
        return subMenus;
    }
}
