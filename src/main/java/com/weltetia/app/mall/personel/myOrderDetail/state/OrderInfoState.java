/*
 * Keeps the basic data shown on the order detail page: status, consignee, payment, invoice,
 * presale, ID upload, contact and product fields. parseOrder fills most fields from one order JSON
 * object and can be called again on later responses. Some blocks are reset on each call, while
 * others keep their earlier values when their source object is absent. loadProducts builds the
 * main Product and its list, and several getters turn a null or empty string into the empty string
 * in the field itself. checkOrderType uses pageSource to decide which check type is stored.
 */
package com.weltetia.app.mall.personel.myOrderDetail.state;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.LabelInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.SendWordInfo;
import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/** 订单基本信息.数据 */
public final class OrderInfoState extends BaseState {
	/**
	 * Stays 0 until parseOrder reads orderType.
	 */
	int orderType = 0;/** 订单类型 */
	/**
	 * Holds the last status from parseOrder; when the response's orderStatus is empty, the
	 * orderStatusShow value is used instead.
	 */
	String orderStatus = "";
	String orderStatusShow = "";
	/**
	 * Status from before the latest parseOrder call, updated only when that earlier status was
	 * non-empty.
	 */
	public String orderStatusCopy;
	String orderCheckCode = "";
	String shouldPay = "";
	String customerName = "";
	String mobile = "";
	String encryptMobile = "";// 加密的电话号码
	String address = "";
	String paymentType = "";// 支付方式
	String pickSiteAddress = "";// 自提点地址
	public String payTypeName;/**订单支付方式*/
	String carrier = "";/** 所需交通指示 */
	String sendTime = "";
	public int productCount;
	String sendTip = "";// 自提点提示信息
	String invoiceType = "";
	String invoiceContent = "";
	String invoiceTitle = "";
	String message = "";
	String messageTime = "";
	public String remark;
	/**
	 * parseOrder passes -1 as the default for a missing remainingPaymentTime.
	 */
	int remainingPaymentTime;// 剩余支付时间
	public boolean onlinePay;// 是否为在线支付
	/**
	 * Read and written through isSelectedLocked and setSelectedLocked, which synchronize on this
	 * instance.
	 */
	public boolean selectedLocked = false;
	public boolean showDeliveryInfo = true;
	/** 控制是否显示可以取消订单 true 控制显示 false不显示 */
	boolean cancelOrder = false;
	/** 取消方式 */
	String cancelOrderType;
	/** 工单取消中提示 */
	String cancelProgressText;
	/** 工单取消中埋点 */
	String cancelOrderMaiDian;
	/** true 可进入店铺 */
	boolean canGoToShop = false;
	/** 店铺名称 */
	String mShopName = "";
	/** 店铺venderId */
	String venderId = "";
	/** 是否是礼品购订单 true 是 */
	boolean liPinGou = false;
	/** 赠言信息 */
	private SendWordInfo sendWord;
	/** 支付提示 */
	private String paymentTip;
	/**
	 * Created lazily by getProductList, or replaced by loadProducts when a product array is given.
	 */
	ArrayList<Product> mProductList;
	/**
	 * Main order product; getProduct creates a placeholder on first use and loadProducts always
	 * replaces it.
	 */
	Product product;
	/** 订单号*/
	public String orderId;
	/** 二次购买的状态码 */
	public int newBuyAgain = 0;
	/** 返回二次购买的url*/
	public String newBuyAgainUrl;
	/** 二次购买失败的商品编号*/
	public String newBuyAgainSku;
	/**
	 * Separate from mProductList; only setProducts changes it.
	 */
	private List<Product> products;
	
	/**
	 * Null until setLabels is called.
	 */
	private ArrayList<LabelInfo> labels;
	
	/**
	 * Reused across parseOrder calls: cleared and refilled when a companyTransferMap with an
	 * accountList arrives, otherwise left as it was.
	 */
	public ArrayList<String> accountList;
	public String companyTransferUrl;
	public String companyTransferTips;

