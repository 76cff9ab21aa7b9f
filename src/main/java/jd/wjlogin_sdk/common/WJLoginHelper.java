package jd.wjlogin_sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import jd.wjlogin_sdk.common.listener.CheckImageCodeAndPhoneNumCallBack;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnConfirmQRCodeScannedCallback;
import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.common.listener.OnGetMessagePwdExpireTimeCallback;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.common.listener.OnNeedImageCodeCallBack;
import jd.wjlogin_sdk.common.listener.OnQrcodeConfirmLoginCallback;
import jd.wjlogin_sdk.common.listener.OnRefreshCheckCodeCallback;
import jd.wjlogin_sdk.common.listener.OnRegistJumpToMCallback;
import jd.wjlogin_sdk.common.listener.TencentLoginCallback;
import jd.wjlogin_sdk.common.listener.WXLoginCallback;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;
import jd.wjlogin_sdk.model.QQTokenInfo;
import jd.wjlogin_sdk.model.QrCodeScannedResult;
import jd.wjlogin_sdk.model.WXTokenInfo;
import jd.wjlogin_sdk.tlvtype.ErrorTlv;
import jd.wjlogin_sdk.util.LanguageToast;
import jd.wjlogin_sdk.util.LogUtil;
import jd.wjlogin_sdk.util.Md5Util;

/**
 * STAND-IN for the sign-in service (the WJLogin SDK's helper, whose service can't be had): it
 * checks the account and password it is given against a small account list, keeps the signed-in
 * pin and a2 ticket in the app's preferences, writes message codes to the device log instead of
 * sending them to a phone, asks for a picture code after three wrong passwords, and answers
 * third-party sign-ins as not bound. Answers come on the calling thread.
 */
public class WJLoginHelper extends WJLoginLiteBase {
    private static final String PREFS = "wjlogin_standin";
    private static final String KEY_PIN = "pin";
    private static final String KEY_A2 = "a2";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_REGISTERED = "registered";
    private static final int MESSAGE_CODE_SECONDS = 60;
    private static final int PASSWORD_TRIES = 3;

    /** The service's accounts: account name, password, bound phone. The pin is the account name. */
    private static final String[][] ACCOUNTS = {
            {"jd_test", "test123", "13800000001"},
            {"jd_buyer", "buyer123", "13800000002"},
    };

    /** {group letter, country, calling code} */
    private static final String[][] COUNTRIES = {
            {"Z", "中国", "86"},
            {"X", "中国香港", "852"},
            {"A", "中国澳门", "853"},
            {"T", "中国台湾", "886"},
            {"M", "美国", "1"},
            {"R", "日本", "81"},
    };

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> messageCodes = new HashMap<String, String>();
    private final Set<String> verifiedPhones = new HashSet<String>();
    private final Set<String> scannedKeys = new HashSet<String>();
    private int wrongPasswords;
    private String picCode;
    private String countryCodeList;

