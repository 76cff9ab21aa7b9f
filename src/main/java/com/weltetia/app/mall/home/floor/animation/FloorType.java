/*
 * Turns home-floor data into one FloorType constant, which selects how that floor is laid out.
 * fromModel works from the floor model's type string. The appcenter and announcement types are
 * further split by an integer field, and the hybrid type is split by the tpl of its first
 * sub-floor. fromElements and fromTpl do the same for a single floor element, using its template
 * id. All matching is exact, case-sensitive String.equals, and a type or template with no branch
 * ends as UNKNOWN.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.text.TextUtils;

import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.corelib.utils.Log;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

/**
 * The constants are plain labels with no data of their own. A new floor style only comes out of
 * these mappings once it has a branch in fromModel, or in fromTpl for elements.
 */
public enum FloorType {
  /** 未知 */
  UNKNOWN,

  /** 2列图片 */
  LINEARLAYOUT_2_202H,
  /** 2列图片 */
  LINEARLAYOUT_2_272H,
  /** 3列图片 */
  LINEARLAYOUT_3_292H,
  /** 4列图片 */
  LINEARLAYOUT_4_202H,
  /** 4列图片 */
  LINEARLAYOUT_4_232H,
  /** 3列图片 */
  LINEARLAYOUT_3_232H,
  /** 浮层 */
  OVERLAY,

  /** 品牌展示 */
  BRAND,
  /**
   * fromTpl returns this for template id 15.
   */
  PANIC,
  /** 店铺 */
  SHOP,
  /**
   * fromModel returns this for the floor type banner.
   */
  CAROUSELFIGURE_BANNER,
  /** 滚动图片 */
  CAROUSELFIGURE_75H,
  /** 滚动图片 */
  CAROUSELFIGURE_165H,
  /** 滚动图片 */
  CAROUSELFIGURE_185H,
  /** 滚动图片 */
  CAROUSELFIGURE_290H,
  /** 图标 */
  ICON,
  /** 新闻 */
  ANNOUNCEMENT,
  /** 专题 */
  TOPIC,
  /** 商品 */
  PRODUCT,
  /** 浮层 */
  FLOAT,
  /** 含子楼层，需要用content子楼层中类型来区分 */
  WITHSUBFLOOR,

  /** 双列左右展示 左1右N */
  LEFT1RIGHTN_2,
  /** 双列左右展示 左1右1上下2 */
  LEFT1RIGHT1TOPNBOTTOM_2_406H,
  /** 接近顶部楼层 全图 */
  ALMOSTTOP_FULLIMG,
  /** 接近顶部楼层 中间图标 */
  ALMOSTTOP_CENTERICON,
  /** 接近顶部楼层 4个图标 */
  ALMOSTTOP_4ITEM,
  /** 接近顶部楼层 4个图标+活动 */
  ALMOSTTOP_4ITEMANDICON,
  /** 速抢1个商品 */
  ONSALE_1,
  /** 速抢2个商品 */
  ONSALE_2,
  /** 速抢3个商品 */
  ONSALE_3,

  /** 左1右1 左侧店铺，右侧列表 */
  LEFT1_RIGHT1_TITLE_SHOP,
  /** 左1右1 左侧推荐商品列表，右侧商品列表 */
  LEFT1_RIGHT1_TITLE_LIST,
  /** 左1右1 标题楼层的展示样式 */
  LEFT1_RIGHT1_TITLE_SHOW,
  /** 倒计时 */
  COUNTDOWN,
  /** 倒计时扩展楼层 */
  COUNTDOWNEXT,

