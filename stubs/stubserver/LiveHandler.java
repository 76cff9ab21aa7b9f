/*
 * Part of the stand-in server (see MallServer): the video live list (videolive.FaxianLiveListActivity).
 * discoveryLiveListHead: the list's tabs, the data set's liveTabs ({id, name, order}).
 * discoveryLiveListWithTab: body tabId, offset (the next row, "" for the first page), pageSize: the lives of
 * that tab in the data set's order, one page as list of {id, title, desc, status (1 live, 3 foreshown),
 * showTime, userName, pV, indexImage, userPic}, and the offset of the page after it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class LiveHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("discoveryLiveListHead", LiveHandler::tabs);
        handlers.put("discoveryLiveListWithTab", LiveHandler::list);
    }

    static JSONObject tabs(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("list", call.data.root.getJSONArray("liveTabs"));
        return o;
    }

    static JSONObject list(MallServer.Call call) {
        String tabId = call.str("tabId", "");
        int offset = call.num("offset", 0);
        int pageSize = call.num("pageSize", 15);
        JSONArray lives = call.data.root.getJSONArray("lives");
        JSONArray page = new JSONArray();
        int row = 0;
        for (int i = 0; i < lives.size(); i++) {
            JSONObject live = lives.getJSONObject(i);
            if (!tabId.equals(live.getString("tabId"))) {
                continue;
            }
            if (row >= offset && page.size() < pageSize) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"id", "title", "desc", "status", "showTime", "userName", "pV"}) {
                    item.put(key, live.get(key));
                }
                item.put("indexImage", "");
                item.put("userPic", "");
                page.add(item);
            }
            row++;
        }
        JSONObject o = MallServer.ok();
        o.put("list", page);
        o.put("offset", String.valueOf(offset + page.size()));
        return o;
    }
}