    private SharedPreferences prefs() {
        return WJLoginInitializer.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static FailResult fail(int code) {
        FailResult result = new FailResult();
        fillFailResult(result, (byte) code, new ErrorTlv(LanguageToast.getToast(code), null));
        return result;
    }

    /**
     * The password of an account given by name or bound phone, or null when there is none. A
     * password set through the phone (setLoginPassword) replaces the listed account's.
     */
    private String passwordOf(String account) {
        String phone = account;
        String listed = null;
        for (String[] entry : ACCOUNTS) {
            if (entry[0].equals(account) || entry[2].equals(account)) {
                phone = entry[2];
                listed = entry[1];
            }
        }
        try {
            JSONObject registered = new JSONObject(prefs().getString(KEY_REGISTERED, "{}"));
            return registered.has(phone) ? registered.getString(phone) : listed;
        } catch (JSONException e) {
            return listed;
        }
    }

    private String pinOf(String account) {
        for (String[] entry : ACCOUNTS) {
            if (entry[2].equals(account)) {
                return entry[0];
            }
        }
        return account;
    }

    private void signIn(String account) {
        prefs().edit().putString(KEY_ACCOUNT, account).putString(KEY_PIN, pinOf(account))
                .putString(KEY_A2, UUID.randomUUID().toString().replace("-", "")).commit();
        wrongPasswords = 0;
        picCode = null;
        LogUtil.d("signed in: " + account);
    }

    /** A new picture code: four digits drawn on a small image. */
    private PicDataInfo newPicture() {
        picCode = String.valueOf(1000 + random.nextInt(9000));
        Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        canvas.drawText(picCode, 14, 36, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        PicDataInfo info = new PicDataInfo();
        info.setsPicData(out.toByteArray());
        info.setStEncryptKey(UUID.randomUUID().toString());
        info.setAuthCode("0");
        return info;
    }

    private boolean picCodeMatches(PicDataInfo info) {
        return picCode != null && info != null && picCode.equals(info.getAuthCode());
    }

    private static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("\\d{5,15}");
    }

    /** The app sends the password as its MD5 hex (LoginFragment.doLogin). */
    public void JDLoginWithPassword(String account, String password, PicDataInfo picDataInfo, boolean remember,
            OnLoginCallback callback) {
        if (wrongPasswords >= PASSWORD_TRIES && !picCodeMatches(picDataInfo)) {
            callback.onFail(fail(7), newPicture());
            return;
        }
        String expected = passwordOf(account);
        if (expected == null) {
            callback.onFail(fail(8), null);
        } else if (Md5Util.md5Hex(expected).equals(password)) {
            signIn(account);
            callback.onSuccess();
        } else {
            wrongPasswords++;
            callback.onFail(fail(6), wrongPasswords >= PASSWORD_TRIES ? newPicture() : null);
        }
    }

    public void getMessageCode(String phone, String countryCode, OnGetMessageCodeCallback callback) {
        if (!isPhone(phone)) {
            callback.onFail(fail(12));
            return;
        }
        sendMessageCode(phone, countryCode);
        callback.onSuccess(MESSAGE_CODE_SECONDS);
    }

    private void sendMessageCode(String phone, String countryCode) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        messageCodes.put(phone, code);
        // No text message can be sent from here: the code goes to the device log, where a tester reads it.
        Log.i("WJLogin", "message code for +" + countryCode + " " + phone + ": " + code);
    }

    public void checkMessageCode(String phone, String code, String countryCode, OnCommonCallback callback) {
        if (code != null && code.equals(messageCodes.get(phone))) {
            messageCodes.remove(phone);
            verifiedPhones.add(phone);
            callback.onSuccess();
        } else {
            callback.onFail(fail(11));
        }
    }

    /** Registers the verified phone as an account with this password, and signs it in. */
    public void setLoginPassword(String phone, String password, String countryCode, OnCommonCallback callback) {
        if (!verifiedPhones.contains(phone)) {
            callback.onFail(fail(14));
            return;
        }
        try {
            JSONObject registered = new JSONObject(prefs().getString(KEY_REGISTERED, "{}"));
            registered.put(phone, password);
            prefs().edit().putString(KEY_REGISTERED, registered.toString()).commit();
        } catch (JSONException e) {
            callback.onError(e.getMessage());
            return;
        }
        verifiedPhones.remove(phone);
        signIn(phone);
        callback.onSuccess();
    }

    /**
     * Starts taking over a phone that is already registered: sends it a message code, as
     * getMessageCode does. Once the code is checked, setLoginPassword gives the number its new
     * password, which replaces the old account's.
     */
    public void unBindPhoneNum(String phone, String countryCode, OnGetMessagePwdExpireTimeCallback callback) {
        if (!isPhone(phone)) {
            callback.onFail(fail(12));
            return;
        }
        sendMessageCode(phone, countryCode);
        callback.onSuccess(MESSAGE_CODE_SECONDS);
    }

    public void refreshImageCode(PicDataInfo picDataInfo, OnRefreshCheckCodeCallback callback) {
        callback.onSuccess(newPicture());
    }

    /** A picture code is asked for only after repeated wrong entries; none is answered with null. */
    public void isNeedImageCode(OnNeedImageCodeCallBack callback) {
        callback.onSuccess(wrongPasswords >= PASSWORD_TRIES ? newPicture() : null);
    }