	/** 预售优惠金额 */
	String yushouDiscountText = "";

	/** 预售返回状态 */
	String yushouBalanceShow;
	/** 预售倒计时 */
	String yushouCountdownText = "";
	/** 预售 */
	int yushouState = -2;
	/** 预售提示语 */
	String yushouPromptMsg = "";
	/** 预售支付方式 */
	String yushouPayType = "";
	/** 预售修改时间提示 */
	String yushouDateTip = "";
	String yushouTimeTip = "";
	
	public String addToKaBao;
	/** 安装日期 */
	public String installDate;
	/** 试验的标识*/
	String testId = "";
	/** 订单来源*/
	public String pageSource = "";
	
	/** 订单已验证*/
	boolean orderChecked = false;
	/** 订单验证类型*/
	int checkedType = -1;
	
	/** 赠品数量提示**/
	String giftCountMessage;
	/**
	 * Rebuilt on each parseOrder call from the staffInfo object; deliverManInfo is a separate
	 * field that only setDeliverManInfo changes.
	 */
	DiliverManInfo staffInfo;
	String sendPay = "";
	
	String invoiceMobile = "";
	/**
	 * 发票下载地址
	 */
	String invoiceDownloadUrl = "";
	private DiliverManInfo deliverManInfo;
	String oldChangeForNew = "";
	String oldChangeForNewUrl = "";
	String viewInvitationUrl = "";
	/**
	 * 是否是夺宝岛订单
	 */
	boolean duoBaoDao = false;
	/** 订单提交时间 */
	String dataSubmit = "";
	/** 订单编辑状态，非0时可编辑 */
	int editMessageStatus = 0;
	/** 订单编辑状态文字提示 */
	String editMessageStatusText = "";
	/** 优惠券提示 */
	public String couponTip;
	/** 优惠券H5链接 */
	public String couponUrl;
	public ArrayList<Product> relatedProducts/*二次推荐*/;
	public ArrayList<Product>recommendProducts/*推荐*/;
	/** 预取消提示及其类型（0 高风险，1 运费） */
	public String cancelTip;
	public int cancelTipId;
	/** 先行调货：有货、无货商品及提示 */
	public String availableStockText;
	public ArrayList<Product> availableStockList;
	public String noAvailableStockText;
	public ArrayList<Product> noAvailableStockList;
	/** 是否显示【商城配送】配送信息模块 true显示 false 不显示 */
	boolean showCourierStaffInfo = true;

	/** 是否显示上传身份证 */
	boolean uploadIdCardSwitch = false;
	/** 上传身份证状态 */
	int uploadIdState = -1;
	/** 上传身份证标题 */
	String uploadIdCardTitle = "";
	/** 上传身份证文案 */
	String uploadIdCardText = "";
	/** 上传身份证按钮文案 */
	String uploadIdCardButton = "";
	/** 上传身份证跳转URL */
	String uploadIdCardUrl = "";

	/** 是否是清关问题件 */
	int customsOrder = 2;
	int internationalType = 0;
	/** 是否安装单 */
	boolean installation = false;
	/** 安装单提示文案 */
	String installationMessage = "";
	/** 是否显示推荐商品 */
	boolean showRecommendation = false;
	/** 是否显示购物车按钮 */
	int showShoppingCart = 2;

	/** 是否显示IM入口 */
	boolean showIm = false;
	/** IM入口提示 */
	String contactTip = "";
	/** IM入口值 */
	int contactValue = 0;
	/** IM入口图标 */
	int contactIcon = 3;
	/** 催单样式 **/
	int urgeOrderBtn;
	/** 晒单分享地址 */
	String commentShareUrl = "";

	public final ArrayList<LabelInfo> getLabels() {
		return labels;
	}

	public final void setLabels(ArrayList<LabelInfo> labels) {
		this.labels = labels;
	}

