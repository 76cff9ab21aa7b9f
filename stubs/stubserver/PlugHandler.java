/*
 * Part of the stand-in server (see MallServer): the plug-in centre's list. plugCenter answers the
 * data set's plugCenterPlugs as plugList and plugCenterNextUpdate (seconds until the app asks
 * again) as nextUpdate.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class PlugHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("plugCenter", PlugHandler::plugCenter);
    }

    static JSONObject plugCenter(MallServer.Call call) {
        JSONObject o = MallServer.ok();
        o.put("plugList", call.data.root.getJSONArray("plugCenterPlugs"));
        o.put("nextUpdate", call.data.root.getString("plugCenterNextUpdate"));
        return o;
    }
}