    public void checkImageCodeAndPhoneNum(PicDataInfo picDataInfo, String phone, String countryCode,
            boolean imageCodeRequired, boolean checkRegistered, CheckImageCodeAndPhoneNumCallBack callback) {
        if (imageCodeRequired && !picCodeMatches(picDataInfo)) {
            callback.onFail(fail(7), newPicture());
        } else if (!isPhone(phone)) {
            callback.onFail(fail(12), null);
        } else if (checkRegistered && passwordOf(phone) != null) {
            callback.onFail(fail(22), null);
        } else {
            callback.onSuccess();
        }
    }

    public void confirmQRCodeScanned(String key, OnConfirmQRCodeScannedCallback callback) {
        if (!isExistsA2()) {
            QrCodeScannedResult result = new QrCodeScannedResult();
            result.setTips(LanguageToast.getToast(54));
            callback.onFail(fail(54), result, null);
            return;
        }
        scannedKeys.add(key);
        // The title is what the app labels its confirm button with.
        callback.onSuccess(getPin(), "确认登录", (byte) 0, null);
    }

    public void confirmQRCodeLogined(String key, OnQrcodeConfirmLoginCallback callback) {
        if (isExistsA2() && scannedKeys.remove(key)) {
            callback.onSuccess();
        } else {
            QrCodeScannedResult result = new QrCodeScannedResult();
            result.setTips(LanguageToast.getToast(55));
            callback.onFail(fail(55), result);
        }
    }

    /**
     * The same confirmation for a session known only from the web cookies (pin and a2 ticket): the
     * key must have been scanned, the ticket given and the pin an account of the service.
     */
    public void confirmQRCodeLogined(String key, String a2, String pin, OnQrcodeConfirmLoginCallback callback) {
        if (!TextUtils.isEmpty(a2) && passwordOf(pin) != null && scannedKeys.remove(key)) {
            callback.onSuccess();
        } else {
            QrCodeScannedResult result = new QrCodeScannedResult();
            result.setTips(LanguageToast.getToast(55));
            callback.onFail(fail(55), result);
        }
    }

    public void cancelQRCodeLogined(String key, OnQrcodeConfirmLoginCallback callback) {
        scannedKeys.remove(key);
        callback.onSuccess();
    }

    /** No WeChat account is bound to an account of the list. */
    public void wxLogin(WXTokenInfo info, WXLoginCallback callback) {
        callback.onFail(fail(35), null);
    }

    /** No QQ account is bound to an account of the list. */
    public void qqLogin(QQTokenInfo info, TencentLoginCallback callback) {
        callback.onFail(fail(35), null);
    }

    /** Registration happens in the app (message code, then password); there is no web page for it. */
    public void registJumpToM(OnRegistJumpToMCallback callback) {
        callback.onFail(fail(40));
    }

    public void sendGetCountryCodeList(OnCommonCallback callback) {
        try {
            JSONObject groups = new JSONObject();
            for (String[] country : COUNTRIES) {
                JSONArray group = groups.optJSONArray(country[0]);
                if (group == null) {
                    group = new JSONArray();
                    groups.put(country[0], group);
                }
                group.put(new JSONObject().put(country[1], country[2]));
            }
            countryCodeList = groups.toString();
            callback.onSuccess();
        } catch (JSONException e) {
            callback.onError(e.getMessage());
        }
    }

    public String getCountryCodeList() {
        return countryCodeList;
    }

    public ClientInfo getClientInfo() {
        return WJLoginInitializer.getClientInfo();
    }

    public String getPin() {
        return prefs().getString(KEY_PIN, "");
    }

    public String getA2() {
        return prefs().getString(KEY_A2, "");
    }

    public boolean isExistsA2() {
        return !TextUtils.isEmpty(getA2());
    }

    public String getUserAccount() {
        return prefs().getString(KEY_ACCOUNT, "");
    }

    /** Face login is open only for an account whose face was enrolled with the service; this stand-in enrolls none. */
    public void isOpenFaceLogin(OnCommonCallback callback) {
        callback.onFail(fail(41));
    }

    /** Signs out here: the pin and a2 go, the account name stays for the next sign-in. */
    public void clearLocalOnlineState() {
        prefs().edit().remove(KEY_PIN).remove(KEY_A2).commit();
    }
}
