/*
 * Holds the settlement page's current order and moves it between three forms: the server's
 * currentOrder object, the older UserInfo, UserAddress and PaymentInfo models, and the JSON sent
 * with the order. parse reads one server object into the fields, with nested beans and lists going
 * through toBean and toList; address, invoice and coupon pages write their choices back through
 * the parse*Page methods, parseOldModelForUserInfo or the setters, and toOrderStr gathers the
 * chosen address, payment, invoice, delivery time, password and bean data. imageDomain is static,
 * so the last order parsed with a domain sets it for every instance.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.BuyLicense;
import com.weltetia.common.entity.settlement.CartAdd;
import com.weltetia.common.entity.settlement.CouponCardInfo;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.entity.settlement.ManfanPromotion;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.Style;
import com.weltetia.common.entity.settlement.TimeOrderParam;
import com.weltetia.common.entity.settlement.YunfeiPlus;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 改版结算页-当前订单
 */
public class NewCurrentOrder extends NotifyMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The public fields from here down to yunFeiCoudan are filled by parse and read or written
	 * directly by callers, while the private fields below go through getters and setters; parse
	 * overwrites both kinds on every call.
	 */
	public String bestCouponsMsg;
	public String bestCouponsSplitCode;
	public String bestCouponsUsedCode;
	public String bottomNotify;
	public BuyLicense buyLicense;
	public ArrayList<String> cGiftPoolsId;
	public String cantUseMessage;
	public CartAdd cartAdd;
	public String couponExceptionMainMsg;
	public String couponExceptionMsg;
	public int couponExceptionType;
	public String deliveryId;
	public String discountFee;
	/**
	 * Boolean rather than boolean, so a null from getBooleanOrNull can be kept;
	 * parseNewModelForInvoicePage copies both book flags across as they are.
	 */
	public Boolean hasBookSku;
	public Boolean hasCommonSku;
	/**
	 * Static and shared by every instance: parse sets it first, keeping the old value when the
	 * order has none, because the ware lists built later in parse are handed this domain.
	 */
	public static String imageDomain;
	public String inputPasswordExplain;
	public boolean isEmptyAddr;
	public boolean isEmptyLastOderInfo;
	public boolean isGetMiaoSha;
	public boolean isShortPwd;
	public double jdBeanLimit;
	public String locOrderType;
	public String mSourceType;
	public String miaoShaSkuList;
	public long miaoShaTime;
	public long miaoShaTimeStamp;
	public String noStockTitle;
	/**
	 * Filled from notifyInfos by parse and taken over by parseNewModelForYouHuiLipinPage; it is an
	 * object of its own, apart from the NotifyMessage state this class inherits.
	 */
	public NotifyMessage notifyInfos;
	public String otcSkuList;
	public PointData pointData;
	public String preparedMessage;
	public long promotionTime;
	public String promotionTimeMsg;
	public long promotionTimeStamp;
	public String resultCode;
	public String tip;
	public String transferJson;
	/**
	 * Replaced by parse, by setVatInvoice and by the invoice page copy, each time by reference.
	 */
	public VatInvoiceType vatInvoice;
	public YunfeiPlus yunfeiPlus;
	public YunFeiCoudan yunFeiCoudan;
	private String addAddressSwitch;
	/**
	 * Built through toList, so after parse it is an empty list rather than null when the order has
	 * no addresses.
	 */
	private ArrayList<UserAddress> addreList;
	private String addressChangeMessage;
	private boolean addressDefault;
	private String addressDetail;
	private String addressMessage1;
	private String addressMessage2;
	/**
	 * Replaced only when a parsed order has an addressTagInfo object or a picked address brings a
	 * non-null tag map; otherwise the earlier map stays, across repeated parse calls too.
	 * toUserAddress hands this same map to the address it builds.
	 */
	private HashMap<String, String> addressTagInfo;
	private AllAddressByPin allAddressByPin;
	private ArrayList<GiftCartInfo> allGiftInfo;
	private String areaExplainMsg;
	private String areaExplainUrl;
	/**
	 * Copied to and from UserAddress.isAreaWrong by toUserAddress and parseOldModelForUserInfo,
	 * but not onto newCurrentOrderAddress.
	 */
	private boolean areaWrong;
	private String backMessage;
	/**
	 * Above 0 counts as a chosen batch in hasSelectedTime, yet toOrderStr sends BatchId only
	 * inside the promiseDate group: batchId 3 with an empty promiseDate makes hasSelectedTime true
	 * but puts no BatchId in the request.
	 */
	private int batchId;
	/**
	 * Sent as BigItemBatchId only when bigItemPromiseDate is non-empty, like the other large-item
	 * delivery fields below.
	 */
	private int bigItemBatchId;
	private boolean bigItemChangeFlag;
	private String bigItemChangeMsg;
	private String bigItemInstallDate;
	private String bigItemPromiseDate;
	private String bigItemPromiseSendPay;
	private String bigItemPromiseTimeRange;
	private int bigItemPromiseType;
	private String bigItemShipDate;
	private String bottomAddr;
	private String cantUseCouponsMsg;
	private int cantUseCouponsNum;
	private String cartStr;
	private String changeAreaMessage;
	private boolean changeBigItemResult;
	private boolean changeJingOrDongQuan;
	private boolean changeLipin;
	/**
	 * cityName and the other flat address fields (name, mobile, where, addressDetail, the region
	 * names and ids, addressDefault) mirror newCurrentOrderAddress; parse and
	 * parseOldModelForUserInfo fill both copies, toOrderStr sends the flat ones and toUserAddress
	 * reads them back.
	 */
	private String cityName;
	/**
	 * Sent as CodTimeID only when above 0, so 0 stands for no time chosen.
	 */
	private int codTimeId;
	private String companyName;
	private Style counponOrderErrorTips;
	private ArrayList<String> counponType;
	private String countryName;
	/**
	 * Replaced wholesale by parse, setCouponInfo and the coupon page copy; after that copy both
	 * orders hold the same list object.
	 */
	private ArrayList<CouponInfo> couponInfo;
	private CouponCardInfo couponInfos;
	private UsedBalance currBalance;
	/**
	 * Its toString text goes out as usedJdBean when it is not null; parse sets it to null when the
	 * order has no currJdbean object.
	 */
	private UsedJdbean currJdbean;
	private String deliveryChangeMsg;
	private boolean deliveryMatchChar;
	private String deliveryService;
	private ArrayList<DeliveryServiceDetail> deliveryServiceDetails;
	private ArrayList<DeliverySku> deliverySkuList;
	private String deliveryWarnMsg;
	private String deliveryWarnUrl;
	/**
	 * Read with optDouble and taken over from the coupon page together with leftTotalFee, the
	 * price items and totalPrice.
	 */
	private double discountAmount;
	private boolean eCardAvailable;
	private ArrayList<GiftCartInfo> eGiftInfo;
	private String earnestDescription;
	private String exceptionButton;
	private String exceptionMsg;
	private String exfunctionId;
	private boolean forbidBalance;
	private boolean forbidCoupon;
	private boolean forbidGiftCard;
	private boolean forbidJdBean;
	private FreightRiskInfos freightRiskInfo;
	private String functionId;
	private boolean giftBuyHidePrice;
	private CouponCardInfo giftCardInfos;
	private ArrayList<GiftCartInfo> giftInfo;
	private GiftInvoiceConsigneeMap giftInvoiceConsigneeMap;
	private String giftSenderConsigneeMobile;
	private String giftSenderConsigneeName;
	private String giftSenderImg;
	private String giftSenderMessage;
	private boolean giftbuy;
	private boolean hasMore;
	private String hasMoreMessage;
	private boolean hasOpenPaymentPassword;
	private boolean hasSopSku;
	private String helpMsg;
	private String helpMsgECard;
	private String helpUrl;
	private long id;
	private int idArea;
	private int idCity;
	/**
	 * The three invoice ids are Integer so that null can stand for not chosen: toOrderStr leaves
	 * out each null one, while 0 would still be sent.
	 */
	private Integer idInvoiceContentTypeBook;
	private Integer idInvoiceContentsType;
	private Integer idInvoiceType;
	/**
	 * Fallback payment id: toOrderStr sends it only when the pay-and-ship map gives no payment id
	 * above 0, and toOldModelForPaymentInfo uses it for both id and typeId when
	 * newCurrentOrderPayment is null.
	 */
	private int idPaymentType;
	/**
	 * Sent as IdPickSite only when above 0.
	 */
	private long idPickSite;
	private int idProvince;
	private int idShipmentType;
	private int idTown;
	private String internationalMessage;
	private String interruptTime;
	private String invoiceContentTypeBookName;
	private String invoiceContentsTypeName;
	private String invoiceDescription;
	private String invoicePutTypeContents;
	private String invoiceTitle;
	private String invoiceTypeName;
	private boolean iousBuy;
	private boolean is170;
	private boolean isImmediateOrder;
	private boolean isInternational;
	private int isNewJDBeanRule;
	private boolean isOpenApp;
	private boolean isOpenPaymentPassword;
	private boolean isPresale;
	private boolean isRegularBuy;
	private String isScanMessage;
	/**
	 * Sent as isUseJdBean on every toOrderStr call, false included, and taken over from the coupon
	 * page.
	 */
	private boolean isUseJdBean;
	private boolean isUsedVirtualPay;
	private boolean isYYS;
	private String jdBeanRealNameMessage;
	private String jdBeanRealNameUrl;
	private JdShipment jdShipment;
	private int jdbeanerror;
	private String judgeAddress;
	private String lastPriceTip;
	private double leftTotalFee;
	private ArrayList<String> liPinKaType;
	private int limitYunfeiSkuOrderNum;
	private ManfanPromotion manfanPromotion;
	private int maxOrderNum;
	private int maxSelectNum;
	private boolean mixPayMent;
	private String mobile;
	private int modifyType;
	private String name;
	private boolean needRemark;
	/**
	 * parse first fills it from the newCurrentOrderAddress bean, then replaces it with an object
	 * built from address when that key exists; parseOldModelForUserInfo creates one if it is still
	 * null. Its id becomes addressId in toOrderStr and the address id in toUserAddress.
	 */
	private NewCurrentOrderAddress newCurrentOrderAddress;
	private NewCurrentOrderInvoice newCurrentOrderInvoice;
	/**
	 * A payment id above 0 in its payment part overrides idPaymentType in toOrderStr.
	 */
	private NewCurrentOrderPayShipMap newCurrentOrderPayShipMap;
	private NewCurrentOrderPayment newCurrentOrderPayment;
	/**
	 * In this class only getIsUseBalance reads it, and that method treats a null object or a null
	 * flag as not using balance.
	 */
	private NewCurrentOrderVirtualPay newCurrentOrderVirtualPay;
	private String noCanUsedCouponExplainMsg;
	private String normalMobile;
	private String notifyMessage;
	private String notifyMobile;
	private String openPasswordTip;
	private ArrayList<OrderCommodity> orderCommodityAndGifsArrayList;
	/**
	 * Filled by parse from orderCommodityArrayList through toList, then replaced by wareInfoList
	 * when present; it also becomes the main group of showMap when the order has no groups.
	 */
	private ArrayList<OrderCommodity> orderCommodityArrayList;
	private String otherMessage;
	private OtherShipment otherShipment;
	private String payOnlineMessage;
	/**
	 * payPasswordKey and payPasswordValue go out together as PayPasswordKey and PayPassword, and
	 * only when the key is non-empty; a value without a key is not sent.
	 */
	private String payPasswordKey;
	private String payPasswordValue;
	private String payStepType;
	private ArrayList<NewCurrentOrderPayWaysItem> payWaysItemList;
	private String paymentCode;
	/**
	 * Read with getStringOrNull in the main run of parse, then read again with optString at its
	 * end, which decides the value; toOldModelForPaymentInfo uses it as the fallback name.
	 */
	private String paymentType;
	private String paymentTypeNew;
	private Style payshipOrderErrorTips;
	private String phone;
	private String pin;
	private String presaleStepPay;
	/**
	 * Rebuilt as a new list on every parse, so it is not null afterwards; priceItemList below is
	 * built the same way.
	 */
	private ArrayList<PresellPaymentInfo> presellPaymentList;
	private ArrayList<NewCurrentOrderPriceItem> priceItemList;
	private boolean productPriceMatchChar;
	/**
	 * Read from the order, then overwritten at the end of parse with the size of
	 * orderCommodityArrayList.
	 */
	private int productsNumber;
	/**
	 * A non-empty promiseDate switches on the delivery-time group in toOrderStr and satisfies
	 * hasSelectedTime; promiseTimeRange, promiseSendPay, promiseType and batchId are sent only
	 * along with it.
	 */
	private String promiseDate;
	private String promiseSendPay;
	private String promiseTimeRange;
	private int promiseType;
	private String promiseUseFreeFright;
	private String provinceName;
	private String readOnlyMessage;
	private boolean relySubmitNoStock;
	/**
	 * Sent as Remark only when non-empty; parse and setRemark both overwrite it.
	 */
	private String remark;
	private String remoteFeeChar;
	private boolean samItemChangeFlag;
	private String samItemChangeMsg;
	/**
	 * Assigned the result of getJSONArrayOrNull, so that proxy type must extend org.json.JSONArray
	 * for this to compile.
	 */
	private JSONArray samItemChangeSkus;
	private int samItemStockStatus;
	/**
	 * Kept as the raw text; isScanGiftGard turns it into a flag.
	 */
	private String scanGiftGard;
	private boolean selectOneHour;
	private String selfPickDate;
	private SelfPickShipment selfPickShipment;
	private boolean sendSeparate;
	private int showCanUseSkulimitNum;
	/**
	 * Group key to commodities, rebuilt by parse as a LinkedHashMap in the order keys() yields the
	 * groups; without a showMap object it holds only main, which is the very list in
	 * orderCommodityArrayList. matchingChangeServiceImage looks vendor ids up in it.
	 */
	private HashMap<String, ArrayList<OrderCommodity>> showMap;
	private String showSecurityFunctionId;
	private String showSecurityMessage;
	private String showSecuritySubmitKey;
	private String showSecurityTitle;
	private String showSecurityUrl;
	private ArrayList<ShuiFeiDetail> shuiFeiDetails;
	private boolean solidCard;
	private SopOtherShipment sopOtherShipment;
	private int sopOtherShipmentId;
	private List<SopShipmentResultData> sopShipmentResultDatas;
	private boolean splitTime;
	private int stockStatus;
	private SubmitChildOrderInfo submitChildOrderInfo;
	private String submitModeSwitch;
	private SubmitOrderInfo submitOrderInfo;
	private int supportPaymentType;
	private boolean taxMatchChar;
	private String taxWarnMsg;
	private String taxWarnUrl;
	private List<TheFreightRisk> theFreightRisks;
	private TimeOrderParam timeOrderParam;
	private String totalFeeWasteMsg;
	/**
	 * parse reads it twice; the optString read at the end wins over the first.
	 */
	private String totalPrice;
	private String townName;
	private String unSupportVersionMessage;
	private ArrayList<OrderCommodity> unuseCouponsSkus;
	private ArrayList<OrderCommodity> unuseDQSkus;
	private ArrayList<OrderCommodity> unuseJQSkus;
	private UserInfoJDBeanEntity userInfo;
	private String wareId;
	private int wareNum;
	private ArrayList<String> weekendDateList;
	private String where;
	/**
	 * Separate from isYYS: parse reads yYS and isYYS under two different keys, and isYYS() returns
	 * this one.
	 */
	private boolean yYS;
	private ArrayList<YunFeiDetail> yunFeiDetails;
	private boolean yunfeiMatchChar;
	private String yunfeiWarnMsg;
	private String yunfeiWarnUrl;

	public String getAddAddressSwitch() {
		return addAddressSwitch;
	}

	public ArrayList<UserAddress> getAddreList() {
		return addreList;
	}

	public String getAddressChangeMessage() {
		return addressChangeMessage;
	}

	public boolean getAddressDefault() {
		return addressDefault;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public String getAddressMessage1() {
		return addressMessage1;
	}

	public String getAddressMessage2() {
		return addressMessage2;
	}

	public HashMap<String, String> getAddressTagInfo() {
		return addressTagInfo;
	}

	public AllAddressByPin getAllAddressByPin() {
		return allAddressByPin;
	}

	public ArrayList<GiftCartInfo> getAllGiftInfo() {
		return allGiftInfo;
	}

	public void setAllGiftInfo(ArrayList<GiftCartInfo> allGiftInfo) {
		this.allGiftInfo = allGiftInfo;
	}

	public String getAreaExplainMsg() {
		return areaExplainMsg;
	}

	public String getAreaExplainUrl() {
		return areaExplainUrl;
	}

	public boolean isAreaWrong() {
		return areaWrong;
	}

	public String getBackMessage() {
		return backMessage;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setBigItemBatchId(int bigItemBatchId) {
		this.bigItemBatchId = bigItemBatchId;
	}

	public boolean isBigItemChangeFlag() {
		return bigItemChangeFlag;
	}

	public String getBigItemChangeMsg() {
		return bigItemChangeMsg;
	}

	public void setBigItemInstallDate(String bigItemInstallDate) {
		this.bigItemInstallDate = bigItemInstallDate;
	}

	public void setBigItemPromiseDate(String bigItemPromiseDate) {
		this.bigItemPromiseDate = bigItemPromiseDate;
	}

	public void setBigItemPromiseSendPay(String bigItemPromiseSendPay) {
		this.bigItemPromiseSendPay = bigItemPromiseSendPay;
	}

	public void setBigItemPromiseTimeRange(String bigItemPromiseTimeRange) {
		this.bigItemPromiseTimeRange = bigItemPromiseTimeRange;
	}

	public void setBigItemPromiseType(int bigItemPromiseType) {
		this.bigItemPromiseType = bigItemPromiseType;
	}

	public void setBigItemShipDate(String bigItemShipDate) {
		this.bigItemShipDate = bigItemShipDate;
	}

	public String getBottomAddr() {
		return bottomAddr;
	}

	public String getCantUseCouponsMsg() {
		return cantUseCouponsMsg;
	}

	public void setCantUseCouponsMsg(String cantUseCouponsMsg) {
		this.cantUseCouponsMsg = cantUseCouponsMsg;
	}

	public int getCantUseCouponsNum() {
		return cantUseCouponsNum;
	}

	public void setCantUseCouponsNum(int cantUseCouponsNum) {
		this.cantUseCouponsNum = cantUseCouponsNum;
	}

	public String getCartStr() {
		return cartStr;
	}

	public void setCartStr(String cartStr) {
		this.cartStr = cartStr;
	}

	public String getChangeAreaMessage() {
		return changeAreaMessage;
	}

	public boolean isChangeBigItemResult() {
		return changeBigItemResult;
	}

	public void setChangeJingOrDongQuan(boolean changeJingOrDongQuan) {
		this.changeJingOrDongQuan = changeJingOrDongQuan;
	}

	public void setChangeLipin(boolean changeLipin) {
		this.changeLipin = changeLipin;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCodTimeId(int codTimeId) {
		this.codTimeId = codTimeId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public Style getCounponOrderErrorTips() {
		return counponOrderErrorTips;
	}

	public ArrayList<String> getCounponType() {
		return counponType;
	}

	public String getCountryName() {
		return countryName;
	}

	public ArrayList<CouponInfo> getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(ArrayList<CouponInfo> couponInfo) {
		this.couponInfo = couponInfo;
	}

	public CouponCardInfo getCouponInfos() {
		return couponInfos;
	}

	public UsedBalance getCurrBalance() {
		return currBalance;
	}

	public UsedJdbean getCurrJdbean() {
		return currJdbean;
	}

	public String getDeliveryChangeMsg() {
		return deliveryChangeMsg;
	}

	public boolean getDeliveryMatchChar() {
		return deliveryMatchChar;
	}

	public String getDeliveryService() {
		return deliveryService;
	}

	public ArrayList<DeliveryServiceDetail> getDeliveryServiceDetails() {
		return deliveryServiceDetails;
	}

	public ArrayList<DeliverySku> getDeliverySkuList() {
		return deliverySkuList;
	}

	public void setDeliverySkuList(ArrayList<DeliverySku> deliverySkuList) {
		this.deliverySkuList = deliverySkuList;
	}

	public String getDeliveryWarnMsg() {
		return deliveryWarnMsg;
	}

	public String getDeliveryWarnUrl() {
		return deliveryWarnUrl;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public boolean iseCardAvailable() {
		return eCardAvailable;
	}

	public void seteCardAvailable(boolean eCardAvailable) {
		this.eCardAvailable = eCardAvailable;
	}

	public ArrayList<GiftCartInfo> getEGiftInfo() {
		return eGiftInfo;
	}

	public void setEGiftInfo(ArrayList<GiftCartInfo> eGiftInfo) {
		this.eGiftInfo = eGiftInfo;
	}

	public String getEarnestDescription() {
		return earnestDescription;
	}

	public String getExceptionButton() {
		return exceptionButton;
	}

	public String getExceptionMsg() {
		return exceptionMsg;
	}

	public String getExfunctionId() {
		return exfunctionId;
	}

	public boolean getForbidBalance() {
		return forbidBalance;
	}

	public boolean getForbidCoupon() {
		return forbidCoupon;
	}

	public boolean getForbidGiftCard() {
		return forbidGiftCard;
	}

	public boolean getForbidJdBean() {
		return forbidJdBean;
	}

	public FreightRiskInfos getFreightRiskInfo() {
		return freightRiskInfo;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public boolean isGiftBuyHidePrice() {
		return giftBuyHidePrice;
	}

	public CouponCardInfo getGiftCardInfos() {
		return giftCardInfos;
	}

	public ArrayList<GiftCartInfo> getGiftInfo() {
		return giftInfo;
	}

	public void setGiftInfo(ArrayList<GiftCartInfo> giftInfo) {
		this.giftInfo = giftInfo;
	}

	public void setGiftInvoiceConsigneeMap(GiftInvoiceConsigneeMap giftInvoiceConsigneeMap) {
		this.giftInvoiceConsigneeMap = giftInvoiceConsigneeMap;
	}

	public String getGiftSenderConsigneeMobile() {
		return giftSenderConsigneeMobile;
	}

	public String getGiftSenderConsigneeName() {
		return giftSenderConsigneeName;
	}

	public String getGiftSenderImg() {
		return giftSenderImg;
	}

	public String getGiftSenderMessage() {
		return giftSenderMessage;
	}

	public boolean isGiftbuy() {
		return giftbuy;
	}

	public void setGiftbuy(boolean giftbuy) {
		this.giftbuy = giftbuy;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public String getHasMoreMessage() {
		return hasMoreMessage;
	}

	public boolean isHasOpenPaymentPassword() {
		return hasOpenPaymentPassword;
	}

	public boolean getHasSopSku() {
		return hasSopSku;
	}

	public String getHelpMsg() {
		return helpMsg;
	}

	public void setHelpMsg(String helpMsg) {
		this.helpMsg = helpMsg;
	}

	public String getHelpMsgECard() {
		return helpMsgECard;
	}

	public void setHelpMsgECard(String helpMsgECard) {
		this.helpMsgECard = helpMsgECard;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	public long getId() {
		return id;
	}

	public int getIdArea() {
		return idArea;
	}

	public int getIdCity() {
		return idCity;
	}

	public Integer getIdInvoiceContentTypeBook() {
		return idInvoiceContentTypeBook;
	}

	public Integer getIdInvoiceContentsType() {
		return idInvoiceContentsType;
	}

	public Integer getIdInvoiceType() {
		return idInvoiceType;
	}

	/**
	 * Widens the int field to Integer, so the result is never null.
	 */
	public Integer getIdPaymentType() {
		return idPaymentType;
	}

	public void setIdPickSite(long idPickSite) {
		this.idPickSite = idPickSite;
	}

	public int getIdProvince() {
		return idProvince;
	}

	public void setIdShipmentType(int idShipmentType) {
		this.idShipmentType = idShipmentType;
	}

	public int getIdTown() {
		return idTown;
	}

	/**
	 * An instance getter for the static imageDomain, so it returns the domain from the last order
	 * parsed with one, not necessarily from this order.
	 */
	public String getImageDomain() {
		return imageDomain;
	}

	public String getInternationalMessage() {
		return internationalMessage;
	}

	public String getInterruptTime() {
		return interruptTime;
	}

	public String getInvoiceContentTypeBookName() {
		return invoiceContentTypeBookName;
	}

	public String getInvoiceContentsTypeName() {
		return invoiceContentsTypeName;
	}

	public String getInvoiceDescription() {
		return invoiceDescription;
	}

	public String getInvoicePutTypeContents() {
		return invoicePutTypeContents;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}

	public boolean isIousBuy() {
		return iousBuy;
	}

	public void setIousBuy(boolean iousBuy) {
		this.iousBuy = iousBuy;
	}

	public void setIs170(boolean is170) {
		this.is170 = is170;
	}

	/**
	 * Boxed from a primitive field, so it is never null; getIsInternational,
	 * getIsOpenPaymentPassword, getIsPresale and is170 work the same way.
	 */
	public Boolean getIsImmediateOrder() {
		return isImmediateOrder;
	}

	public void setIsImmediateOrder(boolean isImmediateOrder) {
		this.isImmediateOrder = isImmediateOrder;
	}

	public Boolean getIsInternational() {
		return isInternational;
	}

	public void setIsInternational(boolean isInternational) {
		this.isInternational = isInternational;
	}

	public int getIsNewJDBeanRule() {
		return isNewJDBeanRule;
	}

	public boolean getIsOpenApp() {
		return isOpenApp;
	}

	public void setIsOpenApp(boolean isOpenApp) {
		this.isOpenApp = isOpenApp;
	}

	public Boolean getIsOpenPaymentPassword() {
		return isOpenPaymentPassword;
	}

	public Boolean getIsPresale() {
		return isPresale;
	}

	public void setIsPresale(boolean isPresale) {
		this.isPresale = isPresale;
	}

	public void setIsRegularBuy(boolean isRegularBuy) {
		this.isRegularBuy = isRegularBuy;
	}

	public void setIsScanMessage(String isScanMessage) {
		this.isScanMessage = isScanMessage;
	}

	public void setIsUseJdBean(boolean isUseJdBean) {
		this.isUseJdBean = isUseJdBean;
	}

	public boolean getIsUsedVirtualPay() {
		return isUsedVirtualPay;
	}

	public void setIsYYS(boolean isYYS) {
		this.isYYS = isYYS;
	}

	public String getJdBeanRealNameMessage() {
		return jdBeanRealNameMessage;
	}

	public String getJdBeanRealNameUrl() {
		return jdBeanRealNameUrl;
	}

	public JdShipment getJdShipment() {
		return jdShipment;
	}

	public int getJdbeanerror() {
		return jdbeanerror;
	}

	public String getJudgeAddress() {
		return judgeAddress;
	}

	public String getLastPriceTip() {
		return lastPriceTip;
	}

	public double getLeftTotalFee() {
		return leftTotalFee;
	}

	public void setLeftTotalFee(double leftTotalFee) {
		this.leftTotalFee = leftTotalFee;
	}

	public ArrayList<String> getLiPinKaType() {
		return liPinKaType;
	}

	public int getLimitYunfeiSkuOrderNum() {
		return limitYunfeiSkuOrderNum;
	}

	public ManfanPromotion getManfanPromotion() {
		return manfanPromotion;
	}

	public int getMaxOrderNum() {
		return maxOrderNum;
	}

	public void setMaxOrderNum(int maxOrderNum) {
		this.maxOrderNum = maxOrderNum;
	}

	public int getMaxSelectNum() {
		return maxSelectNum;
	}

	public void setMaxSelectNum(int maxSelectNum) {
		this.maxSelectNum = maxSelectNum;
	}

	public boolean isMixPayMent() {
		return mixPayMent;
	}

	public String getMobile() {
		return mobile;
	}

	public void setModifyType(int modifyType) {
		this.modifyType = modifyType;
	}

	public String getName() {
		return name;
	}

	public boolean getNeedRemark() {
		return needRemark;
	}

	public NewCurrentOrderAddress getNewCurrentOrderAddress() {
		return newCurrentOrderAddress;
	}

	public NewCurrentOrderInvoice getNewCurrentOrderInvoice() {
		return newCurrentOrderInvoice;
	}

	public NewCurrentOrderPayShipMap getNewCurrentOrderPayShipMap() {
		return newCurrentOrderPayShipMap;
	}

	public NewCurrentOrderPayment getNewCurrentOrderPayment() {
		return newCurrentOrderPayment;
	}

	public NewCurrentOrderVirtualPay getNewCurrentOrderVirtualPay() {
		return newCurrentOrderVirtualPay;
	}

	public String getNoCanUsedCouponExplainMsg() {
		return noCanUsedCouponExplainMsg;
	}

	public void setNoCanUsedCouponExplainMsg(String noCanUsedCouponExplainMsg) {
		this.noCanUsedCouponExplainMsg = noCanUsedCouponExplainMsg;
	}

	public String getNormalMobile() {
		return normalMobile;
	}

	public String getNotifyMessage() {
		return notifyMessage;
	}

	public void setNotifyMessage(String notifyMessage) {
		this.notifyMessage = notifyMessage;
	}

	public String getNotifyMobile() {
		return notifyMobile;
	}

	public void setNotifyMobile(String notifyMobile) {
		this.notifyMobile = notifyMobile;
	}

	public String getOpenPasswordTip() {
		return openPasswordTip;
	}

	public ArrayList<OrderCommodity> getOrderCommodityAndGifsArrayList() {
		return orderCommodityAndGifsArrayList;
	}

	public ArrayList<OrderCommodity> getOrderCommodityArrayList() {
		return orderCommodityArrayList;
	}

	public String getOtherMessage() {
		return otherMessage;
	}

	public OtherShipment getOtherShipment() {
		return otherShipment;
	}

	public String getPayOnlineMessage() {
		return payOnlineMessage;
	}

	/**
	 * An empty or null key makes toOrderStr skip both password keys.
	 */
	public void setPayPasswordKey(String payPasswordKey) {
		this.payPasswordKey = payPasswordKey;
	}

	public void setPayPasswordValue(String payPasswordValue) {
		this.payPasswordValue = payPasswordValue;
	}

	public String getPayStepType() {
		return payStepType;
	}

	public ArrayList<NewCurrentOrderPayWaysItem> getPayWaysItemList() {
		return payWaysItemList;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getPaymentTypeNew() {
		return paymentTypeNew;
	}

	public void setPaymentTypeNew(String paymentTypeNew) {
		this.paymentTypeNew = paymentTypeNew;
	}

	public Style getPayshipOrderErrorTips() {
		return payshipOrderErrorTips;
	}

	public String getPhone() {
		return phone;
	}

	public String getPin() {
		return pin;
	}

	public PointData getPointData() {
		return pointData;
	}

	public void setPresaleStepPay(String presaleStepPay) {
		this.presaleStepPay = presaleStepPay;
	}

	public ArrayList<PresellPaymentInfo> getPresellPaymentList() {
		return presellPaymentList;
	}

	public ArrayList<NewCurrentOrderPriceItem> getPriceItemList() {
		return priceItemList;
	}

	public boolean getProductPriceMatchChar() {
		return productPriceMatchChar;
	}

	public int getProductsNumber() {
		return productsNumber;
	}

	public void setProductsNumber(int productsNumber) {
		this.productsNumber = productsNumber;
	}

	/**
	 * Setting null or empty drops the whole delivery-time group from toOrderStr and, unless
	 * batchId is above 0, makes hasSelectedTime false.
	 */
	public void setPromiseDate(String promiseDate) {
		this.promiseDate = promiseDate;
	}

	public void setPromiseSendPay(String promiseSendPay) {
		this.promiseSendPay = promiseSendPay;
	}

	public void setPromiseTimeRange(String promiseTimeRange) {
		this.promiseTimeRange = promiseTimeRange;
	}

	public void setPromiseType(int promiseType) {
		this.promiseType = promiseType;
	}

	public String getPromiseUseFreeFright() {
		return promiseUseFreeFright;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getReadOnlyMessage() {
		return readOnlyMessage;
	}

	public void setReadOnlyMessage(String readOnlyMessage) {
		this.readOnlyMessage = readOnlyMessage;
	}

	public boolean isRelySubmitNoStock() {
		return relySubmitNoStock;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemoteFeeChar() {
		return remoteFeeChar;
	}

	public boolean isSamItemChangeFlag() {
		return samItemChangeFlag;
	}

	public String getSamItemChangeMsg() {
		return samItemChangeMsg;
	}

	public JSONArray getSamItemChangeSkus() {
		return samItemChangeSkus;
	}

	public int getSamItemStockStatus() {
		return samItemStockStatus;
	}

	public void setScanGiftGard(String scanGiftGard) {
		this.scanGiftGard = scanGiftGard;
	}

	public void setSelectOneHour(boolean selectOneHour) {
		this.selectOneHour = selectOneHour;
	}

	public void setSelfPickDate(String selfPickDate) {
		this.selfPickDate = selfPickDate;
	}

	public SelfPickShipment getSelfPickShipment() {
		return selfPickShipment;
	}

	public boolean isSendSeparate() {
		return sendSeparate;
	}

	public int getShowCanUseSkulimitNum() {
		return showCanUseSkulimitNum;
	}

	public void setShowCanUseSkulimitNum(int showCanUseSkulimitNum) {
		this.showCanUseSkulimitNum = showCanUseSkulimitNum;
	}

	public HashMap<String, ArrayList<OrderCommodity>> getShowMap() {
		return showMap;
	}

	public String getShowSecurityFunctionId() {
		return showSecurityFunctionId;
	}

	public String getShowSecurityMessage() {
		return showSecurityMessage;
	}

	public String getShowSecuritySubmitKey() {
		return showSecuritySubmitKey;
	}

	public String getShowSecurityTitle() {
		return showSecurityTitle;
	}

	public String getShowSecurityUrl() {
		return showSecurityUrl;
	}

	public ArrayList<ShuiFeiDetail> getShuiFeiDetails() {
		return shuiFeiDetails;
	}

	public boolean isSolidCard() {
		return solidCard;
	}

	public void setSolidCard(boolean solidCard) {
		this.solidCard = solidCard;
	}

	public SopOtherShipment getSopOtherShipment() {
		return sopOtherShipment;
	}

	public void setSopOtherShipmentId(int sopOtherShipmentId) {
		this.sopOtherShipmentId = sopOtherShipmentId;
	}

	public void setSopShipmentResultDatas(List<SopShipmentResultData> sopShipmentResultDatas) {
		this.sopShipmentResultDatas = sopShipmentResultDatas;
	}

	public boolean isSplitTime() {
		return splitTime;
	}

	public int getStockStatus() {
		return stockStatus;
	}

	public SubmitChildOrderInfo getSubmitChildOrderInfo() {
		return submitChildOrderInfo;
	}

	public void setSubmitChildOrderInfo(SubmitChildOrderInfo submitChildOrderInfo) {
		this.submitChildOrderInfo = submitChildOrderInfo;
	}

	public String getSubmitModeSwitch() {
		return submitModeSwitch;
	}

	public SubmitOrderInfo getSubmitOrderInfo() {
		return submitOrderInfo;
	}

	public void setSubmitOrderInfo(SubmitOrderInfo submitOrderInfo) {
		this.submitOrderInfo = submitOrderInfo;
	}

	public int getSupportPaymentType() {
		return supportPaymentType;
	}

	public boolean getTaxMatchChar() {
		return taxMatchChar;
	}

	public String getTaxWarnMsg() {
		return taxWarnMsg;
	}

	public String getTaxWarnUrl() {
		return taxWarnUrl;
	}

	public void setTheFreightRisks(List<TheFreightRisk> theFreightRisks) {
		this.theFreightRisks = theFreightRisks;
	}

	public void setTimeOrderParam(TimeOrderParam timeOrderParam) {
		this.timeOrderParam = timeOrderParam;
	}

	public String getTotalFeeWasteMsg() {
		return totalFeeWasteMsg;
	}

	public void setTotalFeeWasteMsg(String totalFeeWasteMsg) {
		this.totalFeeWasteMsg = totalFeeWasteMsg;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTownName() {
		return townName;
	}

	public String getUnSupportVersionMessage() {
		return unSupportVersionMessage;
	}

	public void setUnSupportVersionMessage(String unSupportVersionMessage) {
		this.unSupportVersionMessage = unSupportVersionMessage;
	}

	public ArrayList<OrderCommodity> getUnuseCouponsSkus() {
		return unuseCouponsSkus;
	}

	public ArrayList<OrderCommodity> getUnuseDQSkus() {
		return unuseDQSkus;
	}

	public ArrayList<OrderCommodity> getUnuseJQSkus() {
		return unuseJQSkus;
	}

	public UserInfoJDBeanEntity getUserInfo() {
		return userInfo;
	}

	public void setVatInvoice(VatInvoiceType vatInvoice) {
		this.vatInvoice = vatInvoice;
	}

	public String getWareId() {
		return wareId;
	}

	public void setWareId(String wareId) {
		this.wareId = wareId;
	}

	public int getWareNum() {
		return wareNum;
	}

	public void setWareNum(int wareNum) {
		this.wareNum = wareNum;
	}

	public ArrayList<String> getWeekendDateList() {
		return weekendDateList;
	}

	public String getWhere() {
		return where;
	}

	public boolean isYYS() {
		return yYS;
	}

	public ArrayList<YunFeiDetail> getYunFeiDetails() {
		return yunFeiDetails;
	}

	public boolean getYunfeiMatchChar() {
		return yunfeiMatchChar;
	}

	public String getYunfeiWarnMsg() {
		return yunfeiWarnMsg;
	}

	public String getYunfeiWarnUrl() {
		return yunfeiWarnUrl;
	}

	/**
	 * Filled by parse from areaWrongMsg; unlike areaWrong, it is not copied by toUserAddress or
	 * parseOldModelForUserInfo.
	 */
	private String areaWrongMsg;
	private boolean balance; // 使用余额需要支付密码
	private boolean jdBean; // 使用京豆需要支付密码
	private AddressGlobal addressGlobal;
	private boolean isAddressGlobal;
	private boolean isLimitBuyVender;
	private String senderId;

	public String getAreaWrongMsg() {
		return areaWrongMsg;
	}

	public String getIsScanMessage() {
		return isScanMessage;
	}

	/**
	 * 是否使用余额: 虚拟资产中的选择
	 */
	public Boolean getIsUseBalance() {
		// Boolean.TRUE.equals also covers a null flag, so the result is false, never null,
		// whenever the virtual-pay object or its flag is missing.
		return newCurrentOrderVirtualPay != null && Boolean.TRUE.equals(newCurrentOrderVirtualPay.IsUseBalance);
	}

	public boolean isBalance() {
		return balance;
	}

	public boolean isJdBean() {
		return jdBean;
	}

	public boolean isScanGiftGard() {
		// Only the exact texts "1" and "true" count; null, "0", "TRUE" and "yes" all give false.
		return "1".equals(scanGiftGard) || "true".equals(scanGiftGard);
	}

	public void setAddressGlobal(AddressGlobal addressGlobal) {
		this.addressGlobal = addressGlobal;
	}

	public void setIsAddressGlobal(boolean isAddressGlobal) {
		this.isAddressGlobal = isAddressGlobal;
	}

	public void setIsLimitBuyVender(boolean isLimitBuyVender) {
		this.isLimitBuyVender = isLimitBuyVender;
	}

	public void setIsOpenPaymentPassword(boolean isOpenPaymentPassword) {
		this.isOpenPaymentPassword = isOpenPaymentPassword;
	}

	public void setPayStepType(String payStepType) {
		this.payStepType = payStepType;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public Boolean is170() {
		return is170;
	}

	/**
	 * 分时段配送: 已选配送日期或批次
	 */
	public boolean hasSelectedTime() {
		// TextUtils.isEmpty treats null and empty alike: promiseDate "" with batchId 2 gives true,
		// and null with 0 gives false.
		return !TextUtils.isEmpty(promiseDate) || batchId > 0;
	}

	/**
	 * 收货地址(旧模型)
	 */
	public UserInfo toOldModelForUserInfo() {
		// Builds a new UserInfo on each call that carries only the address from toUserAddress.
		UserInfo userInfo = new UserInfo();
		userInfo.setUserAddress(toUserAddress());
		return userInfo;
	}

	/**
	 * Reads the flat fields, plus the id and identityCard of newCurrentOrderAddress, into a new
	 * UserAddress; parseOldModelForUserInfo runs the same mapping the other way.
	 */
	private UserAddress toUserAddress() {
		UserAddress address = new UserAddress();
		// Without newCurrentOrderAddress the id becomes 0 and identityCard null, and
		// toModelForUserAddress treats id 0 as no saved address.
		address.id = newCurrentOrderAddress != null ? newCurrentOrderAddress.getId() : 0;
		address.name = name;
		address.mobile = mobile;
		address.where = where;
		address.addressDetail = addressDetail;
		address.pin = pin;
		address.identityCard = newCurrentOrderAddress != null ? newCurrentOrderAddress.getIdentityCard() : null;
		address.ProvinceName = provinceName;
		address.CityName = cityName;
		address.CountryName = countryName;
		address.TownName = townName;
		address.idProvince = idProvince;
		address.idCity = idCity;
		address.idArea = idArea;
		address.idTown = idTown;
		address.isDefaultAddr = addressDefault;
		address.isAreaWrong = areaWrong;
		address.areaExplainMsg = areaExplainMsg;
		address.areaExplainUrl = areaExplainUrl;
		// The tag map is passed by reference, not copied, so a change made through the address
		// also shows in this order.
		address.addressTagMap = addressTagInfo;
		return address;
	}

	/**
	 * 旧地址页的地址; 没有地址时用当前订单的地址
	 */
	public UserAddress toModelForUserAddress(UserInfo userInfo) {
		// The caller's address is used only when its id is non-zero; an address with id 0 falls
		// through to one built from this order's own fields.
		if (userInfo != null && userInfo.getUserAddress() != null && userInfo.getUserAddress().id != 0) {
			return userInfo.getUserAddress();
		}
		return toUserAddress();
	}

	/**
	 * 地址页返回的地址写回当前订单
	 */
	public void parseOldModelForUserInfo(UserInfo userInfo) {
		// A missing UserInfo or address leaves the order unchanged.
		if (userInfo == null || userInfo.getUserAddress() == null) {
			return;
		}
		UserAddress address = userInfo.getUserAddress();
		// Copies the picked address into the flat fields first and then into
		// newCurrentOrderAddress, so both copies agree for toOrderStr and toUserAddress.
		name = address.name;
		mobile = address.mobile;
		where = address.where;
		addressDetail = address.addressDetail;
		provinceName = address.ProvinceName;
		cityName = address.CityName;
		countryName = address.CountryName;
		townName = address.TownName;
		idProvince = address.idProvince;
		idCity = address.idCity;
		idArea = address.idArea;
		idTown = address.idTown;
		addressDefault = address.isDefaultAddr;
		areaWrong = address.isAreaWrong;
		areaExplainMsg = address.areaExplainMsg;
		areaExplainUrl = address.areaExplainUrl;
		// A null tag map keeps the order's current tags instead of clearing them.
		if (address.addressTagMap != null) {
			addressTagInfo = address.addressTagMap;
		}
		// toOrderStr sends addressId only when this object exists, so creating it here lets the
		// picked address id reach the request.
		if (newCurrentOrderAddress == null) {
			newCurrentOrderAddress = new NewCurrentOrderAddress();
		}
		newCurrentOrderAddress.setId(address.id);
		newCurrentOrderAddress.setName(address.name);
		newCurrentOrderAddress.setMobile(address.mobile);
		newCurrentOrderAddress.setWhere(address.where);
		newCurrentOrderAddress.identityCard = address.identityCard;
		newCurrentOrderAddress.addressDetail = address.addressDetail;
		newCurrentOrderAddress.provinceName = address.ProvinceName;
		newCurrentOrderAddress.cityName = address.CityName;
		newCurrentOrderAddress.countryName = address.CountryName;
		newCurrentOrderAddress.townName = address.TownName;
		newCurrentOrderAddress.idProvince = address.idProvince;
		newCurrentOrderAddress.idCity = address.idCity;
		newCurrentOrderAddress.idArea = address.idArea;
		newCurrentOrderAddress.idTown = address.idTown;
		newCurrentOrderAddress.addressDefault = address.isDefaultAddr;
	}

	/**
	 * 支付方式(旧模型)
	 */
	public PaymentInfo toOldModelForPaymentInfo() {
		// Prefers the dedicated payment object; without it both ids fall back to idPaymentType and
		// both names to paymentType, e.g. idPaymentType 4 and paymentType "online" give id 4,
		// typeId 4 and "online" as both names.
		PaymentInfo info = new PaymentInfo();
		if (newCurrentOrderPayment != null) {
			info.id = newCurrentOrderPayment.getPaymentId();
			info.name = newCurrentOrderPayment.getPaymentName();
			info.typeId = newCurrentOrderPayment.getIdPaymentType();
			info.typeName = newCurrentOrderPayment.getPaymentType();
		} else {
			info.id = idPaymentType;
			info.name = paymentType;
			info.typeId = idPaymentType;
			info.typeName = paymentType;
		}
		// Set true on every call, whatever the source says.
		info.selected = true;
		info.available = true;
		return info;
	}

	/**
	 * 发票页返回的发票写回当前订单
	 */
	public void parseNewModelForInvoicePage(NewCurrentOrder order) {
		// A null page order leaves the invoice fields unchanged.
		if (order == null) {
			return;
		}
		// Fields are taken over by reference, so afterwards this order and the page's order share
		// the invoice object and vatInvoice.
		newCurrentOrderInvoice = order.newCurrentOrderInvoice;
		idInvoiceType = order.idInvoiceType;
		idInvoiceContentsType = order.idInvoiceContentsType;
		idInvoiceContentTypeBook = order.idInvoiceContentTypeBook;
		invoiceTypeName = order.invoiceTypeName;
		invoiceContentsTypeName = order.invoiceContentsTypeName;
		invoiceContentTypeBookName = order.invoiceContentTypeBookName;
		invoiceTitle = order.invoiceTitle;
		companyName = order.companyName;
		// 发票页把选择写在 newCurrentOrderInvoice 里
		if (newCurrentOrderInvoice != null && newCurrentOrderInvoice.IdInvoiceType != null) {
			// These replace the plain values copied just above; the book content type id and name
			// keep the page order's plain values.
			idInvoiceType = newCurrentOrderInvoice.IdInvoiceType;
			invoiceTypeName = newCurrentOrderInvoice.InvoiceTypeName;
			idInvoiceContentsType = newCurrentOrderInvoice.IdInvoiceContentsType;
			invoiceContentsTypeName = newCurrentOrderInvoice.InvoiceContentsType;
			invoiceTitle = newCurrentOrderInvoice.InvoiceTitle;
			companyName = newCurrentOrderInvoice.CompanyName;
		}
		invoicePutTypeContents = order.invoicePutTypeContents;
		invoiceDescription = order.invoiceDescription;
		vatInvoice = order.vatInvoice;
		hasBookSku = order.hasBookSku;
		hasCommonSku = order.hasCommonSku;
	}

	/**
	 * 优惠券/礼品卡/京豆/余额页返回的选择写回当前订单
	 */
	public void parseNewModelForYouHuiLipinPage(NewCurrentOrder order) {
		if (order == null) {
			return;
		}
		// Each field is replaced by the page order's value, nulls included, and lists and beans by
		// reference, so both orders then hold the same objects.
		couponInfo = order.couponInfo;
		couponInfos = order.couponInfos;
		giftInfo = order.giftInfo;
		eGiftInfo = order.eGiftInfo;
		allGiftInfo = order.allGiftInfo;
		giftCardInfos = order.giftCardInfos;
		currJdbean = order.currJdbean;
		currBalance = order.currBalance;
		isUseJdBean = order.isUseJdBean;
		changeJingOrDongQuan = order.changeJingOrDongQuan;
		changeLipin = order.changeLipin;
		discountAmount = order.discountAmount;
		leftTotalFee = order.leftTotalFee;
		priceItemList = order.priceItemList;
		totalPrice = order.totalPrice;
		// The pay password pair is taken from the page too, so it replaces what parse read and is
		// what toOrderStr sends next.
		payPasswordKey = order.payPasswordKey;
		payPasswordValue = order.payPasswordValue;
		notifyInfos = order.notifyInfos;
	}

	/**
	 * 运费险服务: 商家ID -> 该商家商品图片
	 */
	public HashMap<String, ArrayList<String>> matchingChangeServiceImage() {
		// Returns null, not an empty map, when the risk info, its list or showMap is missing.
		if (freightRiskInfo == null || freightRiskInfo.getFreightRiskList() == null || showMap == null) {
			return null;
		}
		HashMap<String, ArrayList<String>> images = new HashMap<String, ArrayList<String>>();
		for (FreightRiskList risk : freightRiskInfo.getFreightRiskList()) {
			// Only risks whose vendor id is a key in showMap produce an entry; e.g. risks for
			// vendors A and B, with showMap holding only A's group, give a map with just A.
			ArrayList<OrderCommodity> commodities = showMap.get(risk.getVenderId());
			if (commodities == null) {
				continue;
			}
			ArrayList<String> urls = new ArrayList<String>();
			for (OrderCommodity commodity : commodities) {
				// Blank image URLs are dropped, so a vendor can map to an empty list: three
				// commodities, one with an empty URL, give two URLs.
				if (!TextUtils.isEmpty(commodity.getImageUrl())) {
					urls.add(commodity.getImageUrl());
				}
			}
			// A vendor id that appears twice keeps the list from its last risk.
			images.put(risk.getVenderId(), urls);
		}
		return images;
	}

	/**
	 * 提交订单等请求的OrderStr
	 */
	/** The union session id (promotion attribution) that the submitted order carries. */
	private String usid;

	/**
	 * Sent as usid by toOrderStr only when non-empty.
	 */
	public void setUsid(String usid) {
		this.usid = usid;
	}

	/**
	 * Builds a new object from the current selections on each call: payment, shipment, region ids
	 * and isUseJdBean are put on every call, while the optional keys appear only when set, so the
	 * request carries just what was chosen. A JSONException stops the filling, and the object
	 * comes back with the keys put before it.
	 */
	public JSONObject toOrderStr() {
		JSONObject orderStr = new JSONObject();
		try {
			// 支付及配送页选的支付方式记在 payShipMap 的 payment 里
			int chosenPayment = newCurrentOrderPayShipMap == null || newCurrentOrderPayShipMap.getPayment() == null ? -1 : newCurrentOrderPayShipMap.getPayment().getPaymentId();
			// e.g. a chosen payment with id 4 sends 4; with no map or no payment the -1, and with
			// id 0 the 0, fail the test and idPaymentType is sent instead.
			orderStr.put("IdPaymentType", chosenPayment > 0 ? chosenPayment : idPaymentType);
			// The region ids go out on every call, even when 0.
			orderStr.put("IdShipmentType", idShipmentType);
			orderStr.put("IdProvince", idProvince);
			orderStr.put("IdCity", idCity);
			orderStr.put("IdArea", idArea);
			orderStr.put("IdTown", idTown);
			// org.json's put with a null value removes the key, so a null name, mobile or where
			// leaves that key out of the request.
			orderStr.put("Name", name);
			orderStr.put("Mobile", mobile);
			orderStr.put("Where", where);
			// where is sent under both Where and address.
			orderStr.put("address", where);
			if (newCurrentOrderAddress != null) {
				// Left out entirely when there is no address object.
				orderStr.put("addressId", newCurrentOrderAddress.getId());
			}
			if (idInvoiceType != null) {
				orderStr.put("IdInvoiceType", idInvoiceType);
			}
			if (idInvoiceContentsType != null) {
				orderStr.put("IdInvoiceContentsType", idInvoiceContentsType);
			}
			if (idInvoiceContentTypeBook != null) {
				orderStr.put("IdInvoiceContentTypeBook", idInvoiceContentTypeBook);
			}
			// The header type comes from the invoice object, since no plain field holds it.
			if (newCurrentOrderInvoice != null && newCurrentOrderInvoice.IdInvoiceHeaderType != null) {
				orderStr.put("IdInvoiceHeaderType", newCurrentOrderInvoice.IdInvoiceHeaderType);
			}
			if (!TextUtils.isEmpty(invoiceTitle)) {
				orderStr.put("InvoiceTitle", invoiceTitle);
			}
			if (!TextUtils.isEmpty(companyName)) {
				orderStr.put("CompanyName", companyName);
			}
			// Zero means none chosen for both the pick site and the COD time, so those keys are
			// omitted.
			if (idPickSite > 0) {
				orderStr.put("IdPickSite", idPickSite);
			}
			if (codTimeId > 0) {
				orderStr.put("CodTimeID", codTimeId);
			}
			// The promise keys go out as one block keyed on promiseDate; a null time range or
			// send-pay inside it is dropped by put like any other null.
			if (!TextUtils.isEmpty(promiseDate)) {
				orderStr.put("PromiseDate", promiseDate);
				orderStr.put("PromiseTimeRange", promiseTimeRange);
				orderStr.put("PromiseSendPay", promiseSendPay);
				orderStr.put("PromiseType", promiseType);
				orderStr.put("BatchId", batchId);
			}
			// The large-item delivery block follows the same rule, keyed on bigItemPromiseDate.
			if (!TextUtils.isEmpty(bigItemPromiseDate)) {
				orderStr.put("BigItemPromiseDate", bigItemPromiseDate);
				orderStr.put("BigItemPromiseTimeRange", bigItemPromiseTimeRange);
				orderStr.put("BigItemPromiseSendPay", bigItemPromiseSendPay);
				orderStr.put("BigItemPromiseType", bigItemPromiseType);
				orderStr.put("BigItemShipDate", bigItemShipDate);
				orderStr.put("BigItemInstallDate", bigItemInstallDate);
				orderStr.put("BigItemBatchId", bigItemBatchId);
			}
			if (!TextUtils.isEmpty(remark)) {
				orderStr.put("Remark", remark);
			}
			if (!TextUtils.isEmpty(payPasswordKey)) {
				orderStr.put("PayPasswordKey", payPasswordKey);
				orderStr.put("PayPassword", payPasswordValue);
			}
			orderStr.put("isUseJdBean", isUseJdBean);
			if (!TextUtils.isEmpty(usid)) {
				orderStr.put("usid", usid);
			}
			if (currJdbean != null) {
				// Sent as the text of UsedJdbean.toString.
				orderStr.put("usedJdBean", currJdbean.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderStr;
	}

	/**
	 * currentOrder接口返回的order
	 */
	public void parse(JSONObjectProxy order) {
		// A null order leaves every field as it was.
		if (order == null) {
			return;
		}
		// Passing the current value as the fallback keeps the old domain when this order carries
		// none.
		NewCurrentOrder.imageDomain = order.optString("imageDomain", NewCurrentOrder.imageDomain);
		bestCouponsMsg = order.getStringOrNull("bestCouponsMsg");
		bestCouponsSplitCode = order.getStringOrNull("bestCouponsSplitCode");
		bestCouponsUsedCode = order.getStringOrNull("bestCouponsUsedCode");
		bottomNotify = order.getStringOrNull("bottomNotify");
		// toBean and toList parse the proxy's JSON text again with JDJSON; buyLicense stays null
		// when no object sits under its key, and cGiftPoolsId becomes an empty list when no array
		// does.
		buyLicense = toBean(order, "buyLicense", BuyLicense.class);
		cGiftPoolsId = toList(order, "cGiftPoolsId", String.class);
		cantUseMessage = order.getStringOrNull("cantUseMessage");
		cartAdd = toBean(order, "cartAdd", CartAdd.class);
		couponExceptionMainMsg = order.getStringOrNull("couponExceptionMainMsg");
		couponExceptionMsg = order.getStringOrNull("couponExceptionMsg");
		couponExceptionType = order.optInt("couponExceptionType");
		deliveryId = order.getStringOrNull("deliveryId");
		discountFee = order.getStringOrNull("discountFee");
		hasBookSku = order.getBooleanOrNull("hasBookSku");
		hasCommonSku = order.getBooleanOrNull("hasCommonSku");
		inputPasswordExplain = order.getStringOrNull("inputPasswordExplain");
		isEmptyAddr = order.optBoolean("isEmptyAddr");
		isEmptyLastOderInfo = order.optBoolean("isEmptyLastOderInfo");
		isGetMiaoSha = order.optBoolean("isGetMiaoSha");
		isShortPwd = order.optBoolean("isShortPwd");
		jdBeanLimit = order.optDouble("jdBeanLimit");
		locOrderType = order.getStringOrNull("locOrderType");
		mSourceType = order.getStringOrNull("mSourceType");
		miaoShaSkuList = order.getStringOrNull("miaoShaSkuList");
		miaoShaTime = order.optLong("miaoShaTime");
		miaoShaTimeStamp = order.optLong("miaoShaTimeStamp");
		noStockTitle = order.getStringOrNull("noStockTitle");
		notifyInfos = toBean(order, "notifyInfos", NotifyMessage.class);
		otcSkuList = order.getStringOrNull("otcSkuList");
		pointData = toBean(order, "pointData", PointData.class);
		preparedMessage = order.getStringOrNull("preparedMessage");
		promotionTime = order.optLong("promotionTime");
		promotionTimeMsg = order.getStringOrNull("promotionTimeMsg");
		promotionTimeStamp = order.optLong("promotionTimeStamp");
		resultCode = order.getStringOrNull("resultCode");
		tip = order.getStringOrNull("tip");
		transferJson = order.getStringOrNull("transferJson");
		vatInvoice = toBean(order, "vatInvoice", VatInvoiceType.class);
		yunfeiPlus = toBean(order, "yunfeiPlus", YunfeiPlus.class);
		yunFeiCoudan = toBean(order, "yunFeiCoudan", YunFeiCoudan.class);
		addAddressSwitch = order.getStringOrNull("addAddressSwitch");
		addreList = toList(order, "addreList", UserAddress.class);
		addressChangeMessage = order.getStringOrNull("addressChangeMessage");
		addressDefault = order.optBoolean("addressDefault");
		addressDetail = order.getStringOrNull("addressDetail");
		addressMessage1 = order.getStringOrNull("addressMessage1");
		addressMessage2 = order.getStringOrNull("addressMessage2");
		allAddressByPin = toBean(order, "allAddressByPin", AllAddressByPin.class);
		allGiftInfo = toList(order, "allGiftInfo", GiftCartInfo.class);
		areaExplainMsg = order.getStringOrNull("areaExplainMsg");
		areaExplainUrl = order.getStringOrNull("areaExplainUrl");
		areaWrong = order.optBoolean("areaWrong");
		backMessage = order.getStringOrNull("backMessage");
		batchId = order.optInt("batchId");
		bigItemBatchId = order.optInt("bigItemBatchId");
		bigItemChangeFlag = order.optBoolean("bigItemChangeFlag");
		bigItemChangeMsg = order.getStringOrNull("bigItemChangeMsg");
		bigItemInstallDate = order.getStringOrNull("bigItemInstallDate");
		bigItemPromiseDate = order.getStringOrNull("bigItemPromiseDate");
		bigItemPromiseSendPay = order.getStringOrNull("bigItemPromiseSendPay");
		bigItemPromiseTimeRange = order.getStringOrNull("bigItemPromiseTimeRange");
		bigItemPromiseType = order.optInt("bigItemPromiseType");
		bigItemShipDate = order.getStringOrNull("bigItemShipDate");
		bottomAddr = order.getStringOrNull("bottomAddr");
		cantUseCouponsMsg = order.getStringOrNull("cantUseCouponsMsg");
		cantUseCouponsNum = order.optInt("cantUseCouponsNum");
		cartStr = order.getStringOrNull("cartStr");
		changeAreaMessage = order.getStringOrNull("changeAreaMessage");
		changeBigItemResult = order.optBoolean("changeBigItemResult");
		changeJingOrDongQuan = order.optBoolean("changeJingOrDongQuan");
		changeLipin = order.optBoolean("changeLipin");
		cityName = order.getStringOrNull("cityName");
		codTimeId = order.optInt("codTimeId");
		companyName = order.getStringOrNull("companyName");
		counponOrderErrorTips = toBean(order, "counponOrderErrorTips", Style.class);
		counponType = toList(order, "counponType", String.class);
		countryName = order.getStringOrNull("countryName");
		couponInfo = toList(order, "couponInfo", CouponInfo.class);
		couponInfos = toBean(order, "couponInfos", CouponCardInfo.class);
		currBalance = toBean(order, "currBalance", UsedBalance.class);
		currJdbean = toBean(order, "currJdbean", UsedJdbean.class);
		deliveryChangeMsg = order.getStringOrNull("deliveryChangeMsg");
		deliveryMatchChar = order.optBoolean("deliveryMatchChar");
		deliveryService = order.getStringOrNull("deliveryService");
		deliveryServiceDetails = toList(order, "deliveryServiceDetails", DeliveryServiceDetail.class);
		deliverySkuList = toList(order, "deliverySkuList", DeliverySku.class);
		deliveryWarnMsg = order.getStringOrNull("deliveryWarnMsg");
		deliveryWarnUrl = order.getStringOrNull("deliveryWarnUrl");
		discountAmount = order.optDouble("discountAmount");
		eCardAvailable = order.optBoolean("eCardAvailable");
		eGiftInfo = toList(order, "eGiftInfo", GiftCartInfo.class);
		earnestDescription = order.getStringOrNull("earnestDescription");
		exceptionButton = order.getStringOrNull("exceptionButton");
		exceptionMsg = order.getStringOrNull("exceptionMsg");
		exfunctionId = order.getStringOrNull("exfunctionId");
		forbidBalance = order.optBoolean("forbidBalance");
		forbidCoupon = order.optBoolean("forbidCoupon");
		forbidGiftCard = order.optBoolean("forbidGiftCard");
		forbidJdBean = order.optBoolean("forbidJdBean");
		freightRiskInfo = toBean(order, "freightRiskInfo", FreightRiskInfos.class);
		functionId = order.getStringOrNull("functionId");
		giftBuyHidePrice = order.optBoolean("giftBuyHidePrice");
		giftCardInfos = toBean(order, "giftCardInfos", CouponCardInfo.class);
		giftInfo = toList(order, "giftInfo", GiftCartInfo.class);
		giftInvoiceConsigneeMap = toBean(order, "giftInvoiceConsigneeMap", GiftInvoiceConsigneeMap.class);
		giftSenderConsigneeMobile = order.getStringOrNull("giftSenderConsigneeMobile");
		giftSenderConsigneeName = order.getStringOrNull("giftSenderConsigneeName");
		giftSenderImg = order.getStringOrNull("giftSenderImg");
		giftSenderMessage = order.getStringOrNull("giftSenderMessage");
		giftbuy = order.optBoolean("giftbuy");
		hasMore = order.optBoolean("hasMore");
		hasMoreMessage = order.getStringOrNull("hasMoreMessage");
		hasOpenPaymentPassword = order.optBoolean("hasOpenPaymentPassword");
		hasSopSku = order.optBoolean("hasSopSku");
		helpMsg = order.getStringOrNull("helpMsg");
		helpMsgECard = order.getStringOrNull("helpMsgECard");
		helpUrl = order.getStringOrNull("helpUrl");
		// The order id, read as a long; the address id lives in newCurrentOrderAddress.
		id = order.optLong("id");
		idArea = order.optInt("idArea");
		idCity = order.optInt("idCity");
		// getIntOrNull keeps these three as Integer values that can be null, which toOrderStr
		// relies on.
		idInvoiceContentTypeBook = order.getIntOrNull("idInvoiceContentTypeBook");
		idInvoiceContentsType = order.getIntOrNull("idInvoiceContentsType");
		idInvoiceType = order.getIntOrNull("idInvoiceType");
		idPaymentType = order.optInt("idPaymentType");
		idPickSite = order.optLong("idPickSite");
		idProvince = order.optInt("idProvince");
		idShipmentType = order.optInt("idShipmentType");
		idTown = order.optInt("idTown");
		internationalMessage = order.getStringOrNull("internationalMessage");
		interruptTime = order.getStringOrNull("interruptTime");
		invoiceContentTypeBookName = order.getStringOrNull("invoiceContentTypeBookName");
		invoiceContentsTypeName = order.getStringOrNull("invoiceContentsTypeName");
		invoiceDescription = order.getStringOrNull("invoiceDescription");
		invoicePutTypeContents = order.getStringOrNull("invoicePutTypeContents");
		invoiceTitle = order.getStringOrNull("invoiceTitle");
		invoiceTypeName = order.getStringOrNull("invoiceTypeName");
		iousBuy = order.optBoolean("iousBuy");
		is170 = order.optBoolean("is170");
		isImmediateOrder = order.optBoolean("isImmediateOrder");
		isInternational = order.optBoolean("isInternational");
		isNewJDBeanRule = order.optInt("isNewJDBeanRule");
		isOpenApp = order.optBoolean("isOpenApp");
		isOpenPaymentPassword = order.optBoolean("isOpenPaymentPassword");
		isPresale = order.optBoolean("isPresale");
		isRegularBuy = order.optBoolean("isRegularBuy");
		isScanMessage = order.getStringOrNull("isScanMessage");
		isUseJdBean = order.optBoolean("isUseJdBean");
		isUsedVirtualPay = order.optBoolean("isUsedVirtualPay");
		isYYS = order.optBoolean("isYYS");
		jdBeanRealNameMessage = order.getStringOrNull("jdBeanRealNameMessage");
		jdBeanRealNameUrl = order.getStringOrNull("jdBeanRealNameUrl");
		jdShipment = toBean(order, "jdShipment", JdShipment.class);
		jdbeanerror = order.optInt("jdbeanerror");
		// Read with optString, unlike the getStringOrNull texts around it.
		judgeAddress = order.optString("judgeAddress");
		lastPriceTip = order.getStringOrNull("lastPriceTip");
		leftTotalFee = order.optDouble("leftTotalFee");
		liPinKaType = toList(order, "liPinKaType", String.class);
		limitYunfeiSkuOrderNum = order.optInt("limitYunfeiSkuOrderNum");
		manfanPromotion = toBean(order, "manfanPromotion", ManfanPromotion.class);
		maxOrderNum = order.optInt("maxOrderNum");
		maxSelectNum = order.optInt("maxSelectNum");
		mixPayMent = order.optBoolean("mixPayMent");
		mobile = order.getStringOrNull("mobile");
		modifyType = order.optInt("modifyType");
		name = order.getStringOrNull("name");
		needRemark = order.optBoolean("needRemark");
		// Can be replaced further down when the order also carries an address object.
		newCurrentOrderAddress = toBean(order, "newCurrentOrderAddress", NewCurrentOrderAddress.class);
		newCurrentOrderInvoice = toBean(order, "newCurrentOrderInvoice", NewCurrentOrderInvoice.class);
		newCurrentOrderPayShipMap = toBean(order, "newCurrentOrderPayShipMap", NewCurrentOrderPayShipMap.class);
		newCurrentOrderPayment = toBean(order, "newCurrentOrderPayment", NewCurrentOrderPayment.class);
		newCurrentOrderVirtualPay = toBean(order, "newCurrentOrderVirtualPay", NewCurrentOrderVirtualPay.class);
		noCanUsedCouponExplainMsg = order.getStringOrNull("noCanUsedCouponExplainMsg");
		normalMobile = order.getStringOrNull("normalMobile");
		notifyMessage = order.getStringOrNull("notifyMessage");
		notifyMobile = order.getStringOrNull("notifyMobile");
		openPasswordTip = order.getStringOrNull("openPasswordTip");
		orderCommodityAndGifsArrayList = toList(order, "orderCommodityAndGifsArrayList", OrderCommodity.class);
		orderCommodityArrayList = toList(order, "orderCommodityArrayList", OrderCommodity.class);
		otherMessage = order.getStringOrNull("otherMessage");
		otherShipment = toBean(order, "otherShipment", OtherShipment.class);
		payOnlineMessage = order.getStringOrNull("payOnlineMessage");
		payPasswordKey = order.getStringOrNull("payPasswordKey");
		payPasswordValue = order.getStringOrNull("payPasswordValue");
		payStepType = order.getStringOrNull("payStepType");
		payWaysItemList = toList(order, "payWaysItemList", NewCurrentOrderPayWaysItem.class);
		paymentCode = order.getStringOrNull("paymentCode");
		paymentType = order.getStringOrNull("paymentType");
		paymentTypeNew = order.getStringOrNull("paymentTypeNew");
		payshipOrderErrorTips = toBean(order, "payshipOrderErrorTips", Style.class);
		phone = order.getStringOrNull("phone");
		pin = order.getStringOrNull("pin");
		presaleStepPay = order.getStringOrNull("presaleStepPay");
		// 两个条目类只有按 JSON 建的构造函数
		presellPaymentList = new ArrayList<PresellPaymentInfo>();
		JSONArrayPoxy presells = order.getJSONArrayOrNull("presellPaymentList");
		// A missing array becomes an empty JDJSONArray, so the loop runs zero times; otherwise the
		// proxy's text is parsed again so the entries are JDJSON objects.
		JDJSONArray presellArray = presells == null ? new JDJSONArray() : JDJSON.parseArray(presells.toString());
		for (int i = 0; i < presellArray.length(); i++) {
			presellPaymentList.add(new PresellPaymentInfo(presellArray.optJSONObject(i)));
		}
		priceItemList = new ArrayList<NewCurrentOrderPriceItem>();
		JSONArrayPoxy prices = order.getJSONArrayOrNull("priceItemList");
		// Non-object price entries are skipped.
		for (int i = 0; prices != null && i < prices.length(); i++) {
			JSONObjectProxy item = prices.getJSONObjectOrNull(i);
			if (item != null) {
				priceItemList.add(new NewCurrentOrderPriceItem(item));
			}
		}
		productPriceMatchChar = order.optBoolean("productPriceMatchChar");
		productsNumber = order.optInt("productsNumber");
		promiseDate = order.getStringOrNull("promiseDate");
		promiseSendPay = order.getStringOrNull("promiseSendPay");
		promiseTimeRange = order.getStringOrNull("promiseTimeRange");
		promiseType = order.optInt("promiseType");
		promiseUseFreeFright = order.getStringOrNull("promiseUseFreeFright");
		provinceName = order.getStringOrNull("provinceName");
		readOnlyMessage = order.getStringOrNull("readOnlyMessage");
		relySubmitNoStock = order.optBoolean("relySubmitNoStock");
		remark = order.getStringOrNull("remark");
		remoteFeeChar = order.getStringOrNull("remoteFeeChar");
		samItemChangeFlag = order.optBoolean("samItemChangeFlag");
		samItemChangeMsg = order.getStringOrNull("samItemChangeMsg");
		samItemStockStatus = order.optInt("samItemStockStatus");
		scanGiftGard = order.getStringOrNull("scanGiftGard");
		selectOneHour = order.optBoolean("selectOneHour");
		selfPickDate = order.getStringOrNull("selfPickDate");
		selfPickShipment = toBean(order, "selfPickShipment", SelfPickShipment.class);
		sendSeparate = order.optBoolean("sendSeparate");
		showCanUseSkulimitNum = order.optInt("showCanUseSkulimitNum");
		showSecurityFunctionId = order.getStringOrNull("showSecurityFunctionId");
		showSecurityMessage = order.getStringOrNull("showSecurityMessage");
		showSecuritySubmitKey = order.getStringOrNull("showSecuritySubmitKey");
		showSecurityTitle = order.getStringOrNull("showSecurityTitle");
		showSecurityUrl = order.getStringOrNull("showSecurityUrl");
		shuiFeiDetails = toList(order, "shuiFeiDetails", ShuiFeiDetail.class);
		solidCard = order.optBoolean("solidCard");
		sopOtherShipment = toBean(order, "sopOtherShipment", SopOtherShipment.class);
		sopOtherShipmentId = order.optInt("sopOtherShipmentId");
		splitTime = order.optBoolean("splitTime");
		stockStatus = order.optInt("stockStatus");
		submitChildOrderInfo = toBean(order, "submitChildOrderInfo", SubmitChildOrderInfo.class);
		submitModeSwitch = order.getStringOrNull("submitModeSwitch");
		submitOrderInfo = toBean(order, "submitOrderInfo", SubmitOrderInfo.class);
		supportPaymentType = order.optInt("supportPaymentType");
		taxMatchChar = order.optBoolean("taxMatchChar");
		taxWarnMsg = order.getStringOrNull("taxWarnMsg");
		taxWarnUrl = order.getStringOrNull("taxWarnUrl");
		theFreightRisks = toList(order, "theFreightRisks", TheFreightRisk.class);
		timeOrderParam = toBean(order, "timeOrderParam", TimeOrderParam.class);
		totalFeeWasteMsg = order.getStringOrNull("totalFeeWasteMsg");
		totalPrice = order.getStringOrNull("totalPrice");
		townName = order.getStringOrNull("townName");
		unSupportVersionMessage = order.getStringOrNull("unSupportVersionMessage");
		unuseCouponsSkus = toList(order, "unuseCouponsSkus", OrderCommodity.class);
		unuseDQSkus = toList(order, "unuseDQSkus", OrderCommodity.class);
		unuseJQSkus = toList(order, "unuseJQSkus", OrderCommodity.class);
		userInfo = toBean(order, "userInfo", UserInfoJDBeanEntity.class);
		wareId = order.getStringOrNull("wareId");
		wareNum = order.optInt("wareNum");
		weekendDateList = toList(order, "weekendDateList", String.class);
		where = order.getStringOrNull("where");
		yYS = order.optBoolean("yYS");
		yunFeiDetails = toList(order, "yunFeiDetails", YunFeiDetail.class);
		yunfeiMatchChar = order.optBoolean("yunfeiMatchChar");
		yunfeiWarnMsg = order.getStringOrNull("yunfeiWarnMsg");
		yunfeiWarnUrl = order.getStringOrNull("yunfeiWarnUrl");
		areaWrongMsg = order.getStringOrNull("areaWrongMsg");
		addressGlobal = toBean(order, "addressGlobal", AddressGlobal.class);
		isAddressGlobal = order.optBoolean("isAddressGlobal");
		isLimitBuyVender = order.optBoolean("isLimitBuyVender");
		senderId = order.getStringOrNull("senderId");
		// Runs after the plain reads, so an address object overrides name, mobile, where,
		// addressDetail, the region names and ids and addressDefault set above, and swaps
		// newCurrentOrderAddress for a new object holding only these, without the parsed bean's
		// identityCard.
		JSONObjectProxy address = order.getJSONObjectOrNull("address");
		if (address != null) {
			newCurrentOrderAddress = new NewCurrentOrderAddress();
			newCurrentOrderAddress.setId(address.optInt("id"));
			name = address.optString("name");
			mobile = address.optString("mobile");
			where = address.optString("where");
			addressDetail = address.optString("addressDetail");
			provinceName = address.optString("ProvinceName");
			cityName = address.optString("CityName");
			countryName = address.optString("CountryName");
			townName = address.optString("TownName");
			idProvince = address.optInt("idProvince");
			idCity = address.optInt("idCity");
			idArea = address.optInt("idArea");
			idTown = address.optInt("idTown");
			addressDefault = address.optBoolean("isDefaultAddr");
			// The flat values are copied onto the new object so both copies of the address agree.
			newCurrentOrderAddress.setName(name);
			newCurrentOrderAddress.setMobile(mobile);
			newCurrentOrderAddress.setWhere(where);
			newCurrentOrderAddress.addressDetail = addressDetail;
			newCurrentOrderAddress.provinceName = provinceName;
			newCurrentOrderAddress.cityName = cityName;
			newCurrentOrderAddress.countryName = countryName;
			newCurrentOrderAddress.townName = townName;
			newCurrentOrderAddress.idProvince = idProvince;
			newCurrentOrderAddress.idCity = idCity;
			newCurrentOrderAddress.idArea = idArea;
			newCurrentOrderAddress.idTown = idTown;
			newCurrentOrderAddress.addressDefault = addressDefault;
		}
		samItemChangeSkus = order.getJSONArrayOrNull("samItemChangeSkus");
		JSONArrayPoxy wares = order.getJSONArrayOrNull("wareInfoList");
		if (wares != null) {
			// wareInfoList, when present, replaces the list read from orderCommodityArrayList, and
			// is built with the imageDomain set at the top.
			orderCommodityArrayList = OrderCommodity.toList(wares, imageDomain);
		}
		// Recomputed from the final list, overriding the productsNumber read earlier.
		productsNumber = orderCommodityArrayList.size();
		// 商品分组: main 主商品, gift 赠品, 其他为各组(按组ID)
		showMap = new LinkedHashMap<String, ArrayList<OrderCommodity>>();
		// A fresh map on every parse; a group whose value is not an array maps to an empty list.
		JSONObjectProxy groups = order.getJSONObjectOrNull("showMap");
		if (groups != null) {
			Iterator<String> keys = groups.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArrayPoxy group = groups.getJSONArrayOrNull(key);
				// Each group is built with the same imageDomain as the ware list.
				showMap.put(key, group == null ? new ArrayList<OrderCommodity>() : OrderCommodity.toList(group, imageDomain));
			}
		} else {
			// The main entry is the same list object as orderCommodityArrayList, not a copy.
			showMap.put("main", orderCommodityArrayList);
		}
		JSONObjectProxy tags = order.getJSONObjectOrNull("addressTagInfo");
		if (tags != null) {
			// A new map is made only when the object exists; each value is read with optString.
			addressTagInfo = new HashMap<String, String>();
			Iterator<String> keys = tags.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				addressTagInfo.put(key, tags.optString(key));
			}
		}
		// Read again at the very end, so these optString results replace the getStringOrNull
		// values from above; moving the lines up would let the earlier reads win.
		totalPrice = order.optString("totalPrice");
		paymentType = order.optString("paymentType");
	}

	/**
	 * Turns the object under key into clazz by handing its JSON text to JDJSON.parseObject.
	 */
	private static <T> T toBean(JSONObjectProxy order, String key, Class<T> clazz) {
		JSONObjectProxy json = order.getJSONObjectOrNull(key);
		return json == null ? null : JDJSON.parseObject(json.toString(), clazz);
	}

	/**
	 * Same for arrays through JDJSON.parseArray, copied into a new ArrayList, so every field
	 * filled this way is a list after parse and never null.
	 */
	private static <T> ArrayList<T> toList(JSONObjectProxy order, String key, Class<T> clazz) {
		JSONArrayPoxy json = order.getJSONArrayOrNull(key);
		return json == null ? new ArrayList<T>() : new ArrayList<T>(JDJSON.parseArray(json.toString(), clazz));
	}
}