	/**
	 * Empty body: no field is reset here; values change only when parseOrder or a setter
	 * overwrites them.
	 */
	@Override
	public final synchronized void clearState(int itemId) {
	}

	/** 是否验证过订单 */
	public final boolean isOrderChecked() {
		return orderChecked;
	}

	public final int getCheckedType() {
		return checkedType;
	}

	public final String getCustomerName() {
		return customerName;
	}

	public final String getMobile() {
		return mobile;
	}

	public final String getEncryptMobile() {
		return encryptMobile;
	}

	public final String getAddress() {
		return address;
	}

	public final String getMessage() {
		return message;
	}

	public final String getMessageTime() {
		return messageTime;
	}

	public final String getOrderCheckCode() {
		return orderCheckCode;
	}

	public final int getRemainingPaymentTime() {
		return remainingPaymentTime;
	}

	public final String getCancelOrderType() {
		return cancelOrderType;
	}

	public final String getCancelProgressText() {
		return cancelProgressText;
	}

	public final String getCancelOrderMaiDian() {
		return cancelOrderMaiDian;
	}
	
	public final String getOldChangeForNew() {
		return oldChangeForNew;
	}
	
	public final String getOldChangeForNewUrl() {
		return oldChangeForNewUrl;
	}
	
	/** 查看请柬 */
	public final String getViewInvitationUrl() {
		return viewInvitationUrl;
	}

	public final boolean isCanGoToShop() {
		return canGoToShop;
	}

	public final String getShopName() {
		return mShopName;
	}

	public final String getEditMessageStatusText() {
		return editMessageStatusText;
	}

	public final boolean isLiPinGou() {
		return liPinGou;
	}

	public final SendWordInfo getSendWord() {
		return sendWord;
	}

	public final String getShouldPay() {
		return shouldPay;
	}

	public final String getDataSubmit() {
		return dataSubmit;
	}

	public final boolean isDuoBaoDao() {
		return duoBaoDao;
	}

	public final String getPaymentTip() {
		return paymentTip;
	}

	public final int getYushouState() {
		return yushouState;
	}

	public final String getYushouBalanceShow() {
		return yushouBalanceShow;
	}

	public final String getYushouDiscountText() {
		return yushouDiscountText;
	}

	public final String getYushouCountdownText() {
		return yushouCountdownText;
	}

	public final String getPaymentType() {
		return paymentType;
	}

	public final String getPickSiteAddress() {
		return pickSiteAddress;
	}

	public final String getSendTime() {
		return sendTime;
	}

	public final String getSendTip() {
		return sendTip;
	}

	public final String getCarrier() {
		return carrier;
	}
	
	public final String getInvoiceTitle() {
		return invoiceTitle;
	}

	public final String getInvoiceType() {
		return invoiceType;
	}

	public final String getInvoiceContent() {
		return invoiceContent;
	}
	
	public final String getInvoiceMobile() {
		return invoiceMobile;
	}
	
	public final String getInvoiceDownloadUrl() {
		return invoiceDownloadUrl;
	}

	public final DiliverManInfo getStaffInfo() {
		return staffInfo;
	}

	public final boolean isShowCourierStaffInfo() {
		return showCourierStaffInfo;
	}

	public final String getGiftCountMessage() {
		return giftCountMessage;
	}

	public final boolean isUploadIdCardSwitch() {
		return uploadIdCardSwitch;
	}

	public final String getUploadIdCardTitle() {
		return uploadIdCardTitle;
	}

	public final String getUploadIdCardText() {
		return uploadIdCardText;
	}

	public final String getUploadIdCardButton() {
		return uploadIdCardButton;
	}

	public final String getUploadIdCardUrl() {
		return uploadIdCardUrl;
	}

	public final int getUploadIdState() {
		return uploadIdState;
	}
	
	public final int getInternationalType() {
		return internationalType;
	}
	
	public final int getCustomsOrder() {
		return customsOrder;
	}
	
