/*
 * Static helpers for order settlement: string and number normalizers, contact and address
 * comparisons, a single-item cart JSON builder, order and payment labels, and styled text. A
 * process-wide list of strings is kept in static state and shared by every caller until it is
 * cleared. FillOrderValidator combines the key-suffix helpers into an address key and uses the
 * contact checks for its error toasts.
 */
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
import android.text.Spanned;

public final class SettlementUtils {
    /**
     * Shared by all callers and kept until clearCachedItems runs. It holds only non-empty strings,
     * allows duplicates, and is not synchronized.
     */
    private static final ArrayList<String> cachedItems = new ArrayList<>();

    public static void addCachedItem(String item) {
        if (!TextUtils.isEmpty(item))
            cachedItems.add(item);
    }

    public static boolean containsCachedItem(String item) {
        return cachedItems.contains(item);
    }

    public static void clearCachedItems() {
        cachedItems.clear();
    }

    /**
     * Returns -1 for empty or non-numeric text: "12" gives 12 and "1a" gives -1. The parse error
     * is printed only when Log.D is set.
     */
    public static Integer parseIntOrMinusOne(String text)
    {
        Integer value = Integer.valueOf(-1);
        if (!TextUtils.isEmpty(text))
            try {
                value = Integer.valueOf(text);
            } catch (Exception e) {
                if (Log.D)
                    e.printStackTrace();
            }
        return value;
    }

    /**
     * The order must be non-null; its ware id and count become the single cart entry.
     */
    public static JSONObject getCartJsonFromOrder(NewCurrentOrder order) {
        return getCartStr(order.getWareId(), order.getWareNum());
    }

    /**
     * Builds {"TheSkus":[{"Id":skuId,"num":"<num>"}]}, with the count stored as a string. A
     * JSONException returns whatever was added before it.
     */
    public static JSONObject getCartStr(String skuId, int num)
    {
        JSONObject cart = new JSONObject();
        JSONArray skus = new JSONArray();
        try {
            JSONObject sku = new JSONObject();
            sku.put("Id", skuId);
            sku.put("num", "" + num);
            skus.put(sku);
            cart.put("TheSkus", skus);
        } catch (JSONException e) {
        }
        return cart;
    }

    /**
     * Returns false if either value is null, so two nulls are not equal.
     */
    public static boolean equalsSafe(Integer first, Integer second) {
        return (first != null) && (second != null) && (first.equals(second));
    }

