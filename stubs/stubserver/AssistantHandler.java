/*
 * Part of the stand-in server (see MallServer): the assistant's chat backgrounds, from the data
 * set's chatBackgrounds (list: each background's image2 and bubble colours; used: the index in
 * use). The list marks the one in use with isUsed "1"; saving sets body "index" in use.
 * The assistant's page and chat, from the data set's assistant (adopt, xDInfo, namePrompt, welcome,
 * textInputHint, warePageSize, others' rankings), products and orders: xdAssistantInfo gives the
 * assistant's info and the page config with the background in use; xdChat answers a text (or a
 * command's params "keyword"): "订单" lists the signed-in user's orders (none signed in: a sign-in text), other words the products whose name holds
 * them, nothing found or nothing asked a text answer; the action "enter" signs in once a day;
 * xdRankList ranks the user among the others by growth value.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Comparator;

final class AssistantHandler {

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("xdChatBackgroundList", AssistantHandler::backgroundList);
        handlers.put("xdChatBackgroundSave", AssistantHandler::backgroundSave);
        handlers.put("xdAssistantInfo", AssistantHandler::assistantInfo);
        handlers.put("xdChat", AssistantHandler::chat);
        handlers.put("xdRankList", AssistantHandler::rankList);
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

    static JSONObject assistantInfo(MallServer.Call call) {
        JSONObject assistant = call.data.root.getJSONObject("assistant");
        JSONObject adoptInfo = new JSONObject(true);
        adoptInfo.put("adopt", assistant.getBooleanValue("adopt"));
        JSONObject info = new JSONObject(true);
        info.putAll(assistant.getJSONObject("xDInfo"));
        info.put("sign", java.time.LocalDate.now().toString().equals(info.getString("signDate")));
        adoptInfo.put("xDInfo", info);
        JSONObject configInfo = new JSONObject(true);
        configInfo.put("namePrompt", assistant.getString("namePrompt"));
        adoptInfo.put("configInfo", configInfo);
        JSONObject backgrounds = call.data.root.getJSONObject("chatBackgrounds");
        JSONObject used = backgrounds.getJSONArray("list").getJSONObject(backgrounds.getIntValue("used"));
        JSONObject config = new JSONObject(true);
        config.put("textInputHint", assistant.getString("textInputHint"));
        config.put("warePageSize", assistant.getIntValue("warePageSize"));
        JSONObject background = new JSONObject(true);
        background.put("image2", used.getString("image2"));
        config.put("background", background);
        config.put("sendBubbleStartColor", used.getString("sendBubbleStartColor"));
        config.put("sendBubbleEndColor", used.getString("sendBubbleEndColor"));
        config.put("receiveBubbleColor", used.getString("receiveBubbleColor"));
        JSONObject o = MallServer.ok();
        o.put("adoptInfo", adoptInfo);
        o.put("config", config);
        o.put("hasRankList", assistant.getBooleanValue("adopt"));
        o.put("welcome", assistant.getString("welcome"));
        return o;
    }

    static JSONObject chat(MallServer.Call call) {
        JSONObject assistant = call.data.root.getJSONObject("assistant");
        JSONArray messages = new JSONArray();
        JSONObject o = MallServer.ok();
        o.put("resCode", "0");
        if ("enter".equals(call.str("action", null))) {
            JSONObject info = assistant.getJSONObject("xDInfo");
            if (java.time.LocalDate.now().toString().equals(info.getString("signDate"))) {
                messages.add(text("今天已经签到过了"));
            } else {
                info.put("signDate", java.time.LocalDate.now().toString());
                info.put("continuousSign", String.valueOf(Integer.parseInt(info.getString("continuousSign")) + 1));
                info.put("growthVal", String.valueOf(Integer.parseInt(info.getString("growthVal")) + 5));
                messages.add(text("签到成功，成长值+5"));
                o.put("infoChanged", true);
            }
            o.put("messages", messages);
            return o;
        }
        String query = call.str("content", "");
        JSONObject params = call.body.getJSONObject("params");
        if (params != null && params.getString("keyword") != null) {
            query = params.getString("keyword");
        }
        query = query.trim();
        if (query.isEmpty()) {
            messages.add(text("请告诉我您想找的商品，或者问我“我的订单”"));
        } else if (query.contains("订单") && call.user() == null) {
            messages.add(text("登录后才能查看您的订单"));
        } else if (query.contains("订单")) {
            JSONObject answer = template(5);
            for (Object each : call.data.root.getJSONArray("orders")) {
                JSONObject order = (JSONObject) each;
                JSONArray icons = new JSONArray();
                for (Object ware : order.getJSONObject("orderMsg").getJSONArray("wareInfoList")) {
                    icons.add(((JSONObject) ware).getString("imageurl"));
                }
                JSONObject item = new JSONObject(true);
                item.put("title1", order.getString("shopName"));
                item.put("title2", "共" + order.getIntValue("wareCount") + "件商品 " + order.getString("orderStatus"));
                item.put("title3", order.getString("price"));
                item.put("icon", icons);
                answer.getJSONArray("templateList").add(item);
            }
            messages.add(answer.getJSONArray("templateList").isEmpty() ? text("您还没有订单") : answer);
        } else {
            JSONObject answer = template(9);
            for (Object each : call.data.products()) {
                JSONObject product = (JSONObject) each;
                if (product.getString("wname").toLowerCase().contains(query.toLowerCase())) {
                    JSONObject item = new JSONObject(true);
                    item.put("title1", product.getString("wname"));
                    item.put("title2", product.getString("jdPrice"));
                    JSONArray icons = new JSONArray();
                    icons.add(product.getString("imageurl"));
                    item.put("icon", icons);
                    answer.getJSONArray("templateList").add(item);
                }
            }
            if (answer.getJSONArray("templateList").isEmpty()) {
                messages.add(text("没有找到与“" + query + "”相关的商品"));
            } else {
                messages.add(text("为您找到" + answer.getJSONArray("templateList").size() + "件“" + query + "”相关的商品"));
                messages.add(answer);
            }
        }
        o.put("messages", messages);
        return o;
    }

    private static JSONObject template(int templateId) {
        JSONObject message = new JSONObject(true);
        message.put("templateId", templateId);
        message.put("ts", System.currentTimeMillis() / 1000);
        message.put("templateList", new JSONArray());
        return message;
    }

    private static JSONObject text(String words) {
        JSONObject message = template(2);
        JSONObject item = new JSONObject(true);
        item.put("title1", words);
        message.getJSONArray("templateList").add(item);
        return message;
    }

    static JSONObject rankList(MallServer.Call call) {
        JSONObject assistant = call.data.root.getJSONObject("assistant");
        JSONObject info = assistant.getJSONObject("xDInfo");
        JSONObject me = new JSONObject(true);
        me.put("nickname", info.getString("nickName"));
        me.put("growthVal", info.getString("growthVal"));
        JSONArray ranked = new JSONArray();
        ranked.addAll(assistant.getJSONArray("others"));
        ranked.add(me);
        ranked.sort(Comparator.comparingInt(r -> -Integer.parseInt(((JSONObject) r).getString("growthVal"))));
        JSONArray list = new JSONArray();
        JSONObject current = null;
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.putAll(ranked.getJSONObject(i));
            item.put("ranking", String.valueOf(i + 1));
            list.add(item);
            if (ranked.get(i) == me) {
                current = item;
            }
        }
        JSONObject o = MallServer.ok();
        o.put("rankList", list);
        o.put("current", current);
        return o;
    }
}