  /** 轮换广告 */
  EXCHANGE_ADVERT,
  /** 商品清单 */
  ITEM_LIST,
  /** 女性频道 内容 */
  LADY_CONTENT,
  /** 女性频道 店铺 */
  LADY_SHOP,
  /** 女性频道 活动 */
  LADY_ACTIVITY,
  /** 女性频道 标签 */
  LADY_TAG,
  /** 专享优惠 */
  EXCLUSIVE_OFFER,
  /** 专享推荐 */
  EXCLUSIVE_RECOMMEND,
  /** 排行榜 */
  RANK,
  /** 埋点 */
  MAIDIAN,
  /** 左1右上标题 */
  LEFT1_RIGHT_UPPER_TITLE,
  /** 直播 */
  LIVE_V62,
  /** 直播 3个 */
  LIVE_V712,
  /** plus充值 */
  PLUS_RECHARGE,
  /** 滑动广告 */
  SLIDE_ADVERT,
  /** 直播轮播 */
  LIVE,
  /** 跑马灯 */
  MARQUEE,
  /** 短视频 */
  LIVE_SHORT_VIDEO,
  /** 爆品 */
  HOT_PRODUCT,
  /** 横向滑动广告 */
  HORIZON_SLIDE_ADVERT,
  /** 我的频道 */
  MY_CHANNEL,
  /** 问答 */
  ANSWER,
  /** 传送带 */
  TRANSPORTER_VIEW,
  /** 缩放轮播图 */
  SCALE_CAROUSE_FIGURE_VIEW,
  /** 新人领券 */
  NEW_USER_COUPON,
  /** 女装秒杀 */
  LADY_SECKILL,
  /** 女装秒杀一对一 */
  LADY_SECKILL_1TO1,
  /** 焦点图翻转 */
  BANNER_V662,
  /** 女装秒杀一对一（668 版） */
  LADY_SECKILL_1TO1_V668,
  /** 空楼层 */
  EMPTY,
  /** 商品楼层头 */
  PRODUCT_HEADER,
  /** 两行快报 */
  ANNOUNCEMENT_2LINE,
  /** 普通图标 */
  ICON_NORMAL,
  /** 多Tab */
  MULTI_TAB,
  /** 倒计时XView */
  COUNTDOWN_XVIEW;

