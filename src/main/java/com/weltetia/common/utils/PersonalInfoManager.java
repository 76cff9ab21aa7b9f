/*
 * Keeps one process-wide copy of the logged-in user's profile from the newUserInfo call.
 * requestPersonalInfo sends the request through the given HttpGroup. A reply with code "0" is
 * parsed by update into the singleton before the caller's listener gets onEnd. update rebuilds
 * every field from the reply, so values missing from a newer reply become empty, null, false or 0
 * instead of keeping their previous values. reset clears the same fields. Screens read the nick
 * name, avatar, level, PLUS data and wallet amounts through getters and public fields; wallet
 * amounts are looked up by the personal page entry's functionId.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.UserPlusEntity;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 个人信息管理: holds the logged-in user's info of the last newUserInfo reply (nick name, avatar, PLUS state,
 * wallet amounts). isAvailable() is true once a reply has been taken and until reset().
 */
public class PersonalInfoManager {

    private static final String TAG = "PersonalInfoManager";

    /**
     * Created lazily by the synchronized getInstance and never replaced, so every caller shares
     * the same data.
     */
    private static PersonalInfoManager instance;

    /**
     * Wallet entries (functionId of the personal page config) and the reply field that carries each amount.
     */
    private static final HashMap<String, String> AMOUNT_KEYS = new HashMap<String, String>();

    static {
        // Maps each wallet entry's functionId to the reply field that holds its amount; update
        // reads only the fields listed here.
        AMOUNT_KEYS.put("zhanghuyue", "balance");
        AMOUNT_KEYS.put("jindou", "jingBean");
        AMOUNT_KEYS.put("youhuiquan", "couponNum");
        AMOUNT_KEYS.put("jingdongka", "giftCardNum");
        AMOUNT_KEYS.put("wodebaitiao", "baitiao");
        AMOUNT_KEYS.put("xiaojinku", "xiaojinku");
    }

    /**
     * Set to true only as the last step of update, and back to false by reset.
     */
    private boolean available;
    private UserInfoSns userInfoSns;
    private String avatarUrl;
    private String smallUserPlusUrl;
    private String uclass;
    private boolean userPlusStatus;
    private boolean qianbaoDegrade;
    /**
     * Keyed by functionId, not by reply field, and holds only the entries that the last reply
     * contained.
     */
    private final HashMap<String, Double> lableAmounts = new HashMap<String, Double>();

    public boolean plusBannerShow;
    public List<UserPlusProduct> plusWareInfoList;
    public UserPlusEntity userPlusEntity;
    public String plusImagUrl;
    public String plusSkipUrl;
    public String noModifyText;
    public CustomerService mCustomerService;
    public GiftBagConfig giftBagConfig;

    private PersonalInfoManager() {
    }

    public static synchronized PersonalInfoManager getInstance() {
        if (instance == null) {
            instance = new PersonalInfoManager();
        }
        return instance;
    }

    public static void requestPersonalInfo(HttpGroup httpGroup, PersonalInfoRequestListener listener) {
        requestPersonalInfo(httpGroup, listener, 0);
    }

