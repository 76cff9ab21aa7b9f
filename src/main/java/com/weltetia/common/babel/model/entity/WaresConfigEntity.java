/*
 * Holds the per-component configuration of a product component as public fields, together with
 * constant codes. The class has no logic of its own. String codes must be compared with equals,
 * while byte codes widen to int when compared with int fields.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * 货品组件个性化配置
 */
public class WaresConfigEntity extends BabelConfig {
    public String titleColor;
    public String bgStyle;
    public String tabColor;
    public String slogan;
    public String sloganColor;
    public int sloganPicture;
    public String commentColor;
    public String stockColor;
    public String buttonColor;
    public String buttonText;
    public String buttonComment;
    public int subscript;
    public String subscriptUrl;
    public String peopleNumColor;
    public int jdPrice;
    public String plusColor;
    public String assistPriceColor;
    public String consumerColor;
    public JumpEntity jump;
    public int promoTag;
    public String promoLabel;
    public String promoFontColor;
    public int promoBgStyle;
    public String promoPicURL;
    public String mainPriceColor;
    public int cartStyle;
    /**
     * Stored as a byte, the same type as SHOW_COLOR_CONFIG_NO.
     */
    public byte colorDetailConfig;
    public String p_activityId;
    public String p_babelId;
    public int advanceDeposit;
    public String p_flexibleStyleMd5;
    public int p_width;
    public int p_height;
    public int p_productSpace;
    public int p_lrBorderPx;
    public int p_udBorderPx;
    public String titleBackgroundColor;
    public String cartBackgroundColor;
    public String buttonBackgroundColor;
    public String buttonTextColor;
    public String pushColor;
    public String p_pageId;

    public List<FlexibleStyleEntity>  p_elementList;
    //waterfall
    public List<WuxianFlexibleEntity> wp_elementList;
    //本店促销
    public String priceReduceTip;
    public List<FreelyNodeCfg> elements;
    public CardConfig cardConfig;
    public FlexibleMoreEntity moreConfig;
    public int showMore;
    public int similar;
    public int stock;
    public String cardColor;
    public String showBuyCar;
    public String tipPicUrl;
    public int showGoodCount;
    public int showAppPrice;
    public int promo;

    public String sloganStyle;
    public String sloganUpColor;
    public String expoSrv;
    public String showLongPic;

    public static final byte ADVANCE_DEPOSIT_NO = 0;
    public static final byte ADVANCE_DEPOSIT_YES = 1;

    /**
     * These are String codes, so "0", "1" and "2" must be matched with equals, not as numbers or
     * with ==.
     */
    public static final String SLOGAN_STYLE_FREE = "0";
    public static final String SLOGAN_STYLE_GROUPED_COUNT = "1";
    public static final String SLOGAN_STYLE_HIDE = "2";
    
    public static final byte SHOW_COLOR_CONFIG_NO = 0;

	public static final byte CUXIAO_CART_STYLE_ICON = 0;
	public static final byte CUXIAO_CART_STYLE_TEXT = 1;

	public static final byte SHOW_MORE_YES = 1;
	
	/**
	 * The values do not follow declaration order: SIMILAR_SAME is 1 and SIMILAR_SIMILAR is 2.
	 */
	public static final byte SIMILAR_NO = 0;
	public static final byte SIMILAR_SIMILAR = 2;
	public static final byte SIMILAR_SAME = 1;
	
	/**
	 * The JDPRICE_ codes are spread through the class: 0, 1, 3, 5, 6 and 8 here, 10 and 9 just
	 * below, and -1, -2 and 2 further down. No constant has the value 4 or 7.
	 */
	public static final byte JDPRICE_PROMOTION_TAG = 0;
	public static final byte JDPRICE_JDPRICE = 1;
	public static final byte JDPRICE_IOU = 3;
	public static final byte JDPRICE_PLUS = 5;	
	public static final byte JDPRICE_NEWTAG = 6;
	public static final byte JDPRICE_FANS = 8;
    /**
     * 企业购
     */
    public static final byte JDPRICE_ENTERPRISE = 10;
    /**
     * 新人礼券
     */
    public static final byte JDPRICE_NEWSER = 9;


	/**
	 * Like the slogan styles, these are strings, so "1" must be matched with equals against a
	 * String field.
	 */
	public static final String SHOW_BUY_CAR_NO = "0";
	public static final String SHOW_BUY_CAR_YES = "1";


	public static final byte JDPRICE_REAL_PRICE = -1;

    /**
     * 不显示价格
     */
    public static final byte JDPRICE_NOT_SHOW_PRICE = -2;
    
    /**
     * 服务端下发标签不显示
     */
    public static final byte JDPRICE_AND_PROMOTION_TAG_INVISIBLE = 2;


}
