/*
 * Part of the stand-in server (see MallServer): the bing chat's phone check (common.bing.JDXBValidateActivity).
 * sendXBMobile: for body phone_number (11 digits starting with 1), makes a six-digit code, keeps it for that phone
 * and "sends the SMS" by printing it; another number is refused. sendXBValidateCode: body phone_number and vcode
 * match the kept code (which is then used up), else code "2".
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BingHandler {

    static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, MallServer.Handler> handlers) {
        handlers.put("sendXBMobile", BingHandler::sendCode);
        handlers.put("sendXBValidateCode", BingHandler::checkCode);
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
}