    /**
     * Sends newUserInfo for a logged-in user; the reply is taken into the manager before the listener's onEnd.
     * Without a login, or on a failed request or a reply with code other than "0", the listener gets onError.
     */
    public static void requestPersonalInfo(HttpGroup httpGroup, final PersonalInfoRequestListener listener, int sourceLevel) {
        // Without a login or an HttpGroup, the listener gets onError right away on the caller's
        // thread and no request is sent.
        if (!LoginUserBase.hasLogin() || httpGroup == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("newUserInfo");
        httpSetting.putJsonParam("sourceLevel", sourceLevel);
        // No loading effect and no message to the user: failures reach the caller only through its
        // listener.
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                JSONObjectProxy json = httpResponse.getJSONObject();
                // A missing body or a code other than "0" takes the same path as a network error,
                // so the log shows a null error for it.
                if (json == null || !"0".equals(json.optString("code"))) {
                    onError(null);
                    return;
                }
                // The singleton is filled before onEnd, so the listener can read the new values at
                // once.
                getInstance().update(json);
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (Log.D) {
                    Log.d(TAG, "newUserInfo error: " + httpError);
                }
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }
        });
        httpGroup.add(httpSetting);
    }

    /**
     * Takes a newUserInfo reply. The user fields stand at the top level, or in an object "userInfoSns".
     */
    public synchronized void update(JSONObject json) {
        // If there is no "userInfoSns" object, the top-level reply is read as the user object.
        JSONObject sns = json.optJSONObject("userInfoSns");
        if (sns == null) {
            sns = json;
        }
        UserInfoSns info = new UserInfoSns();
        info.petName = sns.optString("petName");
        // When "unickName" is absent the pin is used, and when both are absent the value is "".
        info.unickName = sns.optString("unickName", sns.optString("pin"));
        info.imgUrl = sns.optString("imgUrl");
        info.birthday = sns.optString("birthday");
        // -1 marks a reply without a sex value, which keeps it apart from 0.
        info.sex = sns.optInt("sex", -1);
        HomePage homePage = new HomePage();
        JSONObject page = sns.optJSONObject("homePageObject");
        // Read from homePageObject when present, otherwise from the top level; 0 when neither has
        // it.
        homePage.uclass = (page != null ? page : json).optInt("uclass");
        info.homePageObject = homePage;
        userInfoSns = info;

        avatarUrl = info.imgUrl;
        // The level name is preferred and the raw uclass string is the fallback; unlike
        // homePage.uclass, this one is always read from the top level.
        uclass = json.optString("levelName", json.optString("uclass"));
        // An explicit isPlusVip wins. Without it, plusStatus 1 gives true and any other or missing
        // value gives false.
        userPlusStatus = json.optBoolean("isPlusVip", json.optInt("plusStatus") == 1);
        smallUserPlusUrl = json.optString("smallPlusUrl");
        qianbaoDegrade = json.optBoolean("qianbaoDegrade");
        noModifyText = json.optString("noModifyText");
        plusBannerShow = json.optBoolean("plusBannerShow");
        plusImagUrl = json.optString("plusImagUrl");
        plusSkipUrl = json.optString("plusSkipUrl");
        plusWareInfoList = json.optJSONArray("plusWareInfoList") != null
                ? JDJSON.parseArray(json.optJSONArray("plusWareInfoList").toString(), UserPlusProduct.class) : null;
        userPlusEntity = json.optJSONObject("userPlus") != null ? JDJSON.parseObject(json.optJSONObject("userPlus").toString(), UserPlusEntity.class) : null;
        JSONObject service = json.optJSONObject("customerService");
        // Cleared before the check, so a reply without the object removes the previous one.
        mCustomerService = null;
        if (service != null) {
            mCustomerService = new CustomerService();
            mCustomerService.url = service.optString("url");
        }
        JSONObject giftBag = json.optJSONObject("giftBagConfig");
        giftBagConfig = null;
        if (giftBag != null) {
            giftBagConfig = new GiftBagConfig();
            giftBagConfig.giftBagImage = giftBag.optString("giftBagImage");
            giftBagConfig.giftBagUrl = giftBag.optString("giftBagUrl");
        }
        // Only keys present in the reply are stored. For example, a reply with jingBean 300 and no
        // balance gives 300.0 for "jindou", while "zhanghuyue" falls back to 0 in the getter.
        lableAmounts.clear();
        for (String functionId : AMOUNT_KEYS.keySet()) {
            String key = AMOUNT_KEYS.get(functionId);
            if (json.has(key)) {
                lableAmounts.put(functionId, json.optDouble(key, 0));
            }
        }
        available = true;
    }

    /**
     * Clears everything update writes, so isAvailable is false until the next successful reply.
     */
    public synchronized void reset() {
        available = false;
        userInfoSns = null;
        avatarUrl = null;
        smallUserPlusUrl = null;
        uclass = null;
        userPlusStatus = false;
        qianbaoDegrade = false;
        lableAmounts.clear();
        plusBannerShow = false;
        plusWareInfoList = null;
        userPlusEntity = null;
        plusImagUrl = null;
        plusSkipUrl = null;
        noModifyText = null;
        mCustomerService = null;
        giftBagConfig = null;
    }

    public boolean isAvailable() {
        return available;
    }

    public UserInfoSns getUserInfoSns() {
        return userInfoSns;
    }

    /**
     * Keeps a nick name the user has just saved, so the pages show it before the next reply.
     */
    public void setNickName(String nickName) {
        // Changes petName only, and does nothing before the first reply; the next update
        // overwrites it.
        if (userInfoSns != null) {
            userInfoSns.petName = nickName;
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSmallUserPlusUrl() {
        return smallUserPlusUrl;
    }

    public boolean isUserPlusStatus() {
        return userPlusStatus;
    }

    public String getUclass() {
        return uclass;
    }

    public boolean isQianbaoDegrade() {
        return qianbaoDegrade;
    }

    /**
     * The amount of a wallet entry of the last reply; 0 when the reply has none.
     */
    public double getLableAmountByFunctionId(String functionId) {
        // A null or empty functionId, or one with no stored amount, gives 0, so callers cannot
        // tell a missing entry from a real zero.
        Double amount = TextUtils.isEmpty(functionId) ? null : lableAmounts.get(functionId);
        return amount == null ? 0 : amount;
    }

    public interface PersonalInfoRequestListener {
        void onEnd();

        void onError();
    }

    public static class UserInfoSns {
        public String petName;
        public String unickName;
        public String imgUrl;
        public String birthday;
        public int sex;
        public HomePage homePageObject;
    }

    public static class HomePage {
        public int uclass;
    }

    public static class CustomerService {
        public String url;
    }

    public static class GiftBagConfig {
        public String giftBagImage;
        public String giftBagUrl;
    }
}