	public final boolean isInstallation() {
		return installation;
	}
	
	public final String getInstallationMessage() {
		return installationMessage;
	}
	
	/**
	 * Boxes showRecommendation into a Boolean; isRecommendEnabled returns the same value as a
	 * primitive.
	 */
	public final Boolean getShowRecommendation() {
		return showRecommendation;
	}
	
	public final int getShowShoppingCart() {
		return showShoppingCart;
	}
	
	
	public final boolean isShowIm() {
		return showIm;
	}

	public final String getContactTip() {
		return contactTip;
	}

	public final int getContactValue() {
		return contactValue;
	}

	public final int getContactIcon() {
		return contactIcon;
	}
	
	/**
	 * Returns urgeOrderBtn, the same value as getUrgeOrderBtn, not contactIcon.
	 */
	public final int getContactIconType() {
		return urgeOrderBtn;
	}

	public final DiliverManInfo getDeliverManInfo() {
		return deliverManInfo;
	}

	public final void setDeliverManInfo(DiliverManInfo deliverManInfo) {
		this.deliverManInfo = deliverManInfo;
	}
	
	/**
	 * Synchronized on this instance and paired with setSelectedLocked, so both methods read and
	 * write the flag under one lock.
	 */
	public final synchronized boolean isSelectedLocked() {
		return selectedLocked;
	}

	public final synchronized void setSelectedLocked(boolean selectedLocked) {
		this.selectedLocked = selectedLocked;
	}
	
	
	public final List<Product> getProducts() {
		return products;
	}

	public final void setProducts(List<Product> products) {
		this.products = products;
	}

	/**
	 * The placeholder takes orderId as it is at the first call, so orderId should be set
	 * beforehand; later calls return the same object until loadProducts or setProduct replaces it.
	 */
	public final Product getProduct() {
		if (product == null) {
			product = new Product();
			product.setOrderId(orderId);
			product.setBuyAgain(0L);
		}
		return product;
	}

	/**
	 * Null is ignored, so the current product, if any, is kept.
	 */
	public final void setProduct(Product product) {
		if (product != null) {
			this.product = product;
		}
	}

	/**
	 * A null detail gives a placeholder like getProduct's. A null products array leaves
	 * mProductList as it was and attaches no list to the new product.
	 */
	public final void loadProducts(JSONObjectProxy detail, JSONArrayPoxy products) {
		if (detail != null) {
			product = new Product(detail, Product.TYPE_ORDER);
		} else {
			product = new Product();
			product.setOrderId(orderId);
			product.setBuyAgain(0L);
		}
		if (products != null) {
			mProductList = Product.toList(products, 106);
			product.setProductList(mProductList);
		}
	}
	
	/**
	 * Never returns null: creates an empty list if none was loaded, and loadProducts later
	 * replaces that list rather than filling it.
	 */
	public final ArrayList<Product> getProductList() {
		if (mProductList == null) {
			mProductList = new ArrayList<Product>();
		}
		return mProductList;
	}
	
	public final String getTestId() {
		return testId;
	}

