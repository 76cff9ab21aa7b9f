package com.weltetia.app.mall.settlement.address;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfoCommon;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.JsonUtil2;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettlementUtils {
    /**
     * Static, so entries persist until clearCachedItems is called. Duplicates are kept, and empty
     * strings are never added.
     */
    private static final ArrayList<String> cachedItems = new ArrayList<>();

    public static void addCachedItem(String paramString) {
        if (!TextUtils.isEmpty(paramString))
            cachedItems.add(paramString);
    }

    public static boolean containsCachedItem(String paramString) {
        return cachedItems.contains(paramString);
    }

    public static void clearCachedItems() {
        cachedItems.clear();
    }

    /**
     * Returns -1 for empty or unparsable input, so a literal "-1" cannot be told apart from a
     * failure.
     */
    public static Integer parseIntOrMinusOne(String paramString)
    {
        Integer localInteger = Integer.valueOf(-1);
        if (!TextUtils.isEmpty(paramString))
            try {
                localInteger = Integer.valueOf(paramString);
            } catch (Exception localException) {
                if (Log.D)
                    localException.printStackTrace();
            }
        return localInteger;
    }

    /**
     * The order must be non-null.
     */
    public static JSONObject getCartJsonFromOrder(NewCurrentOrder paramNewCurrentOrder) {
        return getCartStr(paramNewCurrentOrder.getWareId(), paramNewCurrentOrder.getWareNum());
    }

    /**
     * Builds {"TheSkus":[{"Id":id,"num":"2"}]}. num is stored as a string, not a number.
     */
    public static JSONObject getCartStr(String paramString, int paramInt)
    {
        JSONObject localJSONObject = new JSONObject();
        JSONArray localJSONArray = new JSONArray();
        try {
            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("Id", paramString);
            localJSONObject1.put("num", "" + paramInt);
            localJSONArray.put(localJSONObject1);
            localJSONObject.put("TheSkus", localJSONArray);
        } catch (JSONException e) {
        }
        return localJSONObject;
    }

    /**
     * Returns false when either value is null, even when both are.
     */
    public static boolean equalsSafe(Integer paramInteger1, Integer paramInteger2) {
        return (paramInteger1 != null) && (paramInteger2 != null) && (paramInteger1.equals(paramInteger2));
    }

    /**
     * Counts chars whose binary form is longer than 8 bits, which means values of 256 or more. 'é'
     * (233) is not counted, but a CJK character such as 0x4E2D is.
     */
    public static int countNonAsciiChars(String paramString) {
        int i = 0;
        char[] arrayOfChar = paramString.toCharArray();
        int j = arrayOfChar.length;
        for (int k = 0; k < j; k++) {
            if (Integer.toBinaryString(arrayOfChar[k]).length() > 8)
                i++;
        }
        return i;
    }

    /**
     * A null source gives an empty UserAddress, never null.
     */
    public static UserAddress toUserAddress(NewCurrentOrderAddress paramNewCurrentOrderAddress) {
        UserAddress localUserAddress = new UserAddress();
        if (paramNewCurrentOrderAddress != null) {
            localUserAddress.setId(paramNewCurrentOrderAddress.getId());
            localUserAddress.setMobile(paramNewCurrentOrderAddress.getMobile());
            localUserAddress.setName(paramNewCurrentOrderAddress.getName());
            localUserAddress.setWhere(paramNewCurrentOrderAddress.getWhere());
            localUserAddress.setZip(paramNewCurrentOrderAddress.getZip());
            localUserAddress.setIdProvince(paramNewCurrentOrderAddress.getIdProvince());
            localUserAddress.setIdCity(paramNewCurrentOrderAddress.getIdCity());
            localUserAddress.setIdArea(paramNewCurrentOrderAddress.getIdArea());
            localUserAddress.setIdTown(paramNewCurrentOrderAddress.getIdTown());
            localUserAddress.setAddressDetail(paramNewCurrentOrderAddress.getAddressDetail());
            localUserAddress.setIsDefaultAddr(paramNewCurrentOrderAddress.getAddressDefault());
            localUserAddress.setProvinceName(paramNewCurrentOrderAddress.getProvinceName());
            localUserAddress.setCityName(paramNewCurrentOrderAddress.getCityName());
            localUserAddress.setCountryName(paramNewCurrentOrderAddress.getCountryName());
            localUserAddress.setTownName(paramNewCurrentOrderAddress.getTownName());
            localUserAddress.setPin(paramNewCurrentOrderAddress.getPin());
        }
        return localUserAddress;
    }

    /**
     * The shipment's own promise takes precedence over the fallback. Either missing value gives
     * "".
     */
    public static String resolvePromise(SelfPickShipment paramSelfPickShipment, String paramString) {
        if (paramSelfPickShipment == null)
            return "";
        if (!TextUtils.isEmpty(paramSelfPickShipment.getPromise211()))
            return paramSelfPickShipment.getPromise211();
        if (TextUtils.isEmpty(paramString))
            return "";
        return paramString;
    }

    public static boolean isEmptyOrSingleChar(String paramString) {
        return (TextUtils.isEmpty(paramString)) || (paramString.length() == 1);
    }

    /**
     * Malformed unless "|" first appears at index 11, which means exactly 11 characters come
     * before it.
     */
    public static boolean isMalformedContact(String paramString) {
        return (TextUtils.isEmpty(paramString)) || (paramString.indexOf("|") != 11);
    }

    public static boolean isInvalidContact(String contactStr) {
        return (isEmptyOrSingleChar(contactStr)) || (isMalformedContact(contactStr));
    }

    /**
     * Checks run in a fixed order and the first match wins, so an order that is both international
     * and presale reports "international".
     */
    public static String getOrderType(NewCurrentOrder paramNewCurrentOrder)
    {
        if (paramNewCurrentOrder == null)
            return "other";
        if (paramNewCurrentOrder.getIsInternational().booleanValue())
            return "international";
        if (paramNewCurrentOrder.getIsPresale().booleanValue())
            return "presell";
        if (paramNewCurrentOrder.is170().booleanValue())
            return "170card";
        if (paramNewCurrentOrder.isGiftbuy())
            return "gift";
        if (paramNewCurrentOrder.isSolidCard())
            return "card";
        if (paramNewCurrentOrder.isIousBuy())
            return "Baitiao";
        return "other";
    }

    /**
     * Returns 0 both for a match at the first position and for no match. A target with id 0 never
     * matches.
     */
    public static int indexOfAddress(ArrayList<UserAddress> paramArrayList, UserAddress paramUserAddress) {
        if ((paramArrayList == null) || (paramArrayList.size() == 0) || (paramUserAddress == null)) {
            return 0;
        }
        int size = paramArrayList.size();
        for (int i = 0; i < size; i++) {
            UserAddress userAddress = paramArrayList.get(i);
            if (userAddress != null)
                if (((paramUserAddress.getId() != 0L) && (userAddress.getId() == paramUserAddress.getId())) || ((paramUserAddress.getId() != 0L) && (isSameAddress(userAddress, paramUserAddress))))
                    return i;
        }
        return 0;
    }

    /**
     * All six fields must be non-empty. Name, where and mobile are then compared after trimming.
     */
    public static boolean isSameAddress(UserAddress paramUserAddress1, UserAddress paramUserAddress2)
    {
        if ((paramUserAddress1 == null) || (paramUserAddress2 == null))
            return false;
        String str1 = paramUserAddress2.getName();
        String str2 = paramUserAddress2.getWhere();
        String str3 = paramUserAddress2.getMobile();
        String str4 = paramUserAddress1.getName();
        String str5 = paramUserAddress1.getWhere();
        String str6 = paramUserAddress1.getMobile();
        return (!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3)) && (!TextUtils.isEmpty(str4)) && (!TextUtils.isEmpty(str5)) && (!TextUtils.isEmpty(str6)) && (TextUtils.equals(str1.trim(), str4.trim())) && (TextUtils.equals(str2.trim(), str5.trim())) && (TextUtils.equals(str3.trim(), str6.trim()));
    }

    public static String nullToEmpty(String paramString) {
        return !TextUtils.isEmpty(paramString) ? paramString : "";
    }

    /**
     * Never returns null. If parsing fails partway, the items added before the failure are kept.
     */
    public static List<ListDialogEntity> parseContentList(JSONObjectProxy jsonObject) {
        ArrayList<ListDialogEntity> list = new ArrayList<ListDialogEntity>();
        try {
            JSONArrayPoxy arr = jsonObject.getJSONArray("content");
            if (arr != null) {
                List<String> contentList = (List<String>) JsonUtil2.toList(arr);
                for (String content : contentList) {
                    ListDialogEntity item = new ListDialogEntity();
                    item.setContent(content);
                    list.add(item);
                }
            }
        }
        catch (Exception localException) {
        }
        return list;
    }

    /**
     * Both message and url are required; otherwise the result is a blank object.
     */
    public static UserInfoCommon buildAreaExplain(String paramString1, String paramString2) {
        UserInfoCommon localUserInfoCommon = new UserInfoCommon();
        if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
        {
            localUserInfoCommon.setAreaExplainMsg(paramString1);
            localUserInfoCommon.setAreaExplainUrl(paramString2);
        }
        return localUserInfoCommon;
    }

    public static String prefixUnderscore(String paramString) {
        return TextUtils.isEmpty(paramString) ? "" : "_" + paramString;
    }

    public static String prefixUnderscoreOrNull(String paramString) {
        return TextUtils.isEmpty(paramString) ? "_null" : "_" + paramString;
    }

    /**
     * Zero is treated like null, so both give "_null".
     */
    public static String integerToSuffix(Integer paramInteger) {
        return (paramInteger == null) || (paramInteger.intValue() == 0) ? "_null" : new StringBuilder().append("_").append(paramInteger).toString();
    }

    /**
     * Returns "0_n" when the feature is off or the order is null, "abnormal_abnormal" when it is
     * on but no password is set, and otherwise "1_1" or "1_0" depending on isShortPwd.
     */
    public static String getPaymentPasswordState(NewCurrentOrder paramNewCurrentOrder)
    {
        if ((paramNewCurrentOrder == null) || (!paramNewCurrentOrder.getIsOpenPaymentPassword().booleanValue())) {
            return "0_n";
        }
        if (!paramNewCurrentOrder.getNewCurrentOrderVirtualPay().isHasOpenPaymentPassword()) {
            return "abnormal_abnormal";
        }
        return paramNewCurrentOrder.getNewCurrentOrderVirtualPay().isShortPwd() ? "1_1" : "1_0";
    }

    public static SpannableStringBuilder buildHighlightedText(MyActivity paramMyActivity, String paramString, int paramInt1, int paramInt2)
    {
        if (TextUtils.isEmpty(paramString))
            return new SpannableStringBuilder("");
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(paramString);
        int i = localSpannableStringBuilder.length();
        // A missing activity falls back to plain text.
        if ((paramMyActivity == null) || (i < 0)) {
            return new SpannableStringBuilder(paramString);
        }
        try {
            AbsoluteSizeSpan localAbsoluteSizeSpan = new AbsoluteSizeSpan(paramMyActivity.getResources().getDimensionPixelSize(R.dimen.self_text_size_22));
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either end is not
            // styled.
            localSpannableStringBuilder.setSpan(new ForegroundColorSpan(paramMyActivity.getResources().getColor(R.color.c_848689)), 0, i, 33);
            localSpannableStringBuilder.setSpan(localAbsoluteSizeSpan, 0, i, 33);
        } catch (Exception localException) {
            return new SpannableStringBuilder(paramString);
        }
        return localSpannableStringBuilder;
    }
}
