/*
 * Static navigation helpers for clicks on recommendation items. Each one builds a Bundle or
 * arguments for a deep-link helper that opens the similar-products, product detail, shop, gene
 * recommendation, web promotion, product list or shop screen, and most of them then report the
 * click through RecommendMtaUtils. openCoupon does not navigate by itself; it starts the captcha
 * check through RecommendDataLoader, and the coupon result tasks later call openCouponProductList
 * or openCouponShop.
 */
package com.weltetia.common.recommend;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.common.shop.JShopHomeEntryUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class RecommendJumper {
    /**
     * 跳转至找相似
     */
    public static void openSimilarProduct(BaseActivity activity, RecommendProduct product, int pos, int whichList) {
        // A null product or wareId makes the call a no-op, with no click report either.
        if (product == null || product.wareId == null) {
            return;
        }
        String cat = "";
        // pos picks the cat value: 9 gives "1", 0 gives "2", and any other position gives an empty
        // string, so pos 4 sends cat "".
        if (pos == 9) {
            cat = "1";
        } else if (pos == 0) {
            cat = "2";
        }
        DeepLinkMyStreetHelper.jumpToSimilar(activity, product.wareId, product.getJdPrice(), product.getName(), product.imgUrl, 0, cat);
        RecommendMtaUtils.lookSimilarClickMta(activity, product, pos, whichList);
    }

    /**
     * 跳转至商详
     */
    public static void openProductDetail(BaseActivity activity, RecommendProduct product, int pos, int whichList) {
        if (product == null || product.wareId == null) {
            return;
        }
        String skuId = product.wareId;
        // The source entity carries product.sourceValue under the unifiedRecommend type to the
        // detail page.
        SourceEntity sourceEntity = new SourceEntity("unifiedRecommend", product.sourceValue);

        //跳转到商品详情页
        Bundle bundle = new Bundle();
        bundle.putString("id", skuId);
        bundle.putString("title", product.name);
        bundle.putString("image", product.imgUrl);
        bundle.putString("price", product.getJdPrice());
        // Both id and csku carry wareId.
        bundle.putString("csku", product.wareId);
        bundle.putString("targetUrl", product.targetUrl);
        bundle.putSerializable("source", sourceEntity);
        DeeplinkProductDetailHelper.startProductDetail(activity, bundle);

        RecommendMtaUtils.productClickMta(activity, product, pos, whichList);
    }

    /**
     * 跳转至商详
     */
    public static void openProductDetailWithSource(BaseActivity activity, RecommendProduct product, int pos, String sourceValue) {
        if (product == null || product.wareId == null) {
            return;
        }
        String skuId = product.wareId;
        // Builds the same detail bundle as openProductDetail. Only the click report differs: it
        // takes sourceValue instead of whichList, while the bundle's source still uses
        // product.sourceValue.
        SourceEntity sourceEntity = new SourceEntity("unifiedRecommend", product.sourceValue);

        //跳转到商品详情页
        Bundle bundle = new Bundle();
        bundle.putString("id", skuId);
        bundle.putString("title", product.name);
        bundle.putString("image", product.imgUrl);
        bundle.putString("price", product.getJdPrice());
        bundle.putString("csku", product.wareId);
        bundle.putString("targetUrl", product.targetUrl);
        bundle.putSerializable("source", sourceEntity);
        DeeplinkProductDetailHelper.startProductDetail(activity, bundle);

        RecommendMtaUtils.productClickMta(activity, product, pos, sourceValue);
    }

    /**
     * 跳转至店铺
     */
    public static void openShop(BaseActivity activity, RecommendShop shop, int pos) {
        //跳转至店铺
        SourceEntity sourceEntity = new SourceEntity("unifiedRecommend", null);
        // Only shopId and shopName are passed, with an empty sku list. shop must be non-null here.
        Bundle bundle = JShopHomeEntryUtil.getBundleWithSortSkus(activity, shop.shopId, "", shop.shopName, "", new ArrayList<String>(), sourceEntity);
        DeepLinkCommonHelper.startShopActivity(activity, bundle, true);

        RecommendMtaUtils.enterShopClickMta(activity, shop, pos);
    }

    /**
     * 基因推荐
     */
    public static void openGeneRecommend(BaseActivity activity, RecommendDna recommendDna, int position) {
        int dnaId = 0;
        try {
            // A non-numeric or null dnaId leaves dnaId at 0 and is only logged under Log.E.
            // Navigation still happens, so "abc" opens gene id 0.
            dnaId = Integer.parseInt(recommendDna.dnaId);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        DeepLinkMyStreetHelper.jumpToGeneRecom(activity, dnaId);
        RecommendMtaUtils.jumpGeneClickMta(activity, recommendDna, position);
    }

    /**
     * 跳转至活动页
     */
    public static void openPromotion(BaseActivity activity, RecommendPromotion recommendPromotion, int position) {
        final Bundle bundle = new Bundle();
        bundle.putString("url", recommendPromotion.jumpUrl);
        DeepLinkCommonHelper.startWebActivity(activity, bundle, true);

        RecommendMtaUtils.promotionClickMta(activity, recommendPromotion, position);
    }

    public static void openCoupon(BaseActivity activity, RecommendCoupon coupon, int position, RecommendDataLoader loader) {
        //先检查是否需要验证码方可领取
        if (loader != null) {
            loader.checkCaptchaControl(coupon);
        }
        RecommendMtaUtils.couponClickMta(activity, coupon, position);
    }

    /**
     * 跳转至搜索结果页(原生)
     */
    public static void openCouponProductList(RecommendCoupon entry, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("CouponbatchID", entry.couponId);
        bundle.putInt("inlet", 15);
        // The tip is formatted from coupon_text_for_searching with quota first and then
        // denomination.
        bundle.putString("tip", String.format(activity.getString(R.string.coupon_text_for_searching), entry.quota, entry.denomination));
        DeepLinkCommonHelper.startProductListActivity(activity, bundle, true);
    }

    /**
     * 跳转至店铺(原生)
     */
    public static void openCouponShop(RecommendCoupon entry, Activity context) {
        SourceEntity sourceEntity = new SourceEntity("unifiedRecommend", null);
        // Uses the same shop bundle as openShop, but with only entry.shopId, an empty shop name
        // and no click report.
        Bundle bundle = JShopHomeEntryUtil.getBundleWithSortSkus(context, entry.shopId, "", "", "", new ArrayList<String>(), sourceEntity);
        DeepLinkCommonHelper.startShopActivity(context, bundle, true);
    }
}