	/**
	 * Null becomes the empty string, so getTestId never returns null.
	 */
	public final void setTestId(String testId) {
		if (testId != null) {
			this.testId = testId;
		}else{
			this.testId = "";
		}
	}
	
	
	
	

/**
 * json must not be null. The steps are ordered: the old status is saved before it is overwritten,
 * uploadIdState is read before isUploadIdStateValid checks it, and the orderStatusShow fallback
 * runs after both status fields are read.
 */
public final void parseOrder(JSONObjectProxy json) {
		
		// Copies only a non-empty status: after parses returning A, then empty, then B,
		// orderStatusCopy still holds A once B is parsed.
		if (!TextUtils.isEmpty(orderStatus)) {
			orderStatusCopy = orderStatus;
		}
		orderStatus = json.optString("orderStatus");
		newBuyAgain = json.optInt("newBuyAgain");
		newBuyAgainUrl = json.optString("newBuyAgainUrl");
		newBuyAgainSku = json.optString("newBuyAgainSku");
		orderCheckCode = json.optString("checkCode");
		shouldPay = json.optString("shouldPay");

		customerName = json.optString("customerName");
		mobile = json.optString("mobile");
		// An empty mobile is stored as the empty string; otherwise surrounding whitespace is
		// trimmed.
		if (TextUtils.isEmpty(mobile)) {
			mobile = "";
		} else {
			mobile = mobile.trim();
		}
		encryptMobile = json.optString("encryptMobile");
		address = json.optString("address");
		paymentType = json.optString("paymentType");
		pickSiteAddress = json.optString("pickSiteAddress");
		carrier = json.optString("carrier");

		sendTime = json.optString("sendTime");
		sendTip = json.optString("sendTip");

		invoiceType = json.optString("invoiceType");
		invoiceContent = json.optString("invoiceContent");
		invoiceTitle = json.optString("invoiceTitle");

		message = json.optString("message");
		messageTime = json.optString("messageTime");
		remark = json.optString("remark");
		remainingPaymentTime = json.optInt("remainingPaymentTime", -1);
		onlinePay = json.optBoolean("onlinePay");
		cancelOrder = json.optBoolean("cancleOrder");
		// A missing cancelOrderType gets the default 0 as a string.
		cancelOrderType = json.optString("cancelOrderType", "0");
		cancelProgressText = json.optString("cancelProgressText");
		cancelOrderMaiDian = json.optString("cancelOrderMaiDian");
		canGoToShop = json.optBoolean("canGoToShop");
		mShopName = json.optString("shopName");
		venderId = json.optString("venderId");
		
		showRecommendation = json.optBoolean("showRecommendation", false);
		showShoppingCart = json.optInt("isShowShoppingCart", 2);
		
		showIm = json.optBoolean("showIM");
		
		// When contactInfoMap is absent, contactTip, contactValue and contactIcon keep their
		// earlier values rather than being reset.
		JSONObjectProxy contactInfoMap = json.getJSONObjectOrNull("contactInfoMap");
		if(contactInfoMap != null) {
			contactTip = contactInfoMap.optString("contactTip");
			contactValue = contactInfoMap.optInt("contactValue", 0);
			contactIcon = contactInfoMap.optInt("contactIcon",3);
		}
		installation = json.optBoolean("isInstallation");
		installationMessage = json.optString("installationMessage");
		oldChangeForNew = json.optString("isOldChangeForNew");
		oldChangeForNewUrl = json.optString("isOldChangeForNewUrl");
		
		viewInvitationUrl = json.optString("viewInvitationUrl");
		
		customsOrder = json.optInt("customsOrder", 2);
		internationalType = json.optInt("internationalType");

		// 是否可以上传身份证
		uploadIdCardSwitch = json.optBoolean("uploadIDCardSwitch");
		uploadIdState = json.optInt("uploadIDState");
		// With the switch on, the button text is read only for states 0 or 2 and cleared
		// otherwise. With the switch off, title, text and URL are cleared, but the button text is
		// left as it was.
		if (uploadIdCardSwitch) {
			uploadIdCardTitle = json.optString("uploadIDCardTitle");
			uploadIdCardText = json.optString("uploadIDCardText");
			uploadIdCardUrl = json.optString("uploadIDCardUrl");
			if (isUploadIdStateValid()) {
				uploadIdCardButton = json.optString("uploadIDCardButton");
			} else {
				uploadIdCardButton = "";
			}
		} else {
			uploadIdCardTitle = "";
			uploadIdCardText = "";
			uploadIdCardUrl = "";
		}
		
		// 礼品购订单
		liPinGou = json.optBoolean("isLiPinGou");
		// sendWord is rebuilt only for gift orders; SendWordInfo reads the sendWord object
		// directly, so that object needs to be present whenever isLiPinGou is true.
		if (liPinGou) {
			sendWord = new SendWordInfo(json.getJSONObjectOrNull("sendWord"));
		} else {
			sendWord = null;
		}
		
		// 夺宝岛订单
		duoBaoDao = json.optBoolean("isDuoBaoDao");
		
		paymentTip = json.optString("paymentTip");
		
		// 编辑留言
		JSONObjectProxy orderEditMessage = json.getJSONObjectOrNull("orderEditMessage");
		// Unlike contactInfoMap, an absent orderEditMessage resets the status to 0 and its text to
		// empty, which makes hasEditMessage false.
		if(orderEditMessage!=null){
			editMessageStatus = orderEditMessage.optInt("status");
			editMessageStatusText = orderEditMessage.optString("statusText");
		}else{
			editMessageStatus = 0;
			editMessageStatusText = "";
		}
		/** 订单催单样式切换 **/
		urgeOrderBtn = json.optInt("urgeOrderBtn",1);
		// A new DiliverManInfo is made on every call, even when staffInfo is absent and null is
		// passed in.
		staffInfo = new DiliverManInfo(json.getJSONObjectOrNull("staffInfo"));
		giftCountMessage = json.optString("giftCountMessage");
		showCourierStaffInfo = json.optBoolean("showCourierStaffInfo");
		
		orderType = json.optInt("orderType");
		dataSubmit = json.optString("dataSubmit");
		invoiceDownloadUrl= json.optString("invaoiceDownloadUrl");
		
		// 预售信息
		yushouDiscountText = json.optString("yushouDiscountAmountContent");
		yushouCountdownText = json.optString("yushouCountdownContent");
		yushouState = json.optInt("yushouState");
		yushouDateTip = json.optString("yushouDateTip");
		yushouTimeTip = json.optString("yushouTimeTip");
		yushouPromptMsg = json.optString("yushouPromptMsg");
		sendPay = json.optString("sendPay");
		
		orderStatusShow = json.optString("orderStatusShow");
		invoiceMobile = json.optString("invoiceMobile");
		
		yushouPayType = json.optString("yushouPayType");
		
		// Fallback: an empty orderStatus with orderStatusShow X leaves orderStatus as X.
		if(TextUtils.isEmpty(orderStatus)&&!TextUtils.isEmpty(orderStatusShow)){
			orderStatus = orderStatusShow;
		}
		// Ensures later reads of the field never see null.
		if(orderStatus == null){
			orderStatus = "";
		}
		
		yushouBalanceShow = json.optString("yushouBalanceShow", "");
		
		// The account list, URL and tips change only when companyTransferMap is present, and the
		// list is refilled only when accountList is also present.
		JSONObjectProxy companyTransferMap = json.getJSONObjectOrNull("companyTransferMap");
		if (companyTransferMap != null) {
			JSONArrayPoxy listarr = companyTransferMap.getJSONArrayOrNull("accountList");
			if (listarr != null) {
				if(accountList == null){
					accountList = new ArrayList<String>();
				}else{
					accountList.clear();
				}
				for (int i = 0; i < listarr.length(); i++) {
					accountList.add(listarr.optString(i));
				}
			}
			companyTransferUrl = companyTransferMap.optString("url");
			companyTransferTips = companyTransferMap.optString("tips");
		}
		
		
		addToKaBao = json.optString("addToKaBao");
		installDate = json.optString("installDate");
		commentShareUrl = json.optString("commentShareUrl");
		
	}
	