  /**
   * 根据首页楼层的数据类型，以及混合楼层中第一个子楼层的模板id，将首页楼层对象转换成枚举类型
   */
  public static FloorType fromModel(final HomeFloorNewModel model) {
    FloorType type;
    // A null model gives UNKNOWN without any log, unlike an unrecognised type string, which is
    // logged below.
    if (model == null) {
      type = FloorType.UNKNOWN;
    } else {
      String floorDataSource = model.type;
      // TextUtils.isEmpty treats both a null type and a zero-length type as missing, so neither
      // reaches the log in the final else.
      if (TextUtils.isEmpty(floorDataSource)) {
        type = FloorType.UNKNOWN;
      } else if ("banner".equals(floorDataSource)) {
    	type = FloorType.CAROUSELFIGURE_BANNER;
      } else if ("appcenter".equals(floorDataSource)) {
        // Only an isNewStyle of exactly 1 selects ICON_NORMAL; 0, 2 or any other value keeps ICON.
        type = model.isNewStyle == 1 ? FloorType.ICON_NORMAL : FloorType.ICON;
      } else if ("announcement".equals(floorDataSource)) {
        // Only a showLines of exactly 2 gives ANNOUNCEMENT_2LINE; 1, 3 or any other count gives
        // ANNOUNCEMENT.
        type = model.showLines == 2 ? FloorType.ANNOUNCEMENT_2LINE : FloorType.ANNOUNCEMENT;
      } else if ("indexTopicStreet".equals(floorDataSource)) {
        type = FloorType.TOPIC;
      } else if ("recommend".equals(floorDataSource)) {
        type = FloorType.PRODUCT;
      } else if ("float".equals(floorDataSource)) {
        type = FloorType.FLOAT;
      } else if ("hybrid".equals(floorDataSource)) { // 混合类型，根据子楼层中的tpl来确定
        String floorElementTemplateId = null;
        // Each way this branch can fail to read a sub-floor tpl falls back to WITHSUBFLOOR: no
        // content, no subFloors array, an empty array, a null first element or a null tpl. So a
        // hybrid floor never becomes UNKNOWN.
        JDJSONObject floorContentObject = model.getContent();
        if (floorContentObject == null) {
        	type = FloorType.WITHSUBFLOOR;
        } else {
        	JDJSONArray subFloorsArray = floorContentObject.getJSONArray("subFloors");
            if (subFloorsArray == null || subFloorsArray.size() == 0) {
            	type = FloorType.WITHSUBFLOOR;
            } else {
            	// Only index 0 is inspected. With subFloors [{tpl:"28"},{tpl:"26"}] the result is
            	// ALMOSTTOP_4ITEMANDICON, whatever the later sub-floors hold.
            	JDJSONObject floorElement = subFloorsArray.getJSONObject(0);
                if (floorElement == null) {
                	type = FloorType.WITHSUBFLOOR;
                } else {
                	floorElementTemplateId = floorElement.optString("tpl");
                	// This table covers just four ids and is separate from fromTpl. For example,
                	// "05010" yields WITHSUBFLOOR here, while fromTpl maps it to
                	// CAROUSELFIGURE_75H. Leading zeros matter, so "5015" also falls through to
                	// WITHSUBFLOOR.
                	type = floorElementTemplateId == null ? FloorType.WITHSUBFLOOR : floorElementTemplateId.equals("26") ? FloorType.ALMOSTTOP_4ITEM :
                				floorElementTemplateId.equals("28") ? FloorType.ALMOSTTOP_4ITEMANDICON :
                					floorElementTemplateId.equals("05015") ? FloorType.LEFT1_RIGHT1_TITLE_SHOP :
                							floorElementTemplateId.equals("05016") ? FloorType.LEFT1_RIGHT1_TITLE_LIST :
                								FloorType.WITHSUBFLOOR;
                }
            }
        }
      } else if ("countdown".equals(floorDataSource)) {
        type = FloorType.COUNTDOWN;
      } else if ("photoCeiling".equals(floorDataSource)) {
        type = FloorType.ALMOSTTOP_FULLIMG;
      } else if ("floatIconCeiling".equals(floorDataSource)) {
        type = FloorType.ALMOSTTOP_CENTERICON;
      } else if ("exchangeAdvert".equals(floorDataSource)) {
        type = FloorType.EXCHANGE_ADVERT;
      } else if ("itemList".equals(floorDataSource)) {
        type = FloorType.ITEM_LIST;
      } else if ("ladyContent".equals(floorDataSource)) {
        type = FloorType.LADY_CONTENT;
      } else if ("ladyShop".equals(floorDataSource)) {
        type = FloorType.LADY_SHOP;
      } else if ("ladyActivity".equals(floorDataSource)) {
        type = FloorType.LADY_ACTIVITY;
      } else if ("ladyTag".equals(floorDataSource)) {
        type = FloorType.LADY_TAG;
      } else if ("exclusiveOffer".equals(floorDataSource)) {
        type = FloorType.EXCLUSIVE_OFFER;
      } else if ("exclusiveRecommend".equals(floorDataSource)) {
        type = FloorType.EXCLUSIVE_RECOMMEND;
      } else if ("rank".equals(floorDataSource)) {
        type = FloorType.RANK;
      } else if ("maiDian".equals(floorDataSource)) {
        type = FloorType.MAIDIAN;
      } else if ("upperTitle".equals(floorDataSource)) {
        type = FloorType.LEFT1_RIGHT_UPPER_TITLE;
      } else if ("liveV62".equals(floorDataSource)) {
        type = FloorType.LIVE_V62;
      } else if ("liveV712".equals(floorDataSource)) {
        type = FloorType.LIVE_V712;
      } else if ("plusReCharge".equals(floorDataSource)) {
        type = FloorType.PLUS_RECHARGE;
      } else if ("slideAdvert".equals(floorDataSource)) {
        type = FloorType.SLIDE_ADVERT;
      } else if ("shop".equals(floorDataSource)) {
        // The same constant that fromTpl returns for template id 19.
        type = FloorType.SHOP;
      } else if ("live".equals(floorDataSource)) {
        type = FloorType.LIVE;
      } else if ("marquee".equals(floorDataSource)) {
        type = FloorType.MARQUEE;
      } else if ("shortVideo".equals(floorDataSource)) {
        type = FloorType.LIVE_SHORT_VIDEO;
      } else if ("hotProduct".equals(floorDataSource)) {
        type = FloorType.HOT_PRODUCT;
      } else if ("horizonSlideAdvert".equals(floorDataSource)) {
        type = FloorType.HORIZON_SLIDE_ADVERT;
      } else if ("myChannel".equals(floorDataSource)) {
        type = FloorType.MY_CHANNEL;
      } else if ("answer".equals(floorDataSource)) {
        type = FloorType.ANSWER;
      } else if ("transporter".equals(floorDataSource)) {
        type = FloorType.TRANSPORTER_VIEW;
      } else if ("scaleCarousel".equals(floorDataSource)) {
        type = FloorType.SCALE_CAROUSE_FIGURE_VIEW;
      } else if ("newUserCoupon".equals(floorDataSource)) {
        type = FloorType.NEW_USER_COUPON;
      } else if ("ladySecKill".equals(floorDataSource)) {
        type = FloorType.LADY_SECKILL;
      } else if ("ladySecKill1To1".equals(floorDataSource)) {
        type = FloorType.LADY_SECKILL_1TO1;
      } else if ("bannerV662".equals(floorDataSource)) {
        type = FloorType.BANNER_V662;
      } else if ("ladySecKill1To1V668".equals(floorDataSource)) {
        type = FloorType.LADY_SECKILL_1TO1_V668;
      } else if ("empty".equals(floorDataSource)) {
        type = FloorType.EMPTY;
      } else if ("productHead".equals(floorDataSource)) {
        type = FloorType.PRODUCT_HEADER;
      } else if ("multiTab".equals(floorDataSource)) {
        type = FloorType.MULTI_TAB;
      } else if ("countdownXView".equals(floorDataSource)) {
        type = FloorType.COUNTDOWN_XVIEW;
      } else {
        // The log carries the raw type string, so a floor that ends as UNKNOWN can be traced to
        // its input value. For example, "Banner" with a capital letter lands here.
        Log.i("FloorType", "getFloorTypeByFloorModel-error type:"+floorDataSource);
        type = FloorType.UNKNOWN;
      }
    }
    return type;
  }

