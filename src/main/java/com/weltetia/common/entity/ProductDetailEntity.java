/*
 * Holds the parsed state of one product detail page and fills it in stages from server JSON passed
 * to update(), which picks a branch by function code. The detail branch sets images, basic info,
 * color/size/spec, recommendations, shop, publisher and location. The dynamic branch sets the
 * default address, prices, discount, icons, reservation, pre-sale and fee data, and may seed the
 * global address. The direct-stock branch writes into mJdPrice and mDiscount, which only the
 * dynamic branch creates, so it relies on a dynamic response having been applied first. Getters
 * format prices and test category ids, and destroy() clears lists and drops references.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailEntity {
	/**
	 * 暂无报价
	 */
	private static final String CONST_NO_PRICE = "暂无报价";
	static final String TAG = ProductDetailEntity.class.getSimpleName();
	/*** 用于返回要展示的功能判断条件集合 start ***/
	/**
	 * sku详情
	 */
	public static final int FUNCTION_SKUDETAIL = 1111;
	/**
	 * Code for the dynamic-info response; update() keeps the raw object in skuDyInfoJson and
	 * refreshes address, prices and service data from its wareInfo. Any code other than the four
	 * FUNCTION_ values falls to the default branch and changes nothing.
	 */
	public static final int FUNCTION_SKUDYINFO = 1112;
	// 直销
	public static final int FUNCTION_DIRECT_STOCK = 1113;
	// 促销
	public static final int FUNCTION_PROMOTION = 1114;
	/*** 用于返回要展示的功能判断条件集合 end ***/
	/**
	 * 无颜色尺码
	 */
	public static final int FLAG_SIZE_NO = 0;
	/**
	 * 是衣服
	 */
	public static final int FLAG_SIZE_CLOTHES = 1;
	/**
	 * 是鞋
	 */
	public static final int FLAG_SIZE_SHOES = 2;
	/**
	 * Holds one of the FLAG_SIZE_ values; the detail branch resets it to FLAG_SIZE_NO when the
	 * other block or its supportSizeType key is missing.
	 */
	public int supportSizeType = FLAG_SIZE_NO;
	/**
	 * Raw objects last passed to update() for the detail, dynamic and direct-stock branches,
	 * stored before any parsing so they are kept even if parsing stops early.
	 */
	public JSONObject skuDetailJson;
	public JSONObject skuDyInfoJson;
	public JSONObject thirdAddrJson;
	/**
	 * 基本信息
	 */
	public ProductDetailEntity$BasicInfo mBasicInfo = new ProductDetailEntity$BasicInfo(this);
	/**
	 * 图片组
	 */
	public List<com.weltetia.common.entity.Image> imageList = new ArrayList<>();
	/**
	 * 分享图片
	 */
	public String shareImage;
	/**
	 * Each is rebuilt only when the detail response carries the matching key, so a missing key
	 * leaves the previous SKU's value in place; the last constructor argument is 1, 2 or 3 for
	 * color, size and spec.
	 */
	public ProductDetailEntity$SkuColorSizeSpec skuColor;
	public ProductDetailEntity$SkuColorSizeSpec skuSize;
	public ProductDetailEntity$SkuColorSizeSpec skuSpec;
	// 是否来自购物车
	public boolean isFromCar = false;
	// 购买数量
	public int number = 1;
	/**
	 * Rebuilt on every detail response through toList(), so after one they are empty lists rather
	 * than null when the server sends nothing.
	 */
	public List<ProductDetailEntity$Recommend> recommendList;
	public List<ProductDetailEntity$Recommend> recommendAccaList;
	public List<ProductDetailEntity$Recommend> recommendRankList;
	/**
	 * True only when basicInfo has an accessoryList array with at least one element.
	 */
	public boolean hasAccessoryList;
	public boolean isBookSku;

	/**
	 * 商店信息对象
	 */
	public ProductDetailEntity$ShopInfo mShopInfo = new ProductDetailEntity$ShopInfo(this);
	/**
	 * 发布者信息
	 */
	public ProductDetailEntity$PublishInfo mPublishInfo = new ProductDetailEntity$PublishInfo(this);
	/**
	 * 颜色/尺码 ABTest 开关
	 */
	public int styleABTest = 0;
	/**
	 * 商品费用相关信息对象
	 */
	public ProductFeeInfo productFeeInfo = new ProductFeeInfo(null);
	/**
	 * 商品预约信息
	 */
	public ProductDetailEntity$YuYueInfo mYuYueInfo = new ProductDetailEntity$YuYueInfo(null);
	/**
	 * 商品预售信息
	 */
	public ProductDetailEntity$YuShouInfo mYuShouInfo = new ProductDetailEntity$YuShouInfo(this);
	/**
	 * 地址信息对象
	 */
	public LocInfo mLocInfo = new LocInfo();
	/**
	 * 延保服务
	 */
	public ArrayList<CartResponseNewYBCategory> ybCategoryList;
	/**
	 * Second parse of the same skuColor and skuSize arrays, alongside the skuColor and skuSize
	 * wrappers.
	 */
	public ArrayList<ProductDetailSkuColor> productDetailSkuColor;
	public ArrayList<ProductDetailSkuSize> productDetailSkuSize;
	public String stockFunction;
	/**
	 * 商品id
	 */
	public long id;
	public String skuId;
	/**
	 * Region ids and names are copied from the dynamic response's default address and keep their
	 * prior values when that address is absent.
	 */
	public String countyId;
	/**
	 * 区县
	 */
	public String countyName;
	public String cityId;
	/**
	 * 城市
	 */
	public String cityName;
	public String provinceID;
	/**
	 * 省份
	 */
	public String provinceName;
	public String townId;
	/**
	 * 城镇
	 */
	public String townName;
	public String mManageKey;
	/**
	 * Replaced by the dynamic response's wareIndex array, or set to null when the key is absent.
	 */
	public JSONArray wareIndex;
	/**
	 * 获取商品服务信息，图标
	 */
	public ArrayList<ServerIcon> mServerIcons;
	/**
	 * 商品价格
	 */
	public ProductDetailPrice mJdPrice;
	/**
	 * 商品市场价格
	 */
	public ProductDetailPrice mMarketPrice;

	/**
	 * Set only by the dynamic branch from the pcPrice key; an absent key keeps the previous price
	 * object.
	 */
	public ProductDetailPrice mPcPrice;

	/**
	 * Middle segment of the tag built by getSkuTagType().
	 */
	public int mOpType;
	/**
	 * 获取商品优惠信息
	 */
	public ProductDetailEntity$DiscountInfo mDiscount;
	/**
	 * 商品券
	 */
	public ProductDetailEntity$CouponInfo mCouponInfo;
	/**
	 * 默认收货地址
	 */
	public DefaultAddressMode productDetailDefaultAddress;
	/**
	 * serviceIcons is filled by getServiceIcon() from the same iconList that feeds mServerIcons.
	 */
	public ProductDetailService customerService;
	public List<ProductDetailService> serviceIcons;
	public List<ProductDetailService> warmTips;
	/**
	 * 评价数量
	 */
	public ArrayList<CommentCount> commentCountList;
	/**
	 * 4G套餐
	 */
	public ProductDetailEntity$Mobile4G mMobile4G;
	/**
	 * 节能补贴信息
	 */
	public ProductDetailEntity$SavingEnergy mSavingEnergy;
	public String prompt;
	public String orderNum; // 订单数目
	/**
	 * Off sale means getJdPrice() returned the no-price text, which happens for a missing,
	 * non-numeric, zero or negative price.
	 */
	public boolean isOffSale() {
		return CONST_NO_PRICE.equals(getJdPrice());
	}

	public String getSkuTag() {
		return getSkuTagType();
	}

	/**
	 * 描述： 拼接skuTag：闪购标识_mOpType_类型是否为"1"
	 */
	public String getSkuTagType() {
		// For example, mFlashPurchase 1, mOpType 3 and basic type "1" give "1_3_1"; a null
		// mBasicInfo or any other type gives a last segment of 0.
		String skuTag = mFlashPurchase + "_" + mOpType + "_" + ((mBasicInfo != null && "1".equals(mBasicInfo.type)) ? 1 : 0);

		return skuTag;
	}

	/**
	 * Read by optString from the wareImageLable key of basicInfo, so a missing key gives an empty
	 * string.
	 */
	public String mWareImageLabel;
	public SourceEntity mSourceEntity;
	/**
	 * 白条信息
	 */
	public PDWhiteBarInfoEntity whiteBarInfoEntity = null;

	/**
	 * 颜色尺码
	 */
	public List<ColorSizeEntity> mColorSizes = null;
	
    /**
     * "颜色/尺码：“字段
     */
    public PDStyleTitleEntity mColorSizeTitle = null;

    /**
     * First segment of the sku tag; defaults to 0.
     */
    public int mFlashPurchase = 0; // 是否是闪购商品

    
	/**
	 * Parses one server response into this entity; function chooses which response shape obj is
	 * read as.
	 */
	public void update(JSONObjectProxy obj, int function) {
		// A null response leaves every field unchanged.
		if (obj == null) {
			return;
		}

		JSONObjectProxy wareInfo;
		switch (function) {
		case ProductDetailEntity.FUNCTION_SKUDETAIL:
			skuDetailJson = obj;
			wareInfo = obj.getJSONObjectOrNull("wareInfo");
			if (wareInfo != null) {
				JSONObjectProxy baseInfo = wareInfo.getJSONObjectOrNull("basicInfo");

				// 写入图片的URL
				try {

					JSONArrayPoxy wareImageArray = baseInfo.getJSONArrayOrNull("wareImage");
					// The list is cleared first so a repeated detail response replaces the images;
					// if wareImage is absent or an element fails, the exception is caught and
					// logged, and images added before it remain.
					imageList.clear();
					for (int i = 0; i < wareImageArray.length(); i++) {
						JSONObject o = wareImageArray.getJSONObject(i);
						if (i == 0) {
							// Only the first image supplies shareImage.
							shareImage = o.optString("share");
						}
						imageList.add(new Image(o, 1));
					}
				} catch (Exception e) {
					if (Log.V) {
						Log.v(ProductDetailEntity.class.getName(), e.getMessage());
					}
				}
				// 商品基础信息
				mBasicInfo = new ProductDetailEntity$BasicInfo(this, baseInfo);

				if (baseInfo.isNull("skuColor") == false) {
					skuColor = new ProductDetailEntity$SkuColorSizeSpec(this, baseInfo.getJSONArrayOrNull("skuColor"), 1);
					productDetailSkuColor = ProductDetailSkuColor.toList(baseInfo.getJSONArrayOrNull("skuColor"), FUNCTION_SKUDETAIL);
				}

				if (baseInfo.isNull("skuSize") == false) {
					skuSize = new ProductDetailEntity$SkuColorSizeSpec(this, baseInfo.getJSONArrayOrNull("skuSize"), 2);
					productDetailSkuSize = ProductDetailSkuSize.toList(baseInfo.getJSONArrayOrNull("skuSize"), FUNCTION_SKUDETAIL);
				}

				if (baseInfo.isNull("skuSpec") == false) {
					skuSpec = new ProductDetailEntity$SkuColorSizeSpec(this, baseInfo.getJSONObjectOrNull("skuSpec"), 3);
				}
				if(baseInfo.isNull("abTest")==false){
					JSONObject abTest = baseInfo.optJSONObject("abTest");
					// A missing abTest block or colorSizeABTest key both give 0.
					styleABTest = abTest.isNull("colorSizeABTest")?0:abTest.optInt("colorSizeABTest");
				}else {
					styleABTest = 0;
				}
				if(baseInfo.isNull("skuColorSize") == false){
					JSONObject ColorSizeObj = baseInfo.optJSONObject("skuColorSize");
					if(ColorSizeObj.isNull("colorSize")==false){
					    // Parsed by JDJSON from the string form of the array; each missing sub-key
					    // resets its field to null so data from an earlier SKU does not remain.
					    mColorSizes = JDJSON.parseArray(ColorSizeObj.optJSONArray("colorSize").toString(), ColorSizeEntity.class);
					}else {
						mColorSizes = null;
					}
					if(ColorSizeObj.isNull("colorSizeTitle")==false){
                        mColorSizeTitle = JDJSON.parseObject(ColorSizeObj.optJSONObject("colorSizeTitle").toString(), PDStyleTitleEntity.class);
                    }else {
                        mColorSizeTitle = null;
                    }
				}else {
					mColorSizes = null;
					mColorSizeTitle = null;
				}
				// An absent couponInfo key keeps the previous mCouponInfo; a present value that is
				// not an object sets it to null.
				if(baseInfo.isNull("couponInfo")==false){
					if (baseInfo.getJSONObjectOrNull("couponInfo")==null){
						mCouponInfo = null;
					}else {
						mCouponInfo = new ProductDetailEntity$CouponInfo(this,baseInfo.getJSONObjectOrNull("couponInfo"));
					}

				}
				// Always a new list, empty when yanBaoInfo is missing, with entries lacking a
				// brand name dropped.
				ybCategoryList = toYBDetailList(baseInfo.getJSONArrayOrNull("yanBaoInfo"));
				JSONArrayPoxy accessoryList = baseInfo.getJSONArrayOrNull("accessoryList");
				hasAccessoryList = accessoryList == null?false:(accessoryList.length() > 0 ? true : false);
				// Recommendations come from wareInfo.recommendInfo.recommendList and the rank list
				// from wareInfo.rankInfo.rankList.
				recommendList = toListRecommend(wareInfo, "recommendInfo", "recommendList");
				recommendAccaList = toList(baseInfo.getJSONArrayOrNull("accessoryList"));
				recommendRankList = toListRecommend(wareInfo, "rankInfo", "rankList");
				// isBookSku is only rewritten when rankInfo is present, so without it the previous
				// value stays.
				if(!wareInfo.isNull("rankInfo")){
					JSONObjectProxy rankInfo = wareInfo.getJSONObjectOrNull("rankInfo");
					isBookSku = rankInfo == null?false:rankInfo.optBoolean("isBookSku");
				}
				{
					JSONObjectProxy other = wareInfo.getJSONObjectOrNull("other");
					if (other != null) {
					    // getIntOrNull may yield null, which formatInteger turns into 0, the same
					    // as FLAG_SIZE_NO.
					    supportSizeType = other.isNull("supportSizeType") ? FLAG_SIZE_NO : formatInteger(other.getIntOrNull("supportSizeType"));
					}else {
						supportSizeType = FLAG_SIZE_NO;
					}
					mBasicInfo.showClick = wareInfo.getStringOrNull("showClick");

					mWareImageLabel =  baseInfo.optString("wareImageLable");
					JSONObjectProxy publishInfo = wareInfo.getJSONObjectOrNull("publishInfo");
					// Publisher, shop and location objects are rebuilt each time, handed whatever
					// getJSONObjectOrNull returned, including null.
					mPublishInfo = new ProductDetailEntity$PublishInfo(this, publishInfo);

					JSONObjectProxy shopInfo = wareInfo.getJSONObjectOrNull("shopInfo");
					mShopInfo = new ProductDetailEntity$ShopInfo(this, shopInfo);
					JSONObjectProxy locInfo = wareInfo.getJSONObjectOrNull("locInfo");
					mLocInfo = new LocInfo(locInfo, 1);
				}
			}
			break;
		case ProductDetailEntity.FUNCTION_SKUDYINFO:
			skuDyInfoJson = obj;
			wareInfo = obj.getJSONObjectOrNull("wareInfo");
			// The raw object is already stored in skuDyInfoJson even when this early return is
			// taken.
			if(wareInfo == null){
				return;
			}
			// After destroy() mBasicInfo is null, so dynamic responses are ignored until a detail
			// response creates a new one.
			if (mBasicInfo == null) {
				return;
			}
			if (wareInfo.isNull("defaultAddr") == false) {
			    // 更新默认收货地址
				productDetailDefaultAddress = new DefaultAddressMode(wareInfo.getJSONObjectOrNull("defaultAddr"),FUNCTION_SKUDYINFO);
				provinceName = productDetailDefaultAddress.getProvinceName();
				cityName = productDetailDefaultAddress.getCityName();
				countyName = productDetailDefaultAddress.getCountyName();
				townName = productDetailDefaultAddress.getTownName();
				provinceID = productDetailDefaultAddress.getProvinceId();
				cityId = productDetailDefaultAddress.getCityId();
				countyId = productDetailDefaultAddress.getCountyId();
				townId = productDetailDefaultAddress.getTownId();
				// 尚无全局地址时，以默认收货地址初始化
				if(AddressUtil.getAddressGlobal() == null)
				{
					AddressGlobal addressGlobal = new AddressGlobal();
					// The seeded global address is flagged as not a user address, and its ids are
					// parsed from the string ids into ints.
					addressGlobal.setIsUserAddress(false);
					addressGlobal.setIdProvince(Integer.parseInt(provinceID));
					addressGlobal.setProvinceName(provinceName);
					addressGlobal.setIdCity(Integer.parseInt(cityId));
					addressGlobal.setCityName(cityName);
					addressGlobal.setIdArea(Integer.parseInt(countyId));
					addressGlobal.setAreaName(countyName);
					addressGlobal.setIdTown(Integer.parseInt(townId));
					addressGlobal.setTownName(townName);
					AddressUtil.setAddressGlobal(addressGlobal);
				}
			}
			// Each price is replaced only when its key is present; an absent key keeps the earlier
			// price object.
			if (wareInfo.isNull("jprice") == false) {
				mJdPrice = new ProductDetailPrice(wareInfo.getJSONObjectOrNull("jprice"),FUNCTION_SKUDYINFO);
			}
			if (wareInfo.isNull("mprice") == false) {
				mMarketPrice = new ProductDetailPrice(wareInfo.getJSONObjectOrNull("mprice"),FUNCTION_SKUDYINFO);
			}
			if (wareInfo.isNull("pcPrice") == false) {
				mPcPrice = new ProductDetailPrice(wareInfo.getJSONObjectOrNull("pcPrice"),FUNCTION_SKUDYINFO);
			}
			if (wareInfo.isNull("discount") == false) {
				mDiscount = new ProductDetailEntity$DiscountInfo(this, wareInfo.getJSONObjectOrNull("discount"));
			}
			// Basic info gets its dynamic fields after prices and discount are stored.
			mBasicInfo.update(wareInfo, FUNCTION_SKUDYINFO);
			
			// mServerIcons is replaced on every dynamic response, while serviceIcons keeps its old
			// contents when iconList is absent.
			mServerIcons = ServerIcon.toList(wareInfo.getJSONArrayOrNull("iconList"));
			getServiceIcon(wareInfo);
			// Both are rebuilt on every call even when their keys are absent; the pre-sale key is
			// read as YuShouInfo with a capital Y.
			mYuYueInfo = new ProductDetailEntity$YuYueInfo(wareInfo.getJSONObjectOrNull("yuyueInfo"));
			mYuShouInfo = new ProductDetailEntity$YuShouInfo(this, wareInfo.getJSONObjectOrNull("YuShouInfo"));
			
			if(wareInfo.isNull("mobile4G") == false){
				mMobile4G = new ProductDetailEntity$Mobile4G(this, wareInfo.getJSONObjectOrNull("mobile4G"));
			}
			// Unlike prices, saving-energy, promotion and wareIndex are set to null when their
			// keys are absent.
			if(wareInfo.isNull("saveEnergy") == false){
				mSavingEnergy = new ProductDetailEntity$SavingEnergy(this, wareInfo.getJSONObjectOrNull("saveEnergy"));
			}else{
				mSavingEnergy = null;
			}
			if(wareInfo.isNull("promotion") == false){
				promotionJson = wareInfo.optJSONObject("promotion");
			}else{
				promotionJson = null;
			}
			if(wareInfo.isNull("wareIndex") == false){
				wareIndex = wareInfo.optJSONArray("wareIndex");
			}else{
				wareIndex = null;
			}
			
			// productFeeInfo starts non-null but becomes null here whenever feeInfo is absent.
			productFeeInfo = wareInfo.isNull("feeInfo") ? null : new ProductFeeInfo(wareInfo.getJSONObjectOrNull("feeInfo"));
			if(wareInfo.isNull("whiteBarInfo") == false){
				JSONObject whiteBar = wareInfo.optJSONObject("whiteBarInfo");
				// A whiteBarInfo value that is not an object keeps the previous
				// whiteBarInfoEntity.
				if (whiteBar != null){
					whiteBarInfoEntity = JDJSON.parseObject(whiteBar.toString(),PDWhiteBarInfoEntity.class);
				}
			}else{
				whiteBarInfoEntity = null;
			}
			break;
		case ProductDetailEntity.FUNCTION_DIRECT_STOCK: // 直销
			// Direct-stock data patches existing objects: jdPrice and discount arrive as strings
			// and overwrite values inside mJdPrice and mDiscount.
			thirdAddrJson = obj;
			if(obj.isNull("jdPrice") == false){
				mJdPrice.setValue(obj.getStringOrNull("jdPrice"));
			}
			productFeeInfo = obj.isNull("feeInfo") ? null : new ProductFeeInfo(obj.getJSONObjectOrNull("feeInfo"));
			mServerIcons = ServerIcon.toList(obj.getJSONArrayOrNull("iconList"));
			getServiceIcon(obj);
			if(obj.isNull("discount") == false){
				mDiscount.setDiscount(obj.getStringOrNull("discount"));
			}
			if(obj.isNull("promotion") == false){
				promotionJson = obj.optJSONObject("promotion");
			}else{
				promotionJson = null;
			}
			if(obj.isNull("saveEnergy") == false){
				mSavingEnergy = new ProductDetailEntity$SavingEnergy(this, obj.getJSONObjectOrNull("saveEnergy"));
			}else{
				mSavingEnergy = null;
			}
			// Basic info is patched last, after price, fee, icon, discount, promotion and
			// saving-energy fields.
			mBasicInfo.update(obj, ProductDetailEntity.FUNCTION_DIRECT_STOCK);
			break;
		case ProductDetailEntity.FUNCTION_PROMOTION:
			// Promotion responses only reach basic info; no other field changes.
			mBasicInfo.update(obj, ProductDetailEntity.FUNCTION_PROMOTION);
			break;
		default:
			break;
		}
	}

	/**
	 * Raw promotion object from the dynamic or direct-stock response, null when that response has
	 * none.
	 */
	public JSONObject promotionJson;
	/**
	 * Rebuilds serviceIcons from iconList, reusing the list instance; an absent or non-array
	 * iconList leaves the previous entries untouched. The tip text becomes name and the name text
	 * becomes subName, each kept entry getting serviceType 2 and no warning icon.
	 */
	private void getServiceIcon(JSONObjectProxy wareInfo) {
		if (wareInfo.isNull("iconList") == false) {
			JSONArrayPoxy serverIconArray = wareInfo.getJSONArrayOrNull("iconList");
			if (serverIconArray != null) {
				if (serviceIcons == null) {
					serviceIcons = new ArrayList<ProductDetailService>(serverIconArray.length());
				}
				// Clearing a reused list means other holders of the same list see the refreshed
				// contents.
				serviceIcons.clear();
				for (int j = 0; j < serverIconArray.length(); j++) {
					JSONObjectProxy serverObject = serverIconArray.getJSONObjectOrNull(j);
					ProductDetailService pds = new ProductDetailService();
					pds.name = serverObject.optString("tip");
					pds.subName = serverObject.optString("name");
					// Entries need both texts: {"tip":"7 days","name":""} is dropped, while one
					// with both texts is kept with its imageUrl.
					if(!TextUtils.isEmpty(pds.name) && !TextUtils.isEmpty(pds.subName)){
						pds.imgUrl = serverObject.optString("imageUrl");
						pds.serviceType = 2;
						pds.isUseWarningIcon = false;
						serviceIcons.add(pds);
					}
				}
			}
		}
	}

	/**
	 * A missing info object still yields an empty list because toList(null) returns one.
	 */
	private List<ProductDetailEntity$Recommend> toListRecommend(JSONObjectProxy pro,String info, String key) {
		JSONObjectProxy recommendInfo = pro.getJSONObjectOrNull(info);
		if (recommendInfo != null) {
			return toList(recommendInfo.getJSONArrayOrNull(key));
		}else{
			return toList(null);
		}
	}

	/**
	 * Wraps each element in a Recommend and keeps only those with a non-empty name; an exception
	 * ends the loop and the entries collected so far are returned.
	 */
	public ArrayList<ProductDetailEntity$Recommend> toList(JSONArrayPoxy listArray) {
		ArrayList<ProductDetailEntity$Recommend> list = new ArrayList<ProductDetailEntity$Recommend>();
		try {
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					ProductDetailEntity$Recommend recommend = new ProductDetailEntity$Recommend(this, listArray.getJSONObject(i));
					if(!TextUtils.isEmpty(recommend.getName())) {
						list.add(recommend);
					}
				}
			}
		} catch (Exception e) {
			if (Log.D) {
				Log.e("ServerIcon", e.getMessage());
			}
		}
		return list;
	}

	/**
	 * Passes each element's index to the category constructor and drops categories with an empty
	 * brand name; on an exception the list built so far is returned.
	 */
	public ArrayList<CartResponseNewYBCategory> toYBDetailList(JSONArrayPoxy listArray) {
		ArrayList<CartResponseNewYBCategory> list = new ArrayList<CartResponseNewYBCategory>();
		try {
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					CartResponseNewYBCategory cartResponseNewYBCategory = 
							new CartResponseNewYBCategory(listArray.getJSONObject(i), i);
                    if(!TextUtils.isEmpty(cartResponseNewYBCategory.getBrandName())) {
						list.add(cartResponseNewYBCategory);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Elements that are not objects leave the text empty and are dropped, as are objects without
	 * text; exceptions are swallowed and the partial list returned.
	 */
	public ArrayList<ProductDetailEntity$ProTextInfo> toProList(JSONArrayPoxy listArray) {
		ArrayList<ProductDetailEntity$ProTextInfo> list = new ArrayList<ProductDetailEntity$ProTextInfo>();
		try {
			if (listArray != null) {
				for (int i = 0; i < listArray.length(); i++) {
					ProductDetailEntity$ProTextInfo proTextInfo = new ProductDetailEntity$ProTextInfo();
					JSONObject jsonObject = listArray.optJSONObject(i);
					if (jsonObject != null) {
						proTextInfo.setProText(jsonObject.optString("text"));
						proTextInfo.setType(jsonObject.optString("type"));
					}
                    if(!TextUtils.isEmpty(proTextInfo.getProText())) {
						list.add(proTextInfo);
					}
				}
			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Lists are cleared in place, so any other reference to them also sees them empty; other parts
	 * are set to null.
	 */
	public void destroy() {
		mBasicInfo = null;
		if (imageList != null) {
			imageList.clear();
		}
		shareImage = null;
		
		if (skuColor != null) {
			skuColor.clear();
		}
		if (skuSize != null) {
			skuSize.clear();
		}
		if (skuSpec != null) {
			skuSpec.clear();
		}
		
		if(recommendList != null)
			recommendList.clear();
		if(recommendAccaList != null)
			recommendAccaList.clear();
		if(recommendRankList != null)
			recommendRankList.clear();
		
		mShopInfo = null;
		mPublishInfo = null;
		productFeeInfo = null;
		mYuYueInfo = null;
		mYuShouInfo = null;
		mLocInfo = null;
		if (ybCategoryList != null) {
			ybCategoryList.clear();
		}

		if (mServerIcons != null) {
			mServerIcons.clear();
		}

		productDetailDefaultAddress = null;
		mJdPrice = null;
		mMarketPrice = null;
		mPcPrice = null;
		if (commentCountList != null) {
			commentCountList.clear();
		}
	}

	/**
	 * Formats the price with DecimalFormat("0.00") using the default locale's symbols: "1999"
	 * gives "1999.00", "12.5" gives "12.50", while "0", "-1" or a non-numeric string give the
	 * no-price text.
	 */
	public String getJdPrice() {
		String value = CONST_NO_PRICE;

		try {
			if (mJdPrice != null) {
				if (mJdPrice.getValue() != null) {
					Double price = Double.valueOf(mJdPrice.getValue());
					if (price != null) {
						if (price <= 0) {
							value = CONST_NO_PRICE;
						} else {
							DecimalFormat df = new DecimalFormat("0.00");
							value = df.format(price);
						}
					}
				}

			}
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * Uses the same rules as getJdPrice() on mMarketPrice, so a missing market price also shows
	 * the no-price text.
	 */
	public String getMarketPrice() {
		String value = CONST_NO_PRICE;

		try {
			if (mMarketPrice != null) {
				if (mMarketPrice.getValue() != null) {
					Double price = Double.valueOf(mMarketPrice.getValue());
					if (price != null) {
						if (price <= 0) {
							value = CONST_NO_PRICE;
						} else {
							DecimalFormat df = new DecimalFormat("0.00");
							value = df.format(price);
						}
					}
				}

			}
		} catch (Exception e) {
		}

		return value;
	}

	public String getShopId() {

		// Null when shop info was dropped by destroy().
		return (mShopInfo != null ? mShopInfo.shopId : null);

	}
	
	/**
	 * Small URL of the first image, or null when the list is empty.
	 */
	public String getImageUrl() {
		String url = null;
		
		if( imageList.size() > 0 ) {
			Image image = imageList.get(0);
			url = image.getSmall();
		}
		
		return url;
	}
	
	/**
	 * 是否是衣服
	 * @return
	 */
	public boolean isClothes() {
		// Compares the first category id with a fixed code.
		if(mBasicInfo != null && mBasicInfo.categoryIds != null){
			if("1315".equals(mBasicInfo.categoryIds[0])) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 是否是手机
	 *
	 * @return
	 */
	public boolean isPhone() {
		if(mBasicInfo != null && mBasicInfo.categoryIds != null){
			if("9987".equals(mBasicInfo.categoryIds[0])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否为礼品卡
	 * 
	 * @return
	 */
	public boolean isGiftCard() {
		if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
			// Checks the third category id, at index 2, against a fixed code.
			if("6980".equals(mBasicInfo.categoryIds[2])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 是否为游戏工具
	 * 
	 * @return
	 */
	public boolean isGameTools() {
		if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
			if("12276".equals(mBasicInfo.categoryIds[2])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 按三级类目获取Q币类型 (-1:非Q币)
	 */
	public int getSkuQQGameType() {
		// Returns -1 unless the third category id is in one of the fixed groups, which map to 0
		// through 5; for example "4836" gives 0 and "12273" gives 3.
		int skuQQGameType = -1;
		if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
			String cat3 = mBasicInfo.categoryIds[2];
			if("4836".equals(cat3))
				skuQQGameType = 0;
			else if("4835".equals(cat3))
				skuQQGameType = 1;
			else if ("10001553".equals(cat3) ||"12095".equals(cat3) ||"4833".equals(cat3) )
				skuQQGameType = 2;
			else if ("10002251".equals(cat3) || "12273".equals(cat3))
				skuQQGameType = 3;
			else if ("12277".equals(cat3))
				skuQQGameType = 4;
			else if ("13121".equals(cat3))
				skuQQGameType = 5;
		}
		return skuQQGameType;
	}

	/**
	 * 是否为虚拟商品（按三级类目判断）
	 *
	 * @return
	 */
	public boolean isVirtualGoods() {
		// True only when the third category id is in the fixed list built here on each call.
		if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
			String cat3 = mBasicInfo.categoryIds[2];
			// 虚拟商品三级类目
			String[] vgCat3List = new String[] {"4835", "4836", "12276", "12277",
				"10001553", "10002251", "4833", "12273",
				"7073", "9393",
				"12275",
				"12278",
				"12279"
				};
			List<String> stringList = Arrays.asList(vgCat3List);

			return stringList.contains(cat3);
		} else {
			return false;
		}
	}

	/**
	 * These helpers turn a null wrapper into false or zero so missing JSON values read as
	 * defaults.
	 */
	static boolean formatBoolean(Boolean b){
		return (b != null ? b.booleanValue() : false);
	}
	static int formatInteger(Integer n){
		return (n != null ? n.intValue() : 0);
	}
	static double formatDouble(Double d){
		return (d != null ? d.doubleValue() : 0d);
	}
	static long formatLong(Long l){
		return (l != null ? l.longValue() : 0L);
	}

}
