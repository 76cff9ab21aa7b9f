/*
 * Dispatches taps on shop home floor items, whose view tag holds a JshopPromotionConfig. The
 * config's extraB picks the analytics event name, and configType picks the destination: promotion,
 * coupon list, category product list, URL, shop detail or item detail. Each branch that navigates
 * also sets a source id and a target class name. One report is sent at the end, and only when the
 * event, source id and target are all known, so a branch that finds its key empty neither
 * navigates nor reports.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.JshopCouponsListActivity;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ProductNavigator;

final class FloorItemClickListener implements View.OnClickListener {
    FloorItemClickListener(JshopMainShopActivity a)  { activity = a; }
    private final JshopMainShopActivity activity;

    /**
     * These constants pair each floor kind sent in extraB with the analytics event id reported for
     * it.
     */
    private static final String PD_ROLL_IMAGE = "PD_ROLL_IMAGE";
    private static final String MTA_ROLL_IMAGE = "Shopid_ActivityBanner";
    private static final String PD_TEXT_PROMOTION = "PD_TEXT_PROMOTION";
    private static final String MTA_TEXT_PROMOTION = "Shopid_WordActivity";
    private static final String PD_CUSTOM_LAYOUT_PROMOTION = "PD_CUSTOM_LAYOUT_PROMOTION";
    private static final String MTA_CUSTOM_LAYOUT_PROMOTION = "Shopid_FreeArrangeActivity";
    private static final String PD_PRODUCT = "PD_PRODUCT";
    private static final String MTA_PRODUCT = "Shopid_ProductRecommend";
    private static final String PD_PROMOTION = "PD_PROMOTION";
    private static final String MTA_PROMOTION = "Shopid_ActivityRecommend";

    @Override
    public final void onClick(View v) {

        // A null tag passes this cast and then fails the instanceof test below, so the click is
        // ignored.
        final JshopPromotionConfig promoConfig = ((JshopPromotionConfig)v.getTag());

        if(promoConfig instanceof JshopPromotionConfig) {
            final int floorType = promoConfig.floorType;
            String pageEvent = null;
            String sourceID = null;
            String targetName = null;

            // An extraB matching none of the five kinds leaves pageEvent null, so navigation still
            // happens but the final report is skipped.
            final String extraB = promoConfig.extraB;
            if(extraB.equals(PD_ROLL_IMAGE))
                pageEvent = MTA_ROLL_IMAGE;
            else if(extraB.equals(PD_TEXT_PROMOTION))
                pageEvent = MTA_TEXT_PROMOTION;
            else if(extraB.equals(PD_CUSTOM_LAYOUT_PROMOTION))
                pageEvent = MTA_CUSTOM_LAYOUT_PROMOTION;
            else if(extraB.equals(PD_PRODUCT))
                pageEvent = MTA_PRODUCT;
            else if(extraB.equals(PD_PROMOTION))
                pageEvent = MTA_PROMOTION;

            // Types 1 and 5 share the promotion branch; any type other than 1–6 and 8 returns at
            // once without navigating or reporting.
            switch (promoConfig.configType) {
                case 1:
                case 5: {// 跳转到店内促销页面

                    final String promoID = promoConfig.key;
                    // An empty key breaks out with sourceID unset, so nothing is opened or
                    // reported.
                    if (TextUtils.isEmpty(promoID))
                        break;

                    // Promotions also go through the activity's jump helper, before the common
                    // report below.
                    activity.promotionTracker.openTopicWare("promotion", activity.shopName, activity.shopId, promoID, activity.sourceEntity);
                    // Source ids join the opened key with a suffix naming the destination kind,
                    // e.g. key 123 gives "123_促销".
                    sourceID = promoID + "_促销";
                    targetName = JshopTopicWareActivity.class.getName();
                    break;
                }
                case 2: { // Jump to shop coupons

                    // couponIds is passed through as one string; the coupon list screen receives
                    // it together with the shop id, name and source entity.
                    final String couponList = promoConfig.couponIds;
                    if (TextUtils.isEmpty(couponList))
                        break;

                    // The Intent only gathers extras; its bundle goes to the deep link helper
                    // instead of being started directly.
                    final Intent intent = new Intent();
                    intent.putExtra("couponIds", couponList);
                    intent.putExtra("shopId", activity.shopId);
                    intent.putExtra("shopName", activity.shopName);

                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("source", activity.sourceEntity);
                    intent.putExtras(bundle);

                    DeepLinkJShopHomeHelper.gotoJShopCouponList(activity, intent.getExtras());

                    sourceID = couponList + "_优惠券";
                    targetName = JshopCouponsListActivity.class.getName();
                    break;
                }
                case 3: { // Jump to shop category

                    final String catalogue = promoConfig.cid;
                    if (TextUtils.isEmpty(catalogue))
                        break;

                    final Intent intent = new Intent();
                    intent.putExtra("page_id", "Shop_ProductCategory");
                    intent.putExtra("shopId", activity.shopId);
                    intent.putExtra("id", catalogue);
                    intent.putExtra("title", "");
                    intent.putExtra("shopName", activity.shopName);
                    intent.putExtra("sortKey", 0);
                    // The product list gets the activity's full category JSON along with the
                    // chosen category id under "id".
                    intent.putExtra("cateJSON", activity.getCategoryJson());
                    intent.putExtra("type", 1);

                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("source", activity.sourceEntity);
                    intent.putExtras(bundle);

                    DeepLinkJShopHomeHelper.gotoJShopProductList(activity, intent.getExtras());

                    sourceID = catalogue + "_分类";
                    targetName = JshopProductListActivity.class.getName();
                    break;
                }
                case 4: {  // Jump to URL

                    final String url = promoConfig.redirectUrl;

                    if (TextUtils.isEmpty(url))
                        break;

                    // The URL is opened through CommercialJumper with no commercial entity
                    // attached.
                    CommercialJumper.jump((BaseActivity) activity, url, (Commercial) null);

                    sourceID = url + "_URL";
                    targetName = WebActivity.class.getName();
                    break;
                }
                case 6: {  // Jump to shop detail
                    // Unlike the other branches, a false toShopDetail returns at once, so no
                    // report is sent; a true one reports floorType plus "_null" as the source,
                    // e.g. floor 3 gives "3_null".
                    if (!promoConfig.toShopDetail)
                        return;

                    activity.openDetailActivity();

                    targetName = JshopDetailActivity.class.getName();
                    sourceID = floorType + "_null";
                    break;
                }
                case 8: {    // Jump to item detail

                    final String itemId = promoConfig.productId;
                    if (TextUtils.isEmpty(itemId))
                        break;

                    // A productId that does not parse as a long throws NumberFormatException,
                    // which is caught and printed; the report below is still sent with the raw id.
                    try {
                        ProductNavigator.toProductDetail(activity, Long.valueOf(Long.parseLong(itemId)), "", activity.sourceEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    sourceID = itemId + "_商详";
                    targetName = PDHelper.getPDClassName();
                    break;
                }
                default:
                    return;
            }

            // The report's source joins sourceID with the TagFormatter output built from the shop
            // id, the "floor" tag, extraA and the item index.
            if(!TextUtils.isEmpty(pageEvent) && !TextUtils.isEmpty(sourceID) && !TextUtils.isEmpty(targetName)) {
                final String srcPageId = "Shop_ShopMain";
                final String param = TagFormatter.format(activity.shopId, "floor", promoConfig.extraA, promoConfig.index);
                JDMtaUtils.sendCommonData(activity, pageEvent, sourceID + "_" + param, "", activity,
                    activity.shopSession.generateJDMtaPageParam(), targetName, "", srcPageId, activity.shopId);
            }
        }
    }
}
