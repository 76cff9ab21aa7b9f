/*
 * Serializable description of an item attached to a main commodity, such as a gift or an add-on
 * service, reached through VenderCommodity.affiliatedVoList and
 * VenderCommodityFloorData.giftCommodity. Most fields mirror VenderCommodity, but it adds
 * remote-freight text, a plus icon, a nested gift list and an isLastGift marker. Some fields
 * differ in name or type from their VenderCommodity counterparts, so data cannot be copied between
 * the two classes field for field without checking each one.
 */
package com.weltetia.common.entity.settlement.vender;

import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.settlement.Mark;

import java.io.Serializable;
import java.util.List;

public class VenderCommodityAffiliatedVO implements Serializable {
    public String id; // 商品Id
    public String name; // 商品名称
    public String desc; // 描述
    public String priceHide;//是否隐藏价格
    public String jdPrice; // 京东价 退京豆的时候,金钱字段直接传这个值
    public String plusPrice; // Plus价
    public String rePrice; // 返现 (红包)
    public String rePriceIcon; // 红包
    public String samPriceIcon; // 上穿账摩礼金
    public String reJdBean; // 返京豆
    public String reJdBeanIcon; // 京豆
    public String plusPriceIcon;
    public String priceAndNum; // 价格 * 数量
    public String num; // 数量
    /**
     * Integer quantity kept beside the string num, with no link between the two in this class.
     */
    public int num_int;
    public String imageUrl; // 图片
    public String weight; // 重量
    public String weightAndNum; // 重量 * 数量
    public String volume; // 体积
    public String venderId; // 商家id
    public List<VenderCommodityIcon> iconList; // 标签
    public String locShopAddress; // 货架位置
    public String locShopName; // 货架名称
    // 保修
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
    public String vPromoId;
    public int clildType;
    //海外购
    public String InternationalIcon;	//国旗
    public int internationalType;
    //跨境
    public String smallInternationalIcon;
    //京准达
    public String JDChoiceIcon;
    public String JDChoiceMsg;

    public String internationalMsg;//海外购、跨境商品 提示信息

    /**
     * When true, remoteYunFeeIcon and remoteYunMsg carry the surcharge display.
     */
    public boolean isRemoteYunFee;//远程附加运费
    public String remoteYunFeeIcon;//远程附加运费icon
    public String remoteYunMsg;// 远程附加运费文案。
    public String promoLimitMsg;
    public String unUseCouponsType; // 是否使用优惠券由返回参数控制不可用
    public String templateId; // 服务类型 1：无忧购保修 2:上门维修

    public String phoneExclusiveIcon;

    /**
     * 京准达
     */
    public String jingZunDaIcon;
    public String jingZunDaMsg;


    /**
     * Elements are OrderCommodity.DimAttributes, not the VenderCommodityDimAttributes used in
     * VenderCommodity, so lists from the two classes are not interchangeable.
     */
    public List<OrderCommodity.DimAttributes> dimAttributes; //下单改package；目前应该只是上服务的的地方再使用

    /**
     * 京东PLUS商品标签
     */
    public String plusIcon;

    //沙特独有字段
    public String JDBeanPromotion;//IPH赠送京豆数量
    public String JDBeanPromotionIcon;//IPH赠送京豆图标

    /**
     * Further gifts nested under this item, each a VenderCommodityAffiliatedVOGift.
     */
    public List<VenderCommodityAffiliatedVOGift> gifts;

    public String stockStatus;

    public boolean isLastGift; // 是否是最后一个赠品
}