    /**
     * Counts chars whose code is 256 or more, since only those need over 8 binary digits. 'a' (97,
     * 7 digits) and 'é' (233, 8 digits) are not counted. Null text throws.
     */
    public static int countNonAsciiChars(String text) {
        int count = 0;
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int k = 0; k < length; k++) {
            if (Integer.toBinaryString(chars[k]).length() > 8)
                count++;
        }
        return count;
    }

    /**
     * Copies fields one by one; a null source yields an empty UserAddress, not null.
     */
    public static UserAddress toUserAddress(NewCurrentOrderAddress source) {
        UserAddress address = new UserAddress();
        if (source != null) {
            address.setId(source.getId());
            address.setMobile(source.getMobile());
            address.setName(source.getName());
            address.setWhere(source.getWhere());
            address.setZip(source.getZip());
            address.setIdProvince(source.getIdProvince());
            address.setIdCity(source.getIdCity());
            address.setIdArea(source.getIdArea());
            address.setIdTown(source.getIdTown());
            address.setAddressDetail(source.getAddressDetail());
            address.setIsDefaultAddr(source.getAddressDefault());
            address.setProvinceName(source.getProvinceName());
            address.setCityName(source.getCityName());
            address.setCountryName(source.getCountryName());
            address.setTownName(source.getTownName());
            address.setPin(source.getPin());
        }
        return address;
    }

    /**
     * Prefers the shipment's own promise text, then the fallback. A null shipment gives "" even
     * when a fallback is given.
     */
    public static String resolvePromise(SelfPickShipment shipment, String fallback) {
        if (shipment == null)
            return "";
        if (!TextUtils.isEmpty(shipment.getPromise211()))
            return shipment.getPromise211();
        if (TextUtils.isEmpty(fallback))
            return "";
        return fallback;
    }

    public static boolean isEmptyOrSingleChar(String text) {
        return (TextUtils.isEmpty(text)) || (text.length() == 1);
    }

    /**
     * The first '|' must be at index 11, so "12345678901|x" passes while "123|x" and text with no
     * '|' fail.
     */
    public static boolean isMalformedContact(String contactStr) {
        return (TextUtils.isEmpty(contactStr)) || (contactStr.indexOf("|") != 11);
    }

    /**
     * Returns true when either check fails.
     */
    public static boolean isInvalidContact(String contactStr) {
        return (isEmptyOrSingleChar(contactStr)) || (isMalformedContact(contactStr));
    }

    /**
     * Checks run in order and the first true flag wins, so an international presale order reports
     * "international". The Boolean flags are unboxed and must be non-null.
     */
    public static String getOrderType(NewCurrentOrder order)
    {
        if (order == null)
            return "other";
        if (order.getIsInternational().booleanValue())
            return "international";
        if (order.getIsPresale().booleanValue())
            return "presell";
        if (order.is170().booleanValue())
            return "170card";
        if (order.isGiftbuy())
            return "gift";
        if (order.isSolidCard())
            return "card";
        if (order.isIousBuy())
            return "Baitiao";
        return "other";
    }

    /**
     * Returns the index of the first non-null entry that matches by id or by name, street and
     * mobile. A target with id 0 never matches. No match returns 0, the same value as a match at
     * the first position.
     */
    public static int indexOfAddress(ArrayList<UserAddress> addresses, UserAddress target) {
        if ((addresses == null) || (addresses.size() == 0) || (target == null)) {
            return 0;
        }
        int size = addresses.size();
        for (int i = 0; i < size; i++) {
            UserAddress userAddress = addresses.get(i);
            if (userAddress != null)
                if (((target.getId() != 0L) && (userAddress.getId() == target.getId())) || ((target.getId() != 0L) && (isSameAddress(userAddress, target))))
                    return i;
        }
        return 0;
    }

    /**
     * All six fields must be non-empty. Values are compared after trimming surrounding whitespace,
     * so "A " equals "A", but case still matters.
     */
    public static boolean isSameAddress(UserAddress first, UserAddress second)
    {
        if ((first == null) || (second == null))
            return false;
        String secondName = second.getName();
        String secondWhere = second.getWhere();
        String secondMobile = second.getMobile();
        String firstName = first.getName();
        String firstWhere = first.getWhere();
        String firstMobile = first.getMobile();
        return (!TextUtils.isEmpty(secondName)) && (!TextUtils.isEmpty(secondWhere)) && (!TextUtils.isEmpty(secondMobile)) && (!TextUtils.isEmpty(firstName)) && (!TextUtils.isEmpty(firstWhere)) && (!TextUtils.isEmpty(firstMobile)) && (TextUtils.equals(secondName.trim(), firstName.trim())) && (TextUtils.equals(secondWhere.trim(), firstWhere.trim())) && (TextUtils.equals(secondMobile.trim(), firstMobile.trim()));
    }

    public static String nullToEmpty(String text) {
        return !TextUtils.isEmpty(text) ? text : "";
    }

    /**
     * Each string in the "content" array becomes one dialog item. Any exception, including one
     * from a null jsonObject, returns the list built so far, which may be empty.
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
        catch (Exception e) {
        }
        return list;
    }

    /**
     * Both values are set only when both are non-empty; otherwise an empty object is returned,
     * never null.
     */
    public static UserInfoCommon buildAreaExplain(String message, String url) {
        UserInfoCommon areaExplain = new UserInfoCommon();
        if ((!TextUtils.isEmpty(message)) && (!TextUtils.isEmpty(url)))
        {
            areaExplain.setAreaExplainMsg(message);
            areaExplain.setAreaExplainUrl(url);
        }
        return areaExplain;
    }

    /**
     * "x" gives "_x" and empty text gives "".
     */
    public static String prefixUnderscore(String text) {
        return TextUtils.isEmpty(text) ? "" : "_" + text;
    }

    /**
     * "x" gives "_x" and empty text gives "_null", so key parts keep their place.
     */
    public static String prefixUnderscoreOrNull(String text) {
        return TextUtils.isEmpty(text) ? "_null" : "_" + text;
    }

    /**
     * null or 0 gives "_null", and 5 gives "_5".
     */
    public static String integerToSuffix(Integer value) {
        return (value == null) || (value.intValue() == 0) ? "_null" : new StringBuilder().append("_").append(value).toString();
    }

    /**
     * Gives "0_n" for no order or password off, and "abnormal_abnormal" when it is on but virtual
     * pay reports none. Otherwise it gives "1_1" for a short password and "1_0" for others.
     */
    public static String getPaymentPasswordState(NewCurrentOrder order)
    {
        if ((order == null) || (!order.getIsOpenPaymentPassword().booleanValue())) {
            return "0_n";
        }
        if (!order.getNewCurrentOrderVirtualPay().isHasOpenPaymentPassword()) {
            return "abnormal_abnormal";
        }
        return order.getNewCurrentOrderVirtualPay().isShortPwd() ? "1_1" : "1_0";
    }

    /**
     * Colours and sizes the whole text with one span each; empty text gives an empty builder.
     */
    public static SpannableStringBuilder buildHighlightedText(MyActivity activity, String text, int paramInt1, int paramInt2)
    {
        if (TextUtils.isEmpty(text))
            return new SpannableStringBuilder("");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int length = builder.length();
        if ((activity == null) || (length < 0)) {
            return new SpannableStringBuilder(text);
        }
        try {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.self_text_size_22));
            // Text inserted later at either end is not styled.
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_848689)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // A resource lookup failure falls back to plain unstyled text.
            return new SpannableStringBuilder(text);
        }
        return builder;
    }
}
