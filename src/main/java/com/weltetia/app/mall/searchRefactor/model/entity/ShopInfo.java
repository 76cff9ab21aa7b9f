/*
 * Builds the shop banner state from a response object. It reads the mobileShopInfo and activity
 * strings and parses each non-empty one into MobileShopEntity or PromotionsEntity. It then sets
 * flags for three cases: a shop is shown, an activity is shown with a shop, or an activity is
 * shown alone. All of this work happens in the constructor, and afterwards the public fields are
 * read directly. The four view-height fields start at zero and are not set here.
 */
package com.weltetia.app.mall.searchRefactor.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.MobileShopEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionsEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class ShopInfo {

  public static final String TAG = "ShopInfo"; // log的TAG值

  /**
   * This starts as an empty instance, so a missing mobileShopInfo still leaves a non-null entity.
   * It is replaced only when that string is non-empty.
   */
  public MobileShopEntity mobileshopEntity = new MobileShopEntity();

  public PromotionsEntity promotionsEntity = new PromotionsEntity();
  public boolean isHasImgPath = false;
  public boolean hasRecommendShop;
  public boolean hasRecommendActivityWithShop;
  public boolean hasRecommendActivityWithoutShop;
  /**
   * Package-private and read through isHasIcon(). It is true when the parsed shop has hasCoupon,
   * hasNewWare or hasSeckill set.
   */
  boolean isHasIcon;
  public String jsonRecommendShop;
  public String jsonRecommendActivity;
  public int recommendShopViewHeight = 0;
  public int recommendActivityWithShopViewHeight = 0;
  public int recommendActivityViewHeight = 0;
  public int adviceViewHeight = 0;

  public ShopInfo(JSONObjectProxy response) {
    // A null response leaves both strings null, which TextUtils.isEmpty treats as empty, so every
    // has-flag stays false.
    if (response != null) {
      jsonRecommendShop = response.optString("mobileShopInfo", "");
      jsonRecommendActivity = response.optString("activity", "");
    }
    if (!TextUtils.isEmpty(jsonRecommendShop)) {
      hasRecommendShop = true;
      mobileshopEntity = JDJSON.parseObject(jsonRecommendShop, MobileShopEntity.class);
      isHasIcon = mobileshopEntity.hasCoupon || mobileshopEntity.hasNewWare || mobileshopEntity.hasSeckill;
    } else {
      hasRecommendShop = false;
    }

    if (!TextUtils.isEmpty(jsonRecommendActivity)) {
      // The activity is parsed whenever its string is non-empty, whether or not a shop exists.
      promotionsEntity = JDJSON.parseObject(jsonRecommendActivity, PromotionsEntity.class);
    }

    // The two activity flags exclude each other. With a shop, only hasRecommendActivityWithShop
    // can become true; without one, only hasRecommendActivityWithoutShop can. For example, an
    // empty shop and a non-empty activity give WithoutShop true and WithShop false.
    if (hasRecommendShop) {
      if (!TextUtils.isEmpty(jsonRecommendActivity)) {
        // 显示店铺显示推荐活动
        if (Log.D) {
          Log.d(TAG, "handleShopBanner() -->> 显示店铺显示推荐活动");
        }
        hasRecommendActivityWithShop = true;
      } else {
        // 显示店铺不显示推荐活动
        if (Log.D) {
          Log.d(TAG, "handleShopBanner() -->> 显示店铺不显示推荐活动");
        }
        hasRecommendActivityWithShop = false;
      }
    } else {
      if (!TextUtils.isEmpty(jsonRecommendActivity)) {
        // 不显示店铺,显示推荐活动
        if (Log.D) {
          Log.d(TAG, "handleShopBanner() -->> 不显示店铺,显示推荐活动");
        }
        hasRecommendActivityWithoutShop = true;
      } else {
        // 不显示店铺也不显示推荐活动
        if (Log.D) {
          Log.d(TAG, "handleShopBanner() -->> 不显示店铺也不显示推荐活动");
        }
        hasRecommendActivityWithoutShop = false;
      }
    }
  }

  public boolean isHasIcon() {
    return isHasIcon;
  }
}
