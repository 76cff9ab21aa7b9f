/*
 * Serializable view model of one commodity in a vendor's settlement block, mostly plain fields
 * filled from server data. getImageUrl turns a relative image path into a full one using the
 * shared NewCurrentOrder.imageDomain, and isNoStock compares stockStatus with the stock-out symbol
 * from OrderCommodity. VenderCommodityFloorData holds instances of this class as its main
 * commodity rows, and dimAttributes and affiliatedVoList carry specification attributes and
 * attached items.
 */
package com.weltetia.common.entity.settlement.vender;

import android.text.TextUtils;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.settlement.Mark;

import java.io.Serializable;
import java.util.List;

public class VenderCommodity implements Serializable {

	public String templateId; // 服务类型 1：无忧购保修 2:上门维修
	public String id; // 商品Id
	public String name; // 商品名称
	public String desc; // 描述
	public String priceHide;//是否隐藏价格
	public boolean hideJdPrice;//是否隐藏京东的价格
	public String jdPrice; // 京东价 退京豆的时候,金钱字段直接传这个值
	public String price;
	public String plusPrice; // plus价
	public String rePrice; // 返现 (红包)
	public String rePriceIcon; // 红包
	public String samPriceIcon; // 上穿账摩礼金
	public String reJdBean; // 返京豆
	public String reJdBeanIcon; // 京豆
	public String plusPriceIcon;
	public String priceAndNum; // 价格 * 数量
	public String num; // 数量
	/**
	 * Integer quantity kept beside the string num; the two are separate fields and nothing in this
	 * class keeps them in step.
	 */
	public int num_int;
	public String imageUrl; // 图片
	public String weight; // 重量
	public String weightAndNum; // 重量 * 数量
	public String volume; // 体积
	public String venderId; // 商家id
	public int venderType;
	public List<VenderCommodityIcon> iconList; // 标签
	public String locShopAddress; // 货架位置
	public String locShopName; // 货架名称
	public boolean isLoc; // 货架位置 true:显示剩余字段
	public boolean isFresh; // 生鲜 true：时间表默认选中当天(跟所有商品一样附带)
	// 保修
	public String unUseCouponsType; // 是否使用优惠券由返回参数控制不可用
	public String promoId;
	public String serviceItemId;
	public String serviceItemName;
	// 套装标志
	public int type; // isMainSku属性为true该字段才有效。对应传值：赠品:1，多选一:2，组合类:3，套装:0
	public int hierarchy;// 商品所属类型,0:普通,1:特大件主商品;2:特大件附属商品
	public String point;// 京东豆积分,(购买商品赠送京东豆个数
	public Mark mark;

	// 组合购买标记等等
	public String titleTag;
	public String colorName;
	public String colorValue;
	public String sizeName;
	public String sizeValue;
	public String bigItemInstallIcon;
	public String bigItemInstallMsg;
	public String bigItemInstallVender;
	public String returnGoodsIcon;
	public String returnGoodsMsg;
	public String samGoodsIcon;
	public String samGoodsMsg;
	public String woErMaIcon;
	public String woErMaMsg;
	public String venderCashBackIcon;
	public String venderCashBackMsg;
	public boolean overseaPurchase;
	public boolean isSamGoods;
	public boolean isSamMemberPrice;
	public boolean isCanBuyWithoutGift;
	public String vPromoId;
	public int thirdCategoryId;
	public int clildType;
	//海外购
	public String internationalIcon;
	public int internationalType;
	//跨境
	public String smallInternationalIcon;
	public String taxAmount;
	//京准达
	public String JDChoiceIcon;
	public String JDChoiceMsg;


	public String minBuyNum;//最小起购数量
	public String maxBuyNum;//最大起购数量

	public String locShopId;

	public String internationalMsg;//海外购、跨境商品 提示信息
	public String isSeptax;//圈贸标签--沙特独有

	public String JDBeanPromotion;//IPH赠送京豆数量
	public String JDBeanPromotionIcon;//IPH赠送京豆图标

	//云广告
	public int realVenderType;	//(可选)商品的真实类型(以PSC为准)  6-（自营店）POP-第三方官方旗舰店 7-（自营店）POP-第三方大卖场 8-POP-第三方店


	public String phoneExclusiveIcon;//1元秒杀、电话专享调用接口说要优先显示这个

	public boolean isBigItem;

	/**
	 * 京准达
	 */
	public String jingZunDaIcon;
	public String jingZunDaMsg;

	/**
	 * Specification attributes such as color or size, one VenderCommodityDimAttributes per
	 * dimension.
	 */
	public List<VenderCommodityDimAttributes> dimAttributes; //下单改package；目前应该只是上服务的的地方再使用
	/**
	 * Attached items, such as gifts or services, each described by a VenderCommodityAffiliatedVO.
	 */
	public List<VenderCommodityAffiliatedVO> affiliatedVoList; //下单改package；目前应该只是上服务的的地方再使用

	public boolean isMainSku; // 是否主sku
	public String mainSku;

	/**
	 * Returns "" for a null path and returns absolute http or https URLs unchanged; any other path
	 * gets imageDomain prepended, so domain "D/" and path "p.jpg" give "D/p.jpg". A null domain is
	 * first replaced with "" in the shared static field, which changes it for every other reader.
	 */
	public String getImageUrl() {
		if (imageUrl == null) {
			return "";
		} else if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
			return imageUrl;
		} else {
			if (NewCurrentOrder.imageDomain == null) {
				NewCurrentOrder.imageDomain = "";
			}
			return NewCurrentOrder.imageDomain + imageUrl;
		}
	}

	/**
	 * Compared only by isNoStock.
	 */
	public String stockStatus;

	/**
	 * TextUtils.equals handles null on either side, so a missing stockStatus does not throw.
	 */
	public boolean isNoStock() {
		return TextUtils.equals(stockStatus, OrderCommodity.SYMBOL_STOCK_NO);
	}
}