  /**
   * 根据楼层元素的模板id，将楼层元素对象转换成枚举类型
   */
  public static FloorType fromElements(final HomeFloorNewElements floorElementsObject) {
    // A null element is logged and gives UNKNOWN; a null tpl gives UNKNOWN; otherwise the element's
    // tpl decides through fromTpl.
    FloorType floorTypeEnum = FloorType.UNKNOWN;
    if (floorElementsObject == null) {
      Log.i("FloorType", "getFloorTypeByFloorModel-error type-element is null");
    } else {
      String template = floorElementsObject.tpl;
      // The null check has to come before fromTpl, because fromTpl calls equals on its argument
      // and would throw NullPointerException for a null tpl.
      floorTypeEnum = template == null ? FloorType.UNKNOWN : FloorType.fromTpl(template);
    }
    return floorTypeEnum;
  }

  /**
   * Maps an element template id to a layout by exact string comparison, so "05001" and "5001"
   * differ. The argument must be non-null. Ids 15, 12, 13 and 19 are tested first, then the
   * five-digit 05xxx and 01xxx ids. An id with no branch is logged and returns UNKNOWN.
   */
  public static FloorType fromTpl(String template) {
    // 模板11、14没有单独对应的楼层类型
    template.equals("11");
    FloorType floorTypeEnum = FloorType.UNKNOWN;
    if (template.equals("15")) {
      floorTypeEnum = FloorType.PANIC;
    }
    else if (template.equals("12")) {
      floorTypeEnum = FloorType.OVERLAY;
    }
    else if (template.equals("13")) {
      floorTypeEnum = FloorType.BRAND;
    }
    else if (template.equals("19")) {
      floorTypeEnum = FloorType.SHOP;
    }
    else {
      template.equals("14");
      if (template.equals("05010")) {
        floorTypeEnum = FloorType.CAROUSELFIGURE_75H;
      }
      else if (template.equals("05001")) {
        floorTypeEnum = FloorType.CAROUSELFIGURE_165H;
      }
      else if (template.equals("05002")) {
        floorTypeEnum = FloorType.CAROUSELFIGURE_185H;
      }
      else if (template.equals("05003")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_2_202H;
      }
      else if (template.equals("05004")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_2_272H;
      }
      else if (template.equals("05005")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_3_292H;
      }
      else if (template.equals("05006")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_4_202H;
      }
      else if (template.equals("05007")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_4_232H;
      }
      // 双列左右展示 左1右N
      else if (template.equals("05008")) {
        floorTypeEnum = FloorType.LEFT1RIGHTN_2;
      }
      // 双列左右展示 左1右1上下2
      else if (template.equals("05009")) {
        floorTypeEnum = FloorType.LEFT1RIGHT1TOPNBOTTOM_2_406H;
      }
      else if (template.equals("05011")) {
        floorTypeEnum = FloorType.CAROUSELFIGURE_290H;
      }
      else if (template.equals("05012")) {
        floorTypeEnum = FloorType.LINEARLAYOUT_3_232H;
      }
      else if (template.equals("05013")) {
        // Both 05001 and 05013 yield CAROUSELFIGURE_165H, so these two templates share one layout.
        floorTypeEnum = FloorType.CAROUSELFIGURE_165H;
      }
      else if (template.equals("05015")) {
        floorTypeEnum = FloorType.LEFT1_RIGHT1_TITLE_SHOP;
      }
      else if (template.equals("05016")) {
        floorTypeEnum = FloorType.LEFT1_RIGHT1_TITLE_LIST;
      }
      // 速抢1个商品
      else if (template.equals("01003")) {
        floorTypeEnum = FloorType.ONSALE_1;
      }
      // 速抢2个商品
      else if (template.equals("01004")) {
        floorTypeEnum = FloorType.ONSALE_2;
      }
      // 速抢3个商品
      else if (template.equals("01005")) {
        floorTypeEnum = FloorType.ONSALE_3;
      } else {
        // floorTypeEnum keeps its UNKNOWN starting value on this path, and the log records the id,
        // for example "11".
        Log.i("FloorType", "getFloorTypeByFloorModel-error type-element type:"+template);
      }
    }
    return floorTypeEnum;
  }
}
