/*
 * Part of the stand-in server (see MallServer): the bing chat's phone check (common.bing.JDXBValidateActivity).
 * sendXBMobile: for body phone_number (11 digits starting with 1), makes a six-digit code, keeps it for that phone
 * and "sends the SMS" by printing it; another number is refused. sendXBValidateCode: body phone_number and vcode
 * match the kept code (which is then used up), else code "2". getXBProfile: the assistant's profile (mall-data.json
 * xbProfile) and whether the body's msg_id has registered; registerXb registers a msg_id.
 * The chat (common.bing.JDXBChatActivity): sendXBSignal answers a msg_id's first call with a greeting that holds the
 * profile's nickname, later polls with no message; sendXBMsg answers a typed text with the products whose names hold it (mall-data.json
 * products) or says it found none; sendXBImage tells the photo's size; getXBConfig/getXBMenu answer xbConfig/xbMenu;
 * sendXBCorpora records the tapped menu names per msg_id, cancelXBCorpora drops a name; getXBMenuUrl answers
 * base_url with the msg_id; xbShare tells the shared picture's size.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class BingHandler {

    static final Map<String, String> CODES = new ConcurrentHashMap<>();

    static final Set<String> REGISTERED = ConcurrentHashMap.newKeySet();

    static final Set<String> GREETED = ConcurrentHashMap.newKeySet();

    static final Map<String, List<String>> CORPORA = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("sendXBMobile", BingHandler::sendCode);
        handlers.put("sendXBValidateCode", BingHandler::checkCode);
        handlers.put("getXBProfile", BingHandler::profile);
        handlers.put("registerXb", BingHandler::register);
        handlers.put("sendXBSignal", BingHandler::signal);
        handlers.put("sendXBMsg", call -> messages(answer(call.data.root, call.body.getString("content"))));
        handlers.put("sendXBImage", call -> messages("收到一张 "
                + Base64.getDecoder().decode(String.valueOf(call.body.getString("image"))).length / 1024 + " KB 的图片"));
        handlers.put("getXBConfig", call -> with(call.data.root.getJSONObject("xbConfig")));
        handlers.put("getXBMenu", call -> with(new JSONObject().fluentPut("result", call.data.root.getJSONObject("xbMenu"))));
        handlers.put("sendXBCorpora", call -> {
            CORPORA.computeIfAbsent(String.valueOf(call.body.getString("msg_id")), k -> new ArrayList<>())
                    .add(call.body.getString("menu_text"));
            return MallServer.ok();
        });
        handlers.put("cancelXBCorpora", call -> {
            CORPORA.values().forEach(list -> list.remove(call.body.getString("menu_text")));
            return MallServer.ok();
        });
        handlers.put("getXBMenuUrl", call -> MallServer.ok().fluentPut("url",
                call.body.getString("base_url") + "?msg_id=" + call.body.getString("msg_id")));
        handlers.put("xbShare", call -> MallServer.ok().fluentPut("message", "已分享 "
                + Base64.getDecoder().decode(String.valueOf(call.body.getString("uploadPicture"))).length / 1024 + " KB 的截图"));
    }

    static JSONObject sendCode(MallServer.Call call) {
        String phone = call.body.getString("phone_number");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return MallServer.error("1", "手机号码不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        System.out.println("== SMS to " + phone + ": " + code);
        return MallServer.ok();
    }

    static JSONObject checkCode(MallServer.Call call) {
        String phone = call.body.getString("phone_number");
        String code = phone == null ? null : CODES.get(phone);
        if (code == null || !code.equals(call.body.getString("vcode"))) {
            return MallServer.error("2", "验证码错误");
        }
        CODES.remove(phone);
        return MallServer.ok();
    }

    static JSONObject profile(MallServer.Call call) {
        JSONObject reply = MallServer.ok();
        reply.putAll(call.data.root.getJSONObject("xbProfile"));
        reply.put("registered", REGISTERED.contains(String.valueOf(call.body.getString("msg_id"))));
        return reply;
    }

    static JSONObject register(MallServer.Call call) {
        String msgId = call.body.getString("msg_id");
        if (msgId == null || msgId.isEmpty()) {
            return MallServer.error("1", "no msg_id");
        }
        REGISTERED.add(msgId);
        return MallServer.ok();
    }

    static JSONObject signal(MallServer.Call call) {
        String msgId = String.valueOf(call.body.getString("msg_id"));
        if (GREETED.add(msgId)) {
            return messages("你好，我是" + call.data.root.getJSONObject("xbProfile").getString("nickname") + "，想买什么？");
        }
        return messages();
    }

    /** The products whose names hold the text, with their prices; or that none does. */
    static String answer(JSONObject root, String text) {
        String words = text == null ? "" : text.trim();
        StringBuilder found = new StringBuilder();
        for (Object item : root.getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            if (!words.isEmpty() && product.getString("wname").contains(words)) {
                found.append(found.length() == 0 ? "" : "、").append(product.getString("wname"))
                        .append(" ¥").append(product.getString("jdPrice"));
            }
        }
        return found.length() == 0 ? "没有找到“" + words + "”，换个商品名试试" : "为你找到：" + found;
    }

    static JSONObject messages(String... texts) {
        JSONArray list = new JSONArray();
        for (String text : texts) {
            list.add(new JSONObject().fluentPut("content", text));
        }
        return MallServer.ok().fluentPut("xbChatMsg", list);
    }

    static JSONObject with(JSONObject fields) {
        JSONObject reply = MallServer.ok();
        reply.putAll(fields);
        return reply;
    }
}