	public final String getSendPay() {
		return sendPay;
	}

	/** 预取消请求的 isDuoBaoDao 参数 */
	public final boolean getPreCancelParam() {
		// Returns duoBaoDao as parsed from isDuoBaoDao.
		return duoBaoDao;
	}

	/** 催单的订单金额 */
	public final String getUrgeParam() {
		return shouldPay;
	}

	/** 催单的下单时间 */
	public final String getUrgeExtra() {
		return dataSubmit;
	}

	public final boolean isRecommendEnabled() {
		return showRecommendation;
	}

	/** 预售订单（带预售支付方式） */
	public final boolean isYushouOrder() {
		// True for any non-empty yushouPayType, whatever its value; isYushouPayOnline narrows this
		// to the value 1.
		return !TextUtils.isEmpty(yushouPayType);
	}

	public final int getUrgeOrderBtn() {
		return urgeOrderBtn;
	}

	public final String getCommentShareUrl() {
		return commentShareUrl;
	}
	
	/** 是否显示“编辑” */
	public final boolean hasEditMessage() {
		// Any non-zero status counts, including negative ones.
		return editMessageStatus != 0;
	};
	
	/** 判断证件审核状态是否有效 */
	public final boolean isUploadIdStateValid() {
		// Only states 0 and 2 count; -1, the default before parsing, does not.
		return uploadIdState == 0 || uploadIdState == 2;
	}
	
