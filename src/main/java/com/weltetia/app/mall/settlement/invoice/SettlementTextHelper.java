/*
 * Static helpers for settlement screens that turn order data into display text, statistics strings
 * and request parameters. One static list of sku ids is shared by all callers until clearSkuIds
 * empties it. The other methods read only their arguments, apart from getInvoiceParam, which also
 * reads localized strings from the application. Key parts follow shared conventions:
 * prefixUnderscoreOrNull and intToKeySuffix write _null for a missing part, and orNull writes
 * NULL.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfoCommon;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 结算相关的文字处理类 */
public class SettlementTextHelper {

    // 记录的 sku id
    private static final ArrayList<String> skuIds = new ArrayList<String>();

    /** 增加一个sku id到记录 */
    public static void addSkuId(String skuId) {
        // Empty or null ids are never stored, but duplicates are, since the list does no check.
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        skuIds.add(skuId);
    }

    /** 判断是否含有当前的SkuId */
    public static boolean containsSkuId(String skuId) {
        // Linear search by equals; null and empty ids always give false because they are never
        // added.
        return skuIds.contains(skuId);
    }

    /** 清空数组 */
    public static void clearSkuIds() {
        skuIds.clear();
    }

    /** 将字符串安全的转化为int，如果处理异常，则使用默认值 */
    public static Integer parseIntOrDefault(String content) {
        // Falls back to -1 for empty input or any parse failure: 12 gives 12, while 1a gives -1.
        Integer id = -1;
        if (TextUtils.isEmpty(content))
            return id;
        try {
            id = Integer.valueOf(content);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return id;
    }

    public static JSONObject buildCartJson(NewCurrentOrder data) {
        // data must be non-null.
        return getCartStr(data.getWareId(), data.getWareNum());
    }

    /**
     * 生成cart 参数
     */
    public static JSONObject getCartStr(String wareIds, int wareNums) {
        // Builds {TheSkus:[{Id:wareIds,num:count}]} with the count as a string, so 3 becomes "3";
        // a JSONException leaves the object as far as it was built.
        JSONObject json = new JSONObject();
        JSONArray skuArray = new JSONArray();
        try {
            JSONObject sku = new JSONObject();
            sku.put("Id", wareIds);
            sku.put("num", "" + wareNums);
            skuArray.put(sku);
            json.put("TheSkus", skuArray);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** 比较两个数是否相等，使用Integer.equals方法进行判断 */
    public static boolean isIntegerEqual(Integer num1, Integer num2) {
        // A null on either side, even on both, gives false; equals compares the values rather than
        // the references.
        if (num1 == null || num2 == null) {
            return false;
        }
        return num1.equals(num2);
    }

    /** 计算string中码值大于255的字符数量 */
    public static int countNonLatinChars(String address) {
        int num = 0;
        char[] chars = address.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A char's binary string is longer than eight digits only when its code is 256 or
            // more: A (65) gives seven digits and is not counted, while a char with code 300 gives
            // nine digits and is counted.
            int byteValue = Integer.toBinaryString(chars[i]).length();
            if (byteValue > 8) {
                num++;
            }
        }
        return num;
    }

    /** 将参数中的NewCurrentOrderAddress转化为UserAddress类 */
    public static UserAddress toUserAddress(NewCurrentOrderAddress currentOrderAddres) {
        // A null input returns an empty UserAddress, not null.
        UserAddress userAdress = new UserAddress();
        if (null != currentOrderAddres) {
            userAdress.id = currentOrderAddres.id;
            userAdress.mobile = currentOrderAddres.getMobile();
            userAdress.name = currentOrderAddres.getName();
            userAdress.where = currentOrderAddres.getWhere();
            userAdress.zip = currentOrderAddres.getZip();
            userAdress.idProvince = currentOrderAddres.getIdProvince();
            userAdress.idCity = currentOrderAddres.getIdCity();
            userAdress.idArea = currentOrderAddres.getIdArea();
            userAdress.idTown = currentOrderAddres.getIdTown();
            userAdress.addressDetail = currentOrderAddres.getAddressDetail();
            userAdress.isDefaultAddr = currentOrderAddres.getAddressDefault();
            userAdress.ProvinceName = currentOrderAddres.getProvinceName();
            userAdress.CityName = currentOrderAddres.getCityName();
            userAdress.CountryName = currentOrderAddres.getCountryName();
            userAdress.TownName = currentOrderAddres.getTownName();
            userAdress.pin = currentOrderAddres.getPin();
        }
        return userAdress;
    }

    /** 获取211承诺文案 */
    public static String getPromise211OrDefault(SelfPickShipment selfPick, String newAddressSuccess211) {
        String promise211Text = "";
        if (selfPick == null) {
            return promise211Text;
        }
        // The shipment's own text wins and the fallback argument comes next; a null shipment
        // returns empty even when a fallback is given.
        if (!TextUtils.isEmpty(selfPick.getPromise211())) {
            promise211Text = selfPick.getPromise211();
        } else if (!TextUtils.isEmpty(newAddressSuccess211)) {
            promise211Text = newAddressSuccess211;
        }
        return promise211Text;
    }

    /** 获取订单类型 */
    public static String getOrderType(NewCurrentOrder data) {
        // Flags are tested in a fixed order and the first true one decides, so an order that is
        // both international and presale yields international.
        String orderType = "other";
        if (data == null) {
            return orderType;
        } else if (data.getIsInternational()) {
            orderType = "international";
        } else if (data.getIsPresale()) {
            orderType = "presell";
        } else if (data.is170()) {
            orderType = "170card";
        } else if (data.isGiftbuy()) {
            orderType = "gift";
        } else if (data.isSolidCard()) {
            orderType = "card";
        } else if (data.isIousBuy()) {
            orderType = "Baitiao";
        }
        return orderType;
    }

    /** 将JSONObjectProxy中的content解析为提示content的List */
    public static List<ListDialogEntity> parseContentList(JSONObjectProxy jsonObject) {
        // The result is never null; on any exception it keeps only the entries added before it.
        List<ListDialogEntity> list = new ArrayList<ListDialogEntity>();
        try {
            JSONArrayPoxy array = jsonObject.getJSONArray("content");
            List<String> tempContent = null;
            if (array != null) {
                tempContent = JsonHelper.toList(array);
            }
            if (tempContent != null) {
                for (String content : tempContent) {
                    ListDialogEntity entity = new ListDialogEntity();
                    entity.setContent(content);
                    list.add(entity);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /** 由区域说明文案和链接组成UserInfoCommon */
    public static UserInfoCommon buildUserInfoCommon(String areaExplainMsg, String areaExplainUrl) {
        UserInfoCommon commo = new UserInfoCommon();
        // Both texts must be non-empty; otherwise the returned object has neither of them set.
        if (!TextUtils.isEmpty(areaExplainMsg) && !TextUtils.isEmpty(areaExplainUrl)) {
            commo.setAreaExplainMsg(areaExplainMsg);
            commo.setAreaExplainUrl(areaExplainUrl);
        }
        return commo;
    }

    /** 在字符串前添加下划线“_” */
    public static String prefixUnderscore(String src) {
        return TextUtils.isEmpty(src) ? "" : "_" + src;
    }

    public static String prefixUnderscoreOrNull(String src) {
        return TextUtils.isEmpty(src) ? "_null" : "_" + src;
    }

    public static String intToKeySuffix(Integer src) {
        // Zero counts as missing, the same as null: 5 gives _5, while 0 and null both give _null.
        return src == null || src == 0 ? "_null" : "_" + src;
    }

    public static String getPaymentPasswordState(NewCurrentOrder data) {
        // Gives 0_n for null data or when getIsOpenPaymentPassword is false. When
        // isHasOpenPaymentPassword is also true it gives 1_1 for a short password and 1_0
        // otherwise. In the remaining case it gives abnormal_abnormal.
        String property = "0_n";
        if (null != data && data.getIsOpenPaymentPassword()) {
            if (data.isHasOpenPaymentPassword()) {
                if (data.isShortPwd) {
                    property = "1_1";
                } else {
                    property = "1_0";
                }
            } else {
                property = "abnormal_abnormal";
            }
        }
        return property;
    }

    /** 商品或其赠品中存在类型为17的返回"1"，否则返回"0" */
    public static String hasSpecialType(NewCurrentOrder data) {
        // A product's own type is tested before its gifts, and the first match returns at once.
        if (data == null || data.getOrderCommodityArrayList() == null || data.getOrderCommodityArrayList().size() <= 0)
            return "0";
        for (OrderCommodity orderCommodity : data.getOrderCommodityArrayList()) {
            if (orderCommodity == null)
                continue;
            if (orderCommodity.type == 17) {
                return "1";
            } else if (orderCommodity.getGifts() != null && orderCommodity.getGifts().size() > 0) {
                for (OrderCommodityGift orderCommodityGift : orderCommodity.getGifts()) {
                    if (orderCommodityGift != null
                            && orderCommodityGift.type == 17) {
                        return "1";
                    }
                }
            }
        }
        return "0";
    }

    public static SpannableStringBuilder buildColoredText(BaseActivity mActivity, String price, int start, int color) {
        SpannableStringBuilder style = null;
        if (TextUtils.isEmpty(price)) {
            style = new SpannableStringBuilder("");
        } else {
            style = new SpannableStringBuilder(price);
            int length = style.length();
            // A missing activity or a start outside 0 to the text length returns the plain text; a
            // start equal to the length styles nothing.
            if (mActivity == null || start < 0 || start > length) {
                style = new SpannableStringBuilder(price);
                return style;
            }
            try {
                // The span from start to the end gets the color resource passed as color and the
                // self_text_size_22 size: price ¥12.50 with start 1 styles 12.50 and leaves ¥
                // plain. Any failure here falls back to plain text.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(R.dimen.self_text_size_22));
                style.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(color)), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(sizeSpan, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception ignored) {
                style = new SpannableStringBuilder(price);
            }
        }
        return style;
    }

    public static String getPaymentTypeText(NewCurrentOrder data) {
        String paymentTypeText = "";
        if (data != null) {
            // Only when getSupportPaymentType is 1 is the text picked locally from the payment
            // type id. Id 1 is split by mixed payment, and an id outside 1 to 4 gets the last
            // text. Otherwise the order's getPaymentTypeNew text is used.
            if (data.getSupportPaymentType() == 1) {
                if (data.getIdPaymentType() == 1) {
                    if (data.isMixPayMent()) {
                        paymentTypeText = "在线支付-货到付款";
                    } else {
                        paymentTypeText = "货到付款";
                    }
                } else if (data.getIdPaymentType() == 2) {
                    paymentTypeText = "邮局汇款";
                } else if (data.getIdPaymentType() == 3) {
                    paymentTypeText = "商城自提";
                } else if (data.getIdPaymentType() == 4) {
                    paymentTypeText = "在线支付";
                } else {
                    paymentTypeText = "公司转账";
                }
            } else {
                paymentTypeText = data.getPaymentTypeNew();
            }
        }
        return paymentTypeText;
    }

    /** 配送方式统计参数：京配、自提、其他、SOP 配送的名称依次以 "+" 相连，如 "A+B" */
    public static String getShipmentParam(NewCurrentOrder data) {
        String shipmentMark = "";
        if (data == null) {
            return shipmentMark;
        }
        JdShipment jdShip = data.getJdShipment();
        SelfPickShipment selfShip = data.getSelfPickShipment();
        OtherShipment otherShip = data.getOtherShipment();
        SopOtherShipment sopShip = data.getSopOtherShipment();
        // Names are read in the fixed order JD, self pick, other, SOP, skipping a missing shipment
        // or empty name; with only self pick named A and SOP named B present the result is A+B.
        String[] names = {jdShip != null ? jdShip.getName() : null, selfShip != null ? selfShip.getName() : null,
                otherShip != null ? otherShip.getName() : null, sopShip != null ? sopShip.getName() : null};
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                shipmentMark += TextUtils.isEmpty(shipmentMark) ? name : "+" + name;
            }
        }
        return shipmentMark;
    }

    /** 发票统计参数：类型_抬头_内容_图书内容，缺的部分为 "NULL"；抬头类型 4 为个人、5 为单位 */
    public static String getInvoiceParam(NewCurrentOrder data) {
        // data must be non-null; a missing invoice or header type becomes -1, which maps to NULL
        // like any header type other than 4 or 5.
        int headerType = data.getNewCurrentOrderInvoice() == null
                || data.getNewCurrentOrderInvoice().getIdInvoiceHeaderType() == null
                ? -1 : data.getNewCurrentOrderInvoice().getIdInvoiceHeaderType().intValue();
        String header = "NULL";
        if (headerType == 4) {
            header = JdSdk.getInstance().getApplication().getString(R.string.personel);
        } else if (headerType == 5) {
            header = JdSdk.getInstance().getApplication().getString(R.string.company);
        }
        // Invoice type T, header type 4, empty contents and book B give T, then an underscore and
        // the localized personal text, then _NULL_B.
        return orNull(data.getInvoiceTypeName()) + "_" + header + "_" + orNull(data.getInvoiceContentsTypeName())
                + "_" + orNull(data.getInvoiceContentTypeBookName());
    }

    private static String orNull(String text) {
        return TextUtils.isEmpty(text) ? "NULL" : text;
    }

}
