/*
 * Part of the stand-in server (see MallServer): the assistant's chat backgrounds, from the data
 * set's chatBackgrounds (list: each background's image2 and bubble colours; used: the index in
 * use). The list marks the one in use with isUsed "1"; saving sets body "index" in use.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AssistantHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("xdChatBackgroundList", AssistantHandler::backgroundList);
        handlers.put("xdChatBackgroundSave", AssistantHandler::backgroundSave);
    }

    static JSONObject backgroundList(MallServer.Call call) {
        JSONObject backgrounds = call.data.root.getJSONObject("chatBackgrounds");
        JSONArray list = new JSONArray();
        JSONArray all = backgrounds.getJSONArray("list");
        for (int i = 0; i < all.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.putAll(all.getJSONObject(i));
            item.put("isUsed", i == backgrounds.getIntValue("used") ? "1" : "0");
            list.add(item);
        }
        JSONObject o = MallServer.ok();
        o.put("backgrounds", list);
        return o;
    }

    static JSONObject backgroundSave(MallServer.Call call) {
        JSONObject backgrounds = call.data.root.getJSONObject("chatBackgrounds");
        int index = call.num("index", -1);
        if (index < 0 || index >= backgrounds.getJSONArray("list").size()) {
            return MallServer.error("1", "no such background");
        }
        backgrounds.put("used", index);
        return MallServer.ok();
    }
}