	/**
	 * sendPay 下标43处的字符为"1"时返回true，越界时返回false
	 */
	public final boolean isSendPayMarked() {
		// substring(43, 44) needs a sendPay of at least 44 characters. With 44 characters ending
		// in 1 the result is true; with 43, the exception is caught and false is returned. A null
		// sendPay also ends in the catch and gives false.
		boolean isSendPayMarked = false;
		try {
			if (sendPay.substring(43, 44).equals("1")) {
				isSendPayMarked = true;
			}
		} catch (Exception e) {
		}
		return isSendPayMarked;
	}
	
	/** 预售是否为在线支付 @return true 表示在线支付 */
	public final boolean isYushouPayOnline() {
		// Compares starting from the constant, so a null yushouPayType gives false.
		return "1".equals(yushouPayType);
	}
	
	public final String getYushouDateTip() {
		return yushouDateTip;
	}

	public final String getYushouTimeTip() {
		return yushouTimeTip;
	}
	
	/** 订单状态  */
	public final String getOrderStatus() {
		// Replaces a null or empty status with the empty string in the field itself before
		// returning it.
		if (TextUtils.isEmpty(orderStatus)) {
			orderStatus = "";
		}
		return orderStatus;
	}
	
	/** 订单类型 */
	public final int getOrderType() {
		return orderType;
	}

	/** venderId */
	public final String getVenderId() {
		// Same normalisation as getOrderStatus: null or empty becomes the empty string in the
		// field itself.
		if (TextUtils.isEmpty(venderId)) {
			venderId = "";
		}
		return venderId;
	}
	
	/** 预售提示语 */
	public final String getYushouPromptMsg() {
		// Null or empty becomes the empty string in the field itself, so callers never get null.
		if (TextUtils.isEmpty(yushouPromptMsg)) {
			yushouPromptMsg = "";
		}
		return yushouPromptMsg;
	}
	
	/**
	 * 标记订单已验证，并按页面来源决定是否记录验证类型
	 */
	public final void checkOrderType(int checkedType) {
		// Set on every call, whether or not the type below is stored.
		orderChecked = true;
		// Types 0, 1 and 5 are always stored, and any type is stored for the newUserAllOrderList
		// or searchOrder sources. Types 2, 3 and 4 are stored only with wait4Payment,
		// wait4Delivery and wait4Evaluate respectively. Example: pageSource wait4Delivery with
		// type 2 keeps the earlier checkedType, which is -1 at first.
		if ("newUserAllOrderList".equals(pageSource)
				||"searchOrder".equals(pageSource)
				|| checkedType == 1
				|| checkedType == 0
				|| (checkedType == 2 && "wait4Payment".equals(pageSource))
				|| (checkedType == 3 && "wait4Delivery".equals(pageSource))
				|| (checkedType == 4 && "wait4Evaluate".equals(pageSource))
				|| checkedType == 5) {
			this.checkedType = checkedType;
		}
	}
}
