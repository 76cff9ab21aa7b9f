/*
 * Part of the stand-in server (see MallServer): the bing chat's phone check (common.bing.JDXBValidateActivity).
 * sendXBMobile: for body phone_number (11 digits starting with 1), makes a six-digit code, keeps it for that phone
 * and "sends the SMS" by printing it; another number is refused. sendXBValidateCode: body phone_number and vcode
 * match the kept code (which is then used up), else code "2". getXBProfile: the assistant's profile (mall-data.json
 * xbProfile) and whether the body's msg_id has registered; registerXb registers a msg_id.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class BingHandler {

    static final Map<String, String> CODES = new ConcurrentHashMap<>();

    static final Set<String> REGISTERED = ConcurrentHashMap.newKeySet();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("sendXBMobile", BingHandler::sendCode);
        handlers.put("sendXBValidateCode", BingHandler::checkCode);
        handlers.put("getXBProfile", BingHandler::profile);
        handlers.put("registerXb", BingHandler::register);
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
}
