/*
 * Parses one JSON object into either a product (list, flash sale, browsing history, shop) or an
 * order, depending on the type passed to the constructor, and exposes the fields through getters
 * and a few setters. The constructor sends TYPE_ORDER to parseOrder and every other type to
 * parseWare. An order's own wares are parsed again through toList with type 0, so they take the
 * ware path and land in productList. The formatting price getters pass jdPrice or marketPrice
 * through hasPrice, then format it with withTwoDecimals or stripZeros, or return NO_PRICE.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.TypeToken;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.StaffInfo;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品（列表、秒杀、浏览历史、店铺）和订单（我的订单列表，type 为 TYPE_ORDER）共用的实体。
 * 由接口 JSON 解析，type 说明数据来自哪个接口：订单按订单字段解析，其余按商品字段解析。
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 订单列表、订单详情头部 */
	public static final int TYPE_ORDER = 6;

	/**
	 * Returned by the formatting price getters whenever hasPrice rejects the raw value, so those
	 * getters give text, never null.
	 */
	private static final String NO_PRICE = "暂无报价";

	/**
	 * Boxed so that it stays null when the reply has neither wareId nor skuId, or both are 0;
	 * parseWare assigns it only for a non-zero id.
	 */
	private Long id;
	private String skuId;
	private String spuId;
	private String name;
	private String imageUrl;
	private List<Image> imageList = new ArrayList<Image>();
	private String jdPrice;
	private String marketPrice;
	private String miaoShaPrice;
	private String notifyPrice;
	/**
	 * Defaults to true; once set to false, getMarketPrice returns NO_PRICE whatever marketPrice
	 * holds.
	 */
	private boolean showMarketPrice = true;
	/**
	 * The boxed fields miaoSha, specialKill, soldRate and startTime are set by parseWare only when
	 * their key appears in the reply, so null means the key was not sent, not false or 0.
	 */
	private Boolean miaoSha;
	private Integer specialKill;
	private Integer soldRate;
	private Long startTime;
	private Long endTime;
	private String startTimeShow;
	private String startTimeContent;
	private String provinceStockContent;
	private String areaTips;
	private String yuyueNum;
	private String tagText;
	private int tagType;
	private String mpageAddress;
	private String mShaShopId;
	private String sMsgId;
	private String rid;
	private String expid;
	private String index;
	private String sourceValue;
	private SourceEntity sourceEntity;
	private String good;
	private Integer totalCount;
	private String shopId;
	private String shopName;
	/** 多商家列表（MultiSellerActivity）一行的商家名 */
	private String venderName;
	private boolean isNew;
	private boolean isHot;
	private boolean isBook;
	private boolean isEbook;
	private String ebookUrl;
	private Integer isFlashSale;
	private int isNewGoods;
	private boolean isPromotionDou;
	private boolean isPromotionJiang;
	private boolean isPromotionQuan;
	private boolean isPromotionZeng;
	private Boolean availableInStore;
	private int promFlag;
	private String promName;
	private String promotionIconUrl;
	private String stockStateStr;
	private int stockQuantity;
	private String priority;
	private MultiSuppliers multiSuppliers;
	private List<String> mySearchProductTagInfos;
	private String cName;
	private String cId;
	private String desc;
	private String fid;
	private String targetUrl;
	private boolean lookSimilar;
	private int num;
	private long browserTime;
	/**
	 * available and onshelf default to true both here and in parseWare, so a reply that omits them
	 * counts as available and on shelf.
	 */
	private boolean available = true;
	private boolean onshelf = true;
	private boolean favoCheckBoxChecked;
	private boolean canBeDelete;
	private boolean isShowDelButton;
	private int skuTypeId;
	/**
	 * buyAgain is -1 when the reply omits it, in both parse paths.
	 */
	private long buyAgain;
	private WarePromotionInfo warePromotionInfo;
	private List<ExcutableButton> excutableButtonsList = new ArrayList<ExcutableButton>();
	private HashMap<Long, CityMode1> cityMode1Map = new HashMap<Long, CityMode1>();

	public JumpEntity jump;
	public String specificationLabel;
	public int msItemType;
	public String biInfo;
	public boolean isHistoryProduct;
	public String wareColor;
	public String wareSize;

	// 订单
	private String orderId;
	private String orderCheckCode;
	private String orderPrice;
	private String orderShopName;
	private String orderStatusShow;
	private String orderSubtime;
	private int orderType;
	private String payTypeCode;
	private String mPaymentType;
	private String message;
	private String traceMessageTime;
	/**
	 * venderId and orderStatusId use -1, not 0, to mark a value the reply did not send.
	 */
	private long venderId = -1;
	private boolean canGoToShop;
	private String viewInvitationUrl;
	private boolean virtualOrder;
	private VirtualOrderInfo virtualOrderInfo;
	private int wareCount;
	private YushouOrder yushouOrder;
	private StaffInfo staffInfo;
	/**
	 * For an order, the wares from orderMsg.wareInfoList; it starts empty and stays empty when the
	 * reply has no such list.
	 */
	private ArrayList<Product> productList = new ArrayList<Product>();
	public int orderStatusId = -1;
	public int newBuyAgain = -1;
	public String newBuyAgainSku;
	public String newBuyAgainMUrl;
	public String virtualOrderPayPlan;
	public List<OrderOptButton> orderOptButtons;
	public MaterialRedirectProtocol materialRedirectProtocol;

	public Product() {
	}

	/**
	 * A null json leaves every field at its default; type matters only as TYPE_ORDER versus any
	 * other value.
	 */
	public Product(JSONObjectProxy json, int type) {
		if (json == null) {
			return;
		}
		if (type == TYPE_ORDER) {
			parseOrder(json);
		} else {
			parseWare(json);
		}
	}

	private void parseWare(JSONObjectProxy json) {
		// Takes wareId, else skuId, as a long: a reply with only skuId 1001 gives id 1001, and a
		// reply with neither leaves id null rather than 0.
		long wareId = json.optLong("wareId", json.optLong("skuId", 0));
		if (wareId != 0) {
			id = wareId;
		}
		// optNull keeps skuId, spuId and yuyueNum null when the key is missing or JSON null,
		// unlike optString, which gives an empty string for a missing key.
		skuId = optNull(json, "skuId");
		spuId = optNull(json, "spuId");
		// Each pair reads the first key and falls back to the second only when the first is
		// absent, for example wname, then name.
		name = json.optString("wname", json.optString("name"));
		imageUrl = json.optString("imageurl", json.optString("imageUrl"));
		// Items of imageList that are not objects are skipped, so imageList can be shorter than
		// the JSON array.
		JSONArrayPoxy images = json.getJSONArrayOrNull("imageList");
		if (images != null) {
			for (int i = 0; i < images.length(); i++) {
				JSONObjectProxy image = images.getJSONObjectOrNull(i);
				if (image != null) {
					imageList.add(new Image(image, 1));
				}
			}
		}
		jdPrice = json.optString("jdPrice");
		marketPrice = json.optString("martPrice");
		miaoShaPrice = json.optString("miaoShaPrice");
		// The has() checks keep these boxed fields null when the key is absent instead of storing
		// false or 0.
		if (json.has("miaoSha")) {
			miaoSha = json.optBoolean("miaoSha");
		}
		if (json.has("specialKill")) {
			specialKill = json.optInt("specialKill");
		}
		if (json.has("soldRate")) {
			soldRate = json.optInt("soldRate");
		}
		// For example a startRemainTime of 90 is stored as 90000.
		if (json.has("startRemainTime")) {
			// 接口给秒，列表按毫秒倒计时
			startTime = json.optLong("startRemainTime") * 1000;
		}
		startTimeShow = json.optString("startTimeShow");
		startTimeContent = json.optString("startTimeContent");
		provinceStockContent = json.optString("provinceStockContent");
		areaTips = json.optString("areaTips");
		yuyueNum = optNull(json, "yuyueNum");
		tagText = json.optString("tagText");
		tagType = json.optInt("tagType");
		mpageAddress = json.optString("mpageAddress");
		// mShaShopId and shopId both read the same shopId key, so they hold the same text after
		// parsing; setShopId later changes only shopId.
		mShaShopId = json.optString("shopId");
		sMsgId = json.optString("msgId");
		rid = json.optString("rid");
		expid = json.optString("expid");
		index = json.optString("index");
		sourceValue = json.optString("sourceValue");
		specificationLabel = json.optString("specificationLabel");
		msItemType = json.optInt("msItemType");
		biInfo = json.optString("biInfo");
		// jump is built only when the reply has a jump object; params may arrive as an object or
		// as a string, and either way is stored as text, an object through its JSON toString.
		JSONObjectProxy jumpJson = json.getJSONObjectOrNull("jump");
		if (jumpJson != null) {
			jump = new JumpEntity();
			jump.des = jumpJson.optString("des");
			jump.srv = jumpJson.optString("srv");
			JSONObjectProxy params = jumpJson.getJSONObjectOrNull("params");
			jump.params = params != null ? params.toString() : jumpJson.optString("params");
		}
		good = json.optString("good");
		if (json.has("totalCount")) {
			totalCount = json.optInt("totalCount");
		}
		shopId = json.optString("shopId");
		shopName = json.optString("shopName");
		venderName = json.optString("venderName");
		isNew = json.optBoolean("isNew");
		isHot = json.optBoolean("isHot");
		isBook = json.optBoolean("isBook");
		isEbook = json.optBoolean("isEbook");
		ebookUrl = json.optString("ebookUrl");
		isFlashSale = json.optInt("isFlashSale");
		isNewGoods = json.optInt("isNewGoods");
		isPromotionDou = json.optBoolean("isPromotionDou");
		isPromotionJiang = json.optBoolean("isPromotionJiang");
		isPromotionQuan = json.optBoolean("isPromotionQuan");
		isPromotionZeng = json.optBoolean("isPromotionZeng");
		if (json.has("availableInStore")) {
			availableInStore = json.optBoolean("availableInStore");
		}
		promFlag = json.optInt("promFlag");
		promName = json.optString("promName");
		promotionIconUrl = json.optString("promotionIconUrl");
		stockStateStr = json.optString("stockStateStr");
		stockQuantity = json.optInt("stockQuantity");
		priority = json.optString("priority");
		// The shop's lists read the suppliers of every product: a reply without them means a single supplier.
		JSONObjectProxy suppliers = json.getJSONObjectOrNull("multiSuppliers");
		// multiSuppliers is therefore never null after parseWare; it is built from an empty
		// JSONObject when the key is missing.
		multiSuppliers = new MultiSuppliers(suppliers != null ? suppliers : new JSONObject());
		// mySearchProductTagInfos stays null when tagInfos is absent and becomes an empty list for
		// an empty array.
		JSONArrayPoxy tags = json.getJSONArrayOrNull("tagInfos");
		if (tags != null) {
			mySearchProductTagInfos = new ArrayList<String>();
			for (int i = 0; i < tags.length(); i++) {
				mySearchProductTagInfos.add(tags.optString(i));
			}
		}
		cName = json.optString("cname");
		desc = json.optString("desc");
		fid = json.optString("fid");
		targetUrl = json.optString("targetUrl");
		lookSimilar = json.optBoolean("lookSimilar");
		// num defaults to 1, so a reply without a count still means one piece.
		num = json.optInt("num", 1);
		browserTime = json.optLong("browserTime");
		available = json.optBoolean("available", true);
		onshelf = json.optBoolean("onshelf", true);
		isShowDelButton = json.optBoolean("isShowDelButton");
		skuTypeId = json.optInt("skuTypeId");
		buyAgain = json.optLong("buyAgain", -1);
		wareColor = json.optString("color");
		wareSize = json.optString("size");
		JSONObjectProxy promotion = json.getJSONObjectOrNull("warePromotionInfo");
		if (promotion != null) {
			warePromotionInfo = new WarePromotionInfo(promotion);
		}
		// On the ware path the buttons array becomes ExcutableButton items; parseOrder reads the
		// same key into orderOptButtons instead.
		JSONArrayPoxy buttons = json.getJSONArrayOrNull("buttons");
		if (buttons != null) {
			for (int i = 0; i < buttons.length(); i++) {
				JSONObjectProxy button = buttons.getJSONObjectOrNull(i);
				if (button != null) {
					excutableButtonsList.add(new ExcutableButton(button));
				}
			}
		}
	}

	/**
	 * Reads the order keys; of the fields parseWare fills, only buyAgain and isShowDelButton are
	 * set here too, the latter from showDelButton rather than isShowDelButton.
	 */
	private void parseOrder(JSONObjectProxy json) {
		orderId = json.optString("orderId");
		orderCheckCode = json.optString("checkCode");
		orderPrice = json.optString("price");
		orderSubtime = json.optString("dataSubmit");
		mPaymentType = json.optString("paymentType");
		payTypeCode = json.optString("payTypeCode");
		venderId = json.optLong("venderId", -1);
		orderStatusShow = json.optString("orderStatusShow");
		orderStatusId = json.optInt("orderStatusId", -1);
		canGoToShop = json.optBoolean("canGoToShop");
		orderShopName = json.optString("shopName");
		message = json.optString("message");
		traceMessageTime = json.optString("messageTime");
		buyAgain = json.optLong("buyAgain", -1);
		newBuyAgain = json.optInt("newBuyAgain", -1);
		newBuyAgainMUrl = json.optString("newBuyAgainUrl");
		newBuyAgainSku = json.optString("newBuyAgainSku");
		viewInvitationUrl = json.optString("viewInvitationUrl");
		isShowDelButton = json.optBoolean("showDelButton", false);
		orderType = json.optInt("orderType", 0);
		wareCount = json.optInt("wareCount");
		virtualOrderPayPlan = json.optString("virtualOrderPayPlan");
		// Only a present wareInfoList replaces productList; its items are parsed with type 0,
		// which is not TYPE_ORDER, so each goes through parseWare.
		JSONObjectProxy orderMsg = json.getJSONObjectOrNull("orderMsg");
		if (orderMsg != null) {
			ArrayList<Product> wares = toList(orderMsg.getJSONArrayOrNull("wareInfoList"), 0);
			if (wares != null) {
				productList = wares;
			}
		}
		JSONObjectProxy staffInfoJson = json.getJSONObjectOrNull("staffInfo");
		if (staffInfoJson != null) {
			staffInfo = new StaffInfo(staffInfoJson);
		}
		// YushouOrder.fromJson is given the whole order object, not a sub-object.
		yushouOrder = YushouOrder.fromJson(json);
		// virtualOrderInfo is parsed only for virtual orders, from the string under
		// virtualOrderInfo or an empty string when that is missing; for other orders it stays
		// null.
		virtualOrder = json.optBoolean("isVirtualOrder", false);
		if (virtualOrder) {
			virtualOrderInfo = VirtualOrderInfo.parse(json.optString("virtualOrderInfo", ""));
		}
		// The array is handed to JDJSON as JSON text with a TypeToken, because a generic List type
		// cannot be passed as a plain class; orderOptButtons stays null when the array is absent.
		if (json.optJSONArray("buttons") != null) {
			orderOptButtons = (List<OrderOptButton>) JDJSON.<List<OrderOptButton>>parseObject(json.optJSONArray("buttons").toString(),
					new TypeToken<List<OrderOptButton>>() {
					}.getType());
		}
		// materialRedirectProtocol stays null unless the reply has that object.
		if (json.optJSONObject("materialRedirectProtocol") != null) {
			materialRedirectProtocol = JDJSON.parseObject(json.optJSONObject("materialRedirectProtocol").toString(),
					MaterialRedirectProtocol.class);
		}
	}

	/**
	 * has() covers a missing key and isNull a key present with JSON null; either case gives null.
	 */
	private static String optNull(JSONObjectProxy json, String key) {
		return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
	}

	/**
	 * 数组为 null 时返回 null；某项不是对象时跳过该项。
	 */
	public static ArrayList<Product> toList(JSONArrayPoxy array, int type) {
		// Callers get null, not an empty list, for a missing array, so they can keep a list they
		// already hold, as parseOrder does.
		if (array == null) {
			return null;
		}
		ArrayList<Product> list = new ArrayList<Product>();
		for (int i = 0; i < array.length(); i++) {
			// A JSONException from one item is printed and that item dropped while the loop
			// carries on, so the result can be shorter than the array.
			try {
				list.add(new Product(array.getJSONObject(i), type));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 价格为数字时去掉末尾的 0（"12.50" 得 "12.5"，"12.00" 得 "12"），否则原样返回。
	 */
	private static String stripZeros(String price) {
		// The catch covers both non-numeric text (NumberFormatException) and a null price (trim
		// throws), and returns the input unchanged.
		try {
			// stripTrailingZeros alone turns "100" into 1E+2 with scale -2, so a negative scale is
			// reset to 0 to print "100" instead of "1E+2".
			BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
			return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
		} catch (RuntimeException e) {
			return price;
		}
	}

	/**
	 * 价格为数字时保留两位小数，否则原样返回。
	 */
	private static String withTwoDecimals(String price) {
		try {
			// Rounds half up to two places: "12.345" gives "12.35" and "8" gives "8.00";
			// toPlainString avoids exponent form.
			return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return price;
		}
	}

	/**
	 * A price counts only when it parses as a number above zero: "0", "-1", "abc", an empty string
	 * and null all give false, which makes the getters return NO_PRICE.
	 */
	private static boolean hasPrice(String price) {
		if (TextUtils.isEmpty(price)) {
			return false;
		}
		try {
			return new BigDecimal(price.trim()).signum() > 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public String getJdPrice() {
		// getJdPrice and getJdPriceWithZero both give two decimals; getJdPriceWithOutZero uses
		// stripZeros, so "12.50" reads "12.5" there.
		return hasPrice(jdPrice) ? withTwoDecimals(jdPrice) : NO_PRICE;
	}

	/**
	 * Returns the raw text with no check, so it may be null or empty, unlike the other jdPrice
	 * getters.
	 */
	public String getJdPriceWithOutFormat() {
		return jdPrice;
	}

	public String getJdPriceWithZero() {
		return hasPrice(jdPrice) ? withTwoDecimals(jdPrice) : NO_PRICE;
	}

	public String getJdPriceWithOutZero() {
		return hasPrice(jdPrice) ? stripZeros(jdPrice) : NO_PRICE;
	}

	/**
	 * The yuan sign is added only to a real price; NO_PRICE comes back without it.
	 */
	public String getJdPriceRMB() {
		return hasPrice(jdPrice) ? "¥" + withTwoDecimals(jdPrice) : NO_PRICE;
	}

	/**
	 * Needs both showMarketPrice and a positive marketPrice; either one failing gives NO_PRICE.
	 */
	public String getMarketPrice() {
		return showMarketPrice && hasPrice(marketPrice) ? withTwoDecimals(marketPrice) : NO_PRICE;
	}

	public void setShowMarketPrice(boolean showMarketPrice) {
		this.showMarketPrice = showMarketPrice;
	}

	public String getMiaoShaPrice() {
		return miaoShaPrice;
	}

	public void setNotifyPrice(String notifyPrice) {
		this.notifyPrice = notifyPrice;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getSpuId() {
		return spuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 设置主图；第二个参数为主图的大图，为空时只有小图。
	 */
	public void setImage(String small, String big) {
		// Replaces the parsed images: afterwards imageList holds exactly this one Image, and
		// imageUrl is the small picture.
		this.imageUrl = small;
		imageList.clear();
		Image image = new Image();
		image.setSmall(small);
		image.setBig(TextUtils.isEmpty(big) ? small : big);
		imageList.add(image);
	}

	public List<Image> getImageList() {
		return imageList;
	}

	public Boolean getMiaoSha() {
		return miaoSha;
	}

	public Integer getSpecialKill() {
		return specialKill;
	}

	public Integer getSoldRate() {
		return soldRate;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setShopId(Long shopId) {
		// Stored as text to match the shopId read from JSON; a null argument stays null.
		this.shopId = shopId == null ? null : String.valueOf(shopId);
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setJdPrice(String jdPrice) {
		this.jdPrice = jdPrice;
	}

	public String getStartTimeShow() {
		return startTimeShow;
	}

	public String getStartTimeContent() {
		return startTimeContent;
	}

	public String getProvinceStockContent() {
		return provinceStockContent;
	}

	public String getAreaTips() {
		return areaTips;
	}

	public String getYuyueNum() {
		return yuyueNum;
	}

	public String getTagText() {
		return tagText;
	}

	public int getTagType() {
		return tagType;
	}

	public String getMpageAddress() {
		return mpageAddress;
	}

	public String getmShaShopId() {
		return mShaShopId;
	}

	public String getsMsgId() {
		return sMsgId;
	}

	public String getRid() {
		return rid;
	}

	public String getExpid() {
		return expid;
	}

	public String getIndex() {
		return index;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public SourceEntity getSourceEntity() {
		return sourceEntity;
	}

	public void setSourceEntity(SourceEntity sourceEntity) {
		this.sourceEntity = sourceEntity;
	}

	public String getGood() {
		return good;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isHot() {
		return isHot;
	}

	public boolean isBook() {
		return isBook;
	}

	public boolean getIsEbook() {
		return isEbook;
	}

	public String getEbookUrl() {
		return ebookUrl;
	}

	public Integer getIsFlashSale() {
		return isFlashSale;
	}

	public int getIsNewGoods() {
		return isNewGoods;
	}

	public boolean getIsPromotionDou() {
		return isPromotionDou;
	}

	public boolean getIsPromotionJiang() {
		return isPromotionJiang;
	}

	public boolean getIsPromotionQuan() {
		return isPromotionQuan;
	}

	public boolean getIsPromotionZeng() {
		return isPromotionZeng;
	}

	public Boolean getAvailableInStore() {
		return availableInStore;
	}

	public int getPromFlag() {
		return promFlag;
	}

	public String getPromName() {
		return promName;
	}

	public String getPromotionIconUrl() {
		return promotionIconUrl;
	}

	public String getStockStateStr() {
		return stockStateStr;
	}

	public int getStockQuantity() {
		return stockQuantity;
	}

	public String getPriority() {
		return priority;
	}

	public MultiSuppliers getMultiSuppliers() {
		return multiSuppliers;
	}

	public List<String> getMySearchProductTagInfos() {
		return mySearchProductTagInfos;
	}

	public String getCName() {
		return cName;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFid() {
		return fid;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public boolean isLookSimilar() {
		return lookSimilar;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public long getBrowserTime() {
		return browserTime;
	}

	public void setBrowserTime(long browserTime) {
		this.browserTime = browserTime;
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isOnshelf() {
		return onshelf;
	}

	public boolean isFavoCheckBoxChecked() {
		return favoCheckBoxChecked;
	}

	public void setFavoCheckBoxChecked(boolean favoCheckBoxChecked) {
		this.favoCheckBoxChecked = favoCheckBoxChecked;
	}

	public boolean isCanBeDelete() {
		return canBeDelete;
	}

	public void setCanBeDelete(boolean canBeDelete) {
		this.canBeDelete = canBeDelete;
	}

	public boolean getIsShowDelButton() {
		return isShowDelButton;
	}

	public int getSkuTypeId() {
		return skuTypeId;
	}

	public long getBuyAgain() {
		return buyAgain;
	}

	public void setBuyAgain(long buyAgain) {
		this.buyAgain = buyAgain;
	}

	public WarePromotionInfo getWarePromotionInfo() {
		return warePromotionInfo;
	}

	public List<ExcutableButton> getExcutableButtonsList() {
		return excutableButtonsList;
	}

	/**
	 * 记录该商品可配送的城市，key 为商品 id。
	 */
	public void putInCityMode1Map(long productId, CityMode1 city) {
		// A later put with the same product id replaces the earlier city.
		cityMode1Map.put(productId, city);
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCheckCode() {
		return orderCheckCode;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getOrderShopName() {
		return orderShopName;
	}

	public String getOrderStatusShow() {
		return orderStatusShow;
	}

	public String getOrderSubtime() {
		return orderSubtime;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getPayTypeCode() {
		return payTypeCode;
	}

	public String getmPaymentType() {
		return mPaymentType;
	}

	public String getMessage() {
		return message;
	}

	public String getTraceMessageTime() {
		return traceMessageTime;
	}

	public long getVenderId() {
		return venderId;
	}

	public boolean isCanGoToShop() {
		return canGoToShop;
	}

	public String getViewInvitationUrl() {
		return viewInvitationUrl;
	}

	public boolean isVirtualOrder() {
		return virtualOrder;
	}

	public VirtualOrderInfo getVirtualOrderInfo() {
		return virtualOrderInfo;
	}

	public int getWareCount() {
		return wareCount;
	}

	public YushouOrder getYushouOrder() {
		return yushouOrder;
	}

	public StaffInfo getStaffInfo() {
		return staffInfo;
	}

	public ArrayList<Product> getProductList() {
		return productList;
	}

	public void setProductList(ArrayList<Product> productList) {
		this.productList = productList;
	}

	/**
	 * 订单操作按钮
	 */
	public static class OrderOptButton implements Serializable {
		private static final long serialVersionUID = 1L;
		public String showLabel;
		public int showLabelId;
	}

	/**
	 * 订单跳转协议：type 为 "Native" 或 "M"，M 时打开 url。
	 */
	public static class MaterialRedirectProtocol implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type;
		public String url;
	}

	/**
	 * 常购清单的操作按钮（id 区分按钮种类）。
	 */
	public class ExcutableButton implements Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private String text;

		/**
		 * A null json leaves id at 0 and text null.
		 */
		public ExcutableButton(JSONObjectProxy json) {
			if (json != null) {
				id = json.optInt("id");
				text = json.optString("text");
			}
		}

		public int getId() {
			return id;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * 商品的促销标签。
	 */
	public class PromotionInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String text;

		/**
		 * Unlike ExcutableButton, expects a non-null json; WarePromotionInfo passes only items it
		 * has already checked.
		 */
		public PromotionInfo(JSONObjectProxy json) {
			text = json.optString("text");
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * Collects the promotion tags from promotionInfoList; the list is empty, never null, when json
	 * or the array is missing, and items that are not objects are skipped.
	 */
	public class WarePromotionInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private List<PromotionInfo> promotionInfoList = new ArrayList<PromotionInfo>();

		public WarePromotionInfo(JSONObjectProxy json) {
			JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("promotionInfoList");
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObjectProxy item = list.getJSONObjectOrNull(i);
				if (item != null) {
					promotionInfoList.add(new PromotionInfo(item));
				}
			}
		}

		public List<PromotionInfo> getPromotionInfoList() {
			return promotionInfoList;
		}
	}
}
