/*
 * Launches shop pages. Shop home, product list and sign-up go through start as deep-link hosts.
 * The remaining pages are opened by explicit class name, using startByName for plain launches and
 * a local startForResult when the caller needs a result. The gotoJShopHome overloads that take
 * shop fields pack them into one JSON string under "brand.json" through brandBundle, while the
 * sign-up overload writes flat keys instead.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.constant.JshopConst;
import com.weltetia.sdk.deeplink.DeepLinkUri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 店铺页面跳转
 */
public class DeepLinkJShopHomeHelper {

    /** 二级路径 店铺首页 */
    public static final String HOST_JSHOP_MAIN = "mainshop";

    /** 二级路径 店铺商品列表 */
    public static final String HOST_JSHOP_PRODUCT_LIST = "jshopproductlist";

    /** 二级路径 店铺签到 */
    public static final String HOST_JSHOP_SIGN_UP = "jshopsignup";

    /** 店铺首页的类名（埋点页面名） */
    private static final String JSHOP_MAIN_NAME = "com.weltetia.common.sample.jshop.JshopMainShopActivity";

    /**
     * Returns the class name only; nothing here starts that class, since shop home itself is
     * opened by host.
     */
    public static String getJshopMainName() {
        return JSHOP_MAIN_NAME;
    }

    /**
     * 打开店铺首页，bundle 中带店铺参数
     */
    public static void gotoJShopHome(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_MAIN, bundle);
    }

    /**
     * 打开店铺首页的页签 page："home" 首页、"promotion" 促销、"new" 上新，其余为首页
     */
    public static void gotoJShopHome(Context context, String shopId, String venderId, String shopName, String page,
                                     SourceEntity source) {
        // "promotion" gives 2 and "new" gives 3, while "home", null and anything else give 0.
        // Calling equals on the literal keeps a null page from throwing. The value 1 is used only
        // by gotoJShopHomeWithSortSkus.
        int pageType = "promotion".equals(page) ? 2 : "new".equals(page) ? 3 : 0;
        gotoJShopHome(context, brandBundle(shopId, venderId, shopName, pageType, null, source));
    }

    /**
     * 打开店铺的全部商品页签：点击的商品 skuId 与 skuList 置顶
     */
    public static void gotoJShopHomeWithSortSkus(Context context, String shopId, String venderId, String shopName,
                                                 String skuId, List<String> skuList, SourceEntity source) {
        // For example, skuId "5" with skuList ["5","7"] gives {"sku":"5","skuArray":["5","7"]},
        // which is stored as allProductSort with targetPageType 1.
        JSONObject sort = new JSONObject();
        try {
            sort.put("sku", skuId);
            sort.put("skuArray", new JSONArray(skuList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gotoJShopHome(context, brandBundle(shopId, venderId, shopName, 1, sort, source));
    }

    /** 店铺首页读取的 "brand.json"（店铺、要打开的页签、全部商品的置顶排序）与来源 "source" */
    private static Bundle brandBundle(String shopId, String venderId, String shopName, int pageType,
                                      JSONObject allProductSort, SourceEntity source) {
        JSONObject brand = new JSONObject();
        try {
            brand.put("shopId", shopId);
            brand.put("venderId", venderId);
            brand.put("shopname", shopName);
            brand.put("targetPageType", pageType);
            // putOpt skips a null value, so calls without a sort leave the allProductSort key out
            // entirely instead of storing null.
            brand.putOpt("allProductSort", allProductSort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // The receiving page reads one JSON string rather than separate extras. The key inside is
        // shopname in lowercase, unlike the shopName extra used by the sign-up overload.
        bundle.putString("brand.json", brand.toString());
        // SourceEntity is stored as a Serializable, and a null source is stored as null.
        bundle.putSerializable("source", source);
        return bundle;
    }

    /**
     * 未设支付密码时领券的验证页（sample.JshopNoPayPinActivity），bundle 带 url、action
     */
    public static void gotoJShopNoPayPin(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.JshopNoPayPinActivity", bundle, true);
    }

    /**
     * 打开店铺商品列表
     */
    public static void gotoJShopProductList(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_PRODUCT_LIST, bundle);
    }

    /**
     * 打开店铺签到（抽奖）页，bundle 中带店铺参数
     */
    public static void gotoJShopSignUp(Context context, Bundle bundle) {
        start(context, HOST_JSHOP_SIGN_UP, bundle);
    }

    /**
     * 打开店铺签到页：signType 为活动规则类型（JSHOP_SIGNTYPE_LUCK / JSHOP_SIGNTYPE_SIGN），signUrl 为签到页地址
     */
    public static void gotoJShopSignUp(Context context, String shopId, String venderId, String shopName, int signType,
                                       String signUrl, boolean isFollowed) {
        // These are flat extras, not brand.json; the sign-type and sign-URL keys come from
        // JshopConst.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("venderId", venderId);
        bundle.putString("shopName", shopName);
        bundle.putInt(JshopConst.JSKEY_SHOP_SIGNTYPE, signType);
        bundle.putString(JshopConst.JSKEY_SHOP_SIGNURL, signUrl);
        bundle.putBoolean("isFollowed", isFollowed);
        gotoJShopSignUp(context, bundle);
    }

    /** 店铺专题商品页（促销、新品、热销列表） */
    public static void gotoJShopTopicWare(Context context, Bundle bundle) {
        // Every class-name launch in this file passes newTask true, so none of them adds
        // SINGLE_TOP.
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.jshop.JshopTopicWareActivity", bundle, true);
    }

    /** 店铺促销页 */
    public static void gotoJShopPromotion(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.jshop.JShopPromotionActivity", bundle, true);
    }

    /** 店铺新品页 */
    public static void gotoJShopNew(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.jshop.JShopNewActivity", bundle, true);
    }

    /** 店铺动态页 */
    public static void gotoJShopDynamic(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.jshop.JShopDynamicActivity", bundle, true);
    }

    /** 店铺会员页 */
    public static void gotoJShopMember(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.jshop.JshopMemberActivity", bundle, true);
    }

    /** 店铺优惠券列表 */
    public static void gotoJShopCouponList(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.JshopCouponsListActivity", bundle, true);
    }

    /** 店铺领券页 */
    public static void gotoJShopTakeCoupon(Context context, Bundle bundle) {
        DeepLinkCommonHelper.startByName(context, "com.weltetia.common.sample.JshopTakeCouponActivity", bundle, true);
    }

    /** 店铺领券页，结果回到 activity 的 onActivityResult(requestCode) */
    public static void gotoJShopTakeCouponForResult(Activity activity, Bundle bundle, int requestCode) {
        // Opens the same page as gotoJShopTakeCoupon, but started for a result.
        startForResult(activity, "com.weltetia.common.sample.JshopTakeCouponActivity", bundle, requestCode);
    }

    /** 未设支付密码时领券的验证页，结果回到 activity 的 onActivityResult(requestCode) */
    public static void gotoJShopNoPayPinForResult(Activity activity, Bundle bundle, int requestCode) {
        startForResult(activity, "com.weltetia.common.sample.JshopNoPayPinActivity", bundle, requestCode);
    }

    /**
     * Unlike DeepLinkCommonHelper.startByName, this adds neither SINGLE_TOP nor NEW_TASK. A null
     * activity is ignored silently, and per Android a negative requestCode delivers no result.
     */
    private static void startForResult(Activity activity, String className, Bundle bundle, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static void start(Context context, String host, Bundle bundle) {
        // The URI is scheme plus host only; all shop parameters travel in the bundle.
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }
}
